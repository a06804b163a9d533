package com.bj.zchj.stubs.server;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

/**
 * The stub server's in-memory state (part of the API server stand-in, see StubServer): accounts,
 * their tokens and profiles, the SMS codes it "sent", the dictionaries, the companies and schools
 * named so far and the files uploaded to it. Everything lives as long as the server does.
 */
public class StubState {

    /** How long a sent SMS code can be used. */
    public static final long SMS_VALID_MILLIS = 10 * 60 * 1000L;

    /**
     * One account. Ids point into the dictionaries (industry, career, region, position) or to
     * {@link #companies}; names are derived from them when a profile is answered.
     */
    public static class User {
        public final String id;
        public final String mobile;
        public final long createdAt = System.currentTimeMillis();
        public volatile String password = "";
        public volatile String nickName = "";
        public volatile String realName = "";
        public volatile String accessToken;
        public volatile String refreshToken;
        /** The Rong IM token, issued on the first login or RongYunRegister. */
        public volatile String ryToken = "";
        /** "1" male, "2" female, "" not given. */
        public volatile String sex = "";
        public volatile String email = "";
        /** Avatar paths as the app sends them (server-relative, e.g. /UploadFiles/10001.jpg). */
        public volatile String photoBig = "";
        public volatile String photoMiddle = "";
        public volatile String birthday = "";
        public volatile String introduce = "";
        public volatile String address = "";
        public volatile String homeProvinceId = "";
        public volatile String homeCityId = "";
        public volatile String homeAreaId = "";
        public volatile String bigIndustryId = "";
        public volatile String smallIndustryId = "";
        public volatile String careerId = "";
        public volatile String provinceId = "";
        public volatile String cityId = "";
        public volatile String areaId = "";
        public volatile String companyId = "";
        public volatile String companyName = "";
        public volatile String positionId = "";
        public volatile String positionName = "";
        /** The name and avatar shown on what the user posts anonymously. */
        public volatile String hideName = "";
        public volatile String hideNameUrl = "";
        public volatile String regIp = "";
        public volatile String regSource = "";
        /** "1" once the user's contacts were uploaded. */
        public volatile String isImportContact = "0";
        public volatile int effect;
        public volatile int newVisitorCount;
        /** When Common/DataInit last started a session of this user (0: never). */
        public volatile long lastInitAt;
        /** Work experiences, in the shape PersonalHomePageEntity.WorkExperiencesBean reads. */
        public final List<JSONObject> works = new CopyOnWriteArrayList<>();
        /** Education records, in the shape PersonalHomePageEntity.SchoolExperiencesBean reads. */
        public final List<JSONObject> educations = new CopyOnWriteArrayList<>();
        /** The user's tags, in the shape UserInformationEntity.FlagListBean reads. */
        public final List<JSONObject> flags = new CopyOnWriteArrayList<>();

        User(String id, String mobile) {
            this.id = id;
            this.mobile = mobile;
        }
    }

    private final AtomicInteger mIds = new AtomicInteger(10000);
    private final SecureRandom mRandom = new SecureRandom();
    public final List<User> users = new CopyOnWriteArrayList<>();
    /** The last SMS code sent to each mobile number, where a test or a run can read it. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** The SmsType (purpose) and send time of the code in {@link #smsCodes}. */
    private final Map<String, String> mSmsTypes = new ConcurrentHashMap<>();
    private final Map<String, Long> mSmsTimes = new ConcurrentHashMap<>();
    /** Uploaded files by the URL path they are served under. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Regions and the app's dictionaries (industries, occupations, positions, degrees, majors). */
    public final StubDicts dicts = StubDicts.load();
    /** Companies and schools by id, each added the first time its name is sent. */
    public final Map<String, String> companies = new ConcurrentHashMap<>();
    public final Map<String, String> schools = new ConcurrentHashMap<>();

    private final Map<Class<?>, Object> mParts = new ConcurrentHashMap<>();

    /** The state one part of the API keeps (its own class), made on first use. */
    @SuppressWarnings("unchecked")
    public <T> T part(Class<T> type, Supplier<T> make) {
        return (T) mParts.computeIfAbsent(type, k -> make.get());
    }

    public String nextId() {
        return String.valueOf(mIds.incrementAndGet());
    }

    public User userByMobile(String mobile) {
        for (User user : users) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    public User userById(String id) {
        for (User user : users) {
            if (user.id.equals(id)) {
                return user;
            }
        }
        return null;
    }

    public User userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User user : users) {
            if (token.equals(user.accessToken)) {
                return user;
            }
        }
        return null;
    }

    public User addUser(String mobile) {
        User user = new User(nextId(), mobile);
        users.add(user);
        return user;
    }

    /** Gives the user a new pair of tokens; the old access token stops working. */
    public void issueTokens(User user) {
        user.accessToken = UUID.randomUUID().toString().replace("-", "");
        user.refreshToken = UUID.randomUUID().toString().replace("-", "");
    }

    /** Gives the user a Rong IM token when it has none yet, and returns it. */
    public String ryToken(User user) {
        if (user.ryToken.isEmpty()) {
            user.ryToken = UUID.randomUUID().toString().replace("-", "");
        }
        return user.ryToken;
    }

    /**
     * "Sends" a new 6-digit code for a purpose (SmsType) to a number and returns it. The code
     * never starts with 0, since some screens send it back as a number.
     */
    public String sendSms(String mobile, String type) {
        String code = String.valueOf(100000 + mRandom.nextInt(900000));
        smsCodes.put(mobile, code);
        mSmsTypes.put(mobile, type);
        mSmsTimes.put(mobile, System.currentTimeMillis());
        return code;
    }

    /**
     * Checks a code against the last one sent to the number for this purpose; a matching code is
     * used up. Returns null when it matches, else the reason in the app's language.
     */
    public synchronized String useSms(String mobile, String type, String code) {
        String sent = smsCodes.get(mobile);
        if (sent == null || !type.equals(mSmsTypes.get(mobile)) || !sent.equals(code.trim())) {
            return "验证码错误";
        }
        if (System.currentTimeMillis() - mSmsTimes.get(mobile) > SMS_VALID_MILLIS) {
            return "验证码已过期，请重新获取";
        }
        smsCodes.remove(mobile);
        mSmsTypes.remove(mobile);
        mSmsTimes.remove(mobile);
        return null;
    }

    /** The id of a company by name, added when the name is new. */
    public String companyId(String name) {
        return idOf(companies, name);
    }

    /** The id of a school by name, added when the name is new. */
    public String schoolId(String name) {
        return idOf(schools, name);
    }

    private synchronized String idOf(Map<String, String> book, String name) {
        for (Map.Entry<String, String> entry : book.entrySet()) {
            if (entry.getValue().equals(name)) {
                return entry.getKey();
            }
        }
        String id = nextId();
        book.put(id, name);
        return id;
    }
}
