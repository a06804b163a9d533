package com.bj.zchj.stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Calendar;
import java.util.regex.Pattern;

/**
 * The User/* paths of the API server stand-in (see StubServer): accounts (check, register, log in
 * by SMS code or password, forgotten password, token refresh) and the profile steps (basic info,
 * career, visiting card, education), answered in the shapes of the app's entities
 * (UserInfoEntity, UserRegisterEntity, UserInformationEntity, GetUserMtaInfo, UserRyToken).
 */
public class UserEndpoints {

    /** SmsType values the app sends: 2 reset the password, 3 register, 4 log in. */
    public static final String SMS_RESET = "2";
    public static final String SMS_REGISTER = "3";
    public static final String SMS_LOGIN = "4";

    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    public static void register(StubServer server) {
        StubState state = server.state;
        // 40001: the number has an account already; 200: it is free to register
        server.on("User/CheckMobile", call -> {
            String mobile = mobile(call.str("Mobile"));
            if (state.userByMobile(mobile) != null) {
                throw new StubServer.ApiError(40001, "该手机号已注册");
            }
            return null;
        });
        // A refresh token the server knows gives a new access token; any other is refused with 410
        server.on("Common/GetNewToken", call -> {
            String refresh = call.str("RefreshToken");
            for (StubState.User user : state.users) {
                if (refresh.equals(user.refreshToken)) {
                    state.issueTokens(user);
                    JSONObject data = new JSONObject(true);
                    data.put("access_token", user.accessToken);
                    data.put("refresh_token", user.refreshToken);
                    data.put("token_type", "bearer");
                    data.put("expires_in", "7200");
                    return data;
                }
            }
            throw new StubServer.ApiError(410, "刷新令牌已失效，请重新登录");
        });
        // Quick registration (Mobile, VerCode) and full registration (also NickName,
        // UserPassword, industry, RegIp, RegSource): a new account, logged in at once
        server.on("User/Register", call -> {
            String mobile = mobile(call.str("Mobile"));
            if (state.userByMobile(mobile) != null) {
                throw new StubServer.ApiError(40001, "该手机号已注册");
            }
            String password = call.str("UserPassword");
            if (!password.isEmpty()) {
                checkPassword(password);
            }
            String nickName = call.str("NickName");
            if (!nickName.isEmpty()) {
                checkName(nickName);
            }
            String big = call.str("BigIndustryId");
            String small = call.str("SmallIndustryId");
            if (!big.isEmpty() || !small.isEmpty()) {
                checkIndustry(state, big, small);
            }
            useSms(state, mobile, SMS_REGISTER, call.str("VerCode"));
            StubState.User user;
            synchronized (state) {
                if (state.userByMobile(mobile) != null) {
                    throw new StubServer.ApiError(40001, "该手机号已注册");
                }
                user = state.addUser(mobile);
            }
            user.password = password;
            user.nickName = nickName;
            user.realName = nickName;
            user.bigIndustryId = big;
            user.smallIndustryId = small;
            user.regIp = call.str("RegIp");
            user.regSource = call.str("RegSource");
            user.hideName = "匿名用户" + user.id;
            return login(server, user);
        });
        server.on("User/PhoneLogin", call -> {
            String mobile = mobile(call.str("Mobile"));
            StubState.User user = state.userByMobile(mobile);
            if (user == null) {
                throw new StubServer.ApiError(400, "该手机号未注册");
            }
            useSms(state, mobile, SMS_LOGIN, call.str("VerCode"));
            return login(server, user);
        });
        // LoginType 1: UserName is the mobile number
        server.on("User/PasswordLogin", call -> {
            String loginType = call.str("LoginType");
            if (!loginType.isEmpty() && !"1".equals(loginType)) {
                throw new StubServer.ApiError(400, "不支持的登录方式");
            }
            StubState.User user = state.userByMobile(call.str("UserName"));
            if (user == null) {
                throw new StubServer.ApiError(400, "该手机号未注册");
            }
            if (user.password.isEmpty()) {
                throw new StubServer.ApiError(400, "该账号未设置密码，请使用验证码登录");
            }
            if (!user.password.equals(call.str("UserPassword"))) {
                throw new StubServer.ApiError(400, "手机号或密码错误");
            }
            return login(server, user);
        });
        // Sets a new password with a code sent for SmsType 2; the old one stops working
        server.on("User/ForgotPassword", call -> {
            String mobile = mobile(call.str("Mobile"));
            StubState.User user = state.userByMobile(mobile);
            if (user == null) {
                throw new StubServer.ApiError(400, "该手机号未注册");
            }
            String password = call.str("NewPassword");
            checkPassword(password);
            useSms(state, mobile, SMS_RESET, call.str("VerCode"));
            user.password = password;
            return null;
        });
        // Basic profile: the (real) name and the industry
        server.on("User/PerfectInfo", call -> {
            StubState.User user = self(call);
            String nickName = call.str("NickName");
            checkName(nickName);
            String big = call.str("BigIndustryId");
            String small = call.str("SmallIndustryId");
            checkIndustry(state, big, small);
            user.nickName = nickName;
            user.realName = nickName;
            user.bigIndustryId = big;
            user.smallIndustryId = small;
            return null;
        });
        // Career image: industry, occupation direction and work region
        server.on("User/UpdateCareerInfo", call -> {
            StubState.User user = self(call);
            String big = call.str("BigIndustryId");
            String small = call.str("SmallIndustryId");
            checkIndustry(state, big, small);
            String career = call.str("CareerId");
            if (!state.dicts.isChild(career, "11000000")) {
                throw new StubServer.ApiError(400, "请选择职业方向");
            }
            String province = call.str("ProvinceId");
            String city = call.str("CityId");
            String area = call.str("AreaId");
            if (!state.dicts.isChild(province, StubDicts.AREA_ROOT) || !state.dicts.isChild(city, province)
                    || !state.dicts.isChild(area, city)) {
                throw new StubServer.ApiError(400, "请选择工作地区");
            }
            user.bigIndustryId = big;
            user.smallIndustryId = small;
            user.careerId = career;
            user.provinceId = province;
            user.cityId = city;
            user.areaId = area;
            return null;
        });
        // Visiting card: name, sex, avatar, current company and position with its dates; the job
        // also becomes one of the user's work experiences
        server.on("User/AddVisitingCard", call -> {
            StubState.User user = self(call);
            String nickName = call.str("NickName");
            checkName(nickName);
            String sex = call.str("Sex");
            if (!"1".equals(sex) && !"2".equals(sex)) {
                throw new StubServer.ApiError(400, "请选择性别");
            }
            String companyId = call.str("CompanyId");
            String companyName = call.str("CompanyName");
            if (companyName.isEmpty()) {
                companyName = state.companies.getOrDefault(companyId, "");
            }
            if (companyName.isEmpty()) {
                throw new StubServer.ApiError(400, "请填写所在公司");
            }
            if (!state.companies.containsKey(companyId)) {
                companyId = state.companyId(companyName);
            }
            String positionId = call.str("CurrentPositionId");
            String positionName = call.str("CurrentPositionName");
            if (positionName.isEmpty()) {
                positionName = state.dicts.text(positionId);
            }
            if (positionName.isEmpty()) {
                throw new StubServer.ApiError(400, "请填写当前职位");
            }
            if (!state.dicts.isChild(positionId, "13000000")) {
                positionId = state.dicts.add("13000000", positionName).id;
            }
            String entry = call.str("EntryDate");
            String quit = call.str("QuitDate");
            if (entry.isEmpty() || quit.isEmpty()) {
                throw new StubServer.ApiError(400, "请选择入职时间");
            }
            user.nickName = nickName;
            user.realName = nickName;
            user.sex = sex;
            if (!call.str("PhotoBig").isEmpty()) {
                user.photoBig = call.str("PhotoBig");
                user.photoMiddle = call.str("PhotoMiddle").isEmpty() ? user.photoBig : call.str("PhotoMiddle");
            }
            user.companyId = companyId;
            user.companyName = companyName;
            user.positionId = positionId;
            user.positionName = positionName;
            JSONObject work = null;
            for (JSONObject known : user.works) {
                if (companyId.equals(known.getString("CompanyId")) && positionId.equals(known.getString("JobId"))
                        && entry.equals(known.getString("BeginTime"))) {
                    work = known;
                }
            }
            if (work == null) {
                work = new JSONObject(true);
                work.put("ExperienceId", state.nextId());
                work.put("UserId", user.id);
                work.put("ExperienceConten", "");
                work.put("LogoUrl", "");
                work.put("CheckState", "0");
                user.works.add(work);
            }
            work.put("CompanyId", companyId);
            work.put("CompanyName", companyName);
            work.put("JobId", positionId);
            work.put("JobName", positionName);
            work.put("BeginTime", entry);
            work.put("EndTime", quit);
            work.put("IsNow", quit.startsWith("9999") ? "1" : "0");
            return null;
        });
        // One education record: school, major, degree, dates and three free texts
        server.on("User/AddEducation", call -> {
            StubState.User user = self(call);
            String schoolId = call.str("SchoolId");
            if (!state.schools.containsKey(schoolId)) {
                throw new StubServer.ApiError(400, "请填写学校名称");
            }
            String specialtyId = call.str("SpecialtyId");
            if (!state.dicts.isChild(specialtyId, "14100000")) {
                throw new StubServer.ApiError(400, "请填写学业名称");
            }
            String degreeId = call.str("DegreeId");
            if (!state.dicts.isChild(degreeId, "14000000")) {
                throw new StubServer.ApiError(400, "请选择学历");
            }
            String begin = call.str("BeginTime");
            String end = call.str("EndTime");
            if (begin.isEmpty() || end.isEmpty()) {
                throw new StubServer.ApiError(400, "请选择入学和毕业时间");
            }
            JSONObject edu = new JSONObject(true);
            edu.put("UserEduId", state.nextId());
            edu.put("UserId", user.id);
            edu.put("SchoolId", schoolId);
            edu.put("SchooleName", state.schools.get(schoolId));
            edu.put("LogoUrl", "");
            edu.put("SpecialtyId", specialtyId);
            edu.put("SpecialtyName", state.dicts.text(specialtyId));
            edu.put("DegreeId", degreeId);
            edu.put("DegreeName", state.dicts.text(degreeId));
            edu.put("IsHighest", "0");
            edu.put("BeginTime", begin);
            edu.put("EndTime", end);
            edu.put("EduContent", call.str("EduContent"));
            edu.put("RaceContent", call.str("RaceContent"));
            edu.put("IntrestContent", call.str("IntrestContent"));
            edu.put("CheckState", "0");
            user.educations.add(edu);
            markHighest(user);
            // The profile's edit screen (MineApiService.AddEducation) reads the whole list back
            return ProfileEndpoints.rows(ProfileEndpoints.educationRows(user));
        });
        // The visiting card of UserId (the caller's own when UserId is empty)
        server.on("User/GetVisitCardInfo", call -> {
            StubState.User user = target(call, state);
            JSONObject data = new JSONObject(true);
            data.put("User", userBean(server, user));
            JSONArray flags = new JSONArray();
            flags.addAll(user.flags);
            data.put("FlagList", flags);
            return data;
        });
        // The profile summary the main screen reports and its "complete your profile" state
        server.on("User/GetUserMtaInfo", call -> mtaInfo(state, target(call, state)));
        server.on("User/RongYunRegister", call -> {
            StubState.User user = self(call);
            JSONObject data = new JSONObject(true);
            data.put("RyAccessToken", state.ryToken(user));
            return data;
        });
    }

    /**
     * The login answer: the fields of UserInfoEntity, plus UserID, which UserRegisterEntity reads
     * from the same User/Register answer.
     */
    static JSONObject login(StubServer server, StubState.User user) {
        server.state.issueTokens(user);
        JSONObject data = new JSONObject(true);
        data.put("access_token", user.accessToken);
        data.put("token_type", "bearer");
        data.put("expires_in", "7200");
        data.put("refresh_token", user.refreshToken);
        data.put("ry_access_token", server.state.ryToken(user));
        data.put("UserId", user.id);
        data.put("UserID", user.id);
        data.put("NickName", user.nickName);
        data.put("Effect", String.valueOf(user.effect));
        data.put("NewVisitorCount", String.valueOf(user.newVisitorCount));
        data.put("InfoPercent", String.valueOf(infoPercent(user)));
        data.put("IsPerfect", isPerfect(user) ? "1" : "0");
        data.put("CareerId", user.careerId);
        data.put("PhotoImg", server.url(user.photoBig));
        return data;
    }

    /** A user's profile in the shape of UserInformationEntity.UserBean (names from the dictionaries). */
    public static JSONObject userBean(StubServer server, StubState.User user) {
        StubDicts dicts = server.state.dicts;
        JSONObject bean = new JSONObject(true);
        bean.put("UserId", user.id);
        bean.put("NickName", user.nickName);
        bean.put("RealName", user.realName);
        bean.put("Sex", sex(user));
        bean.put("Email", user.email);
        bean.put("Mobile", user.mobile);
        bean.put("PhotoBig", server.url(user.photoBig));
        bean.put("PhotoMiddle", server.url(user.photoMiddle));
        bean.put("QRCode", "");
        bean.put("Birthday", user.birthday);
        bean.put("HomeTownProvinceId", user.homeProvinceId);
        bean.put("HomeTownProvinceName", dicts.text(user.homeProvinceId));
        bean.put("HomeTownCityId", user.homeCityId);
        bean.put("HomeTownCityName", dicts.text(user.homeCityId));
        bean.put("HomeTownAreaId", user.homeAreaId);
        bean.put("HomeTownAreaName", dicts.text(user.homeAreaId));
        bean.put("ProvinceId", user.provinceId);
        bean.put("ProvinceName", dicts.text(user.provinceId));
        bean.put("CityId", user.cityId);
        bean.put("CityName", dicts.text(user.cityId));
        bean.put("AreaId", user.areaId);
        bean.put("AreaName", dicts.text(user.areaId));
        bean.put("Introduce", user.introduce);
        bean.put("BigIndustryId", user.bigIndustryId);
        bean.put("BigIndustryName", bigIndustryName(dicts, user));
        bean.put("SmallIndustryId", user.smallIndustryId);
        bean.put("SmallIndustryName", dicts.text(user.smallIndustryId));
        bean.put("CareerId", user.careerId);
        bean.put("CareerName", dicts.text(user.careerId));
        bean.put("CompanyId", user.companyId);
        bean.put("CompanyName", user.companyName);
        bean.put("CompanyLogo", "");
        bean.put("PositionId", user.positionId);
        bean.put("PositionName", user.positionName);
        bean.put("Address", user.address);
        bean.put("HideName", user.hideName);
        bean.put("HideNameUrl", server.url(user.hideNameUrl));
        return bean;
    }

    /** The sex as the app reads it, a number: "0" when none is on record. */
    static String sex(StubState.User user) {
        return user.sex.isEmpty() ? "0" : user.sex;
    }

    /** The fields of GetUserMtaInfo. */
    static JSONObject mtaInfo(StubState state, StubState.User user) {
        StubDicts dicts = state.dicts;
        String complete = completeState(user);
        JSONObject data = new JSONObject(true);
        data.put("Sex", sex(user));
        data.put("Age", yearsSince(user.birthday));
        String degree = "";
        for (JSONObject edu : user.educations) {
            if ("1".equals(edu.getString("IsHighest"))) {
                degree = edu.getString("DegreeName");
            }
        }
        data.put("DegreeName", degree);
        data.put("BigIndustryName", bigIndustryName(dicts, user));
        data.put("SmallIndustryName", dicts.text(user.smallIndustryId));
        data.put("CareerName", dicts.text(user.careerId));
        data.put("JobName", user.positionName);
        data.put("HomeTownProvinceName", dicts.text(user.homeProvinceId));
        data.put("HomeTownCityName", dicts.text(user.homeCityId));
        data.put("ProvinceName", dicts.text(user.provinceId));
        data.put("CityName", dicts.text(user.cityId));
        String firstWork = "";
        for (JSONObject work : user.works) {
            String begin = work.getString("BeginTime");
            if (firstWork.isEmpty() || begin.compareTo(firstWork) < 0) {
                firstWork = begin;
            }
        }
        data.put("WorkYear", yearsSince(firstWork));
        data.put("Location", (dicts.text(user.provinceId) + " " + dicts.text(user.cityId) + " "
                + dicts.text(user.areaId)).trim().replaceAll(" +", " "));
        data.put("CompleteState", complete);
        data.put("IsComplete", "3".equals(complete) ? "0" : "1");
        data.put("IsImportContact", user.isImportContact);
        return data;
    }

    /**
     * Which profile step is missing first: "0" basic info (name, industry), "1" career image
     * (occupation direction, region), "2" visiting card (avatar, company, position), "3" none.
     */
    static String completeState(StubState.User user) {
        if (!isPerfect(user)) {
            return "0";
        }
        if (user.careerId.isEmpty() || user.areaId.isEmpty()) {
            return "1";
        }
        if (user.photoBig.isEmpty() || user.companyName.isEmpty() || user.positionName.isEmpty()) {
            return "2";
        }
        return "3";
    }

    static boolean isPerfect(StubState.User user) {
        return !user.nickName.isEmpty() && !user.smallIndustryId.isEmpty();
    }

    /** The share of the profile filled in, in percent. */
    static int infoPercent(StubState.User user) {
        String[] fields = {user.nickName, user.sex, user.photoBig, user.smallIndustryId, user.careerId,
                user.areaId, user.companyName, user.positionName, user.birthday, user.homeCityId, user.introduce};
        int filled = 0;
        for (String field : fields) {
            if (!field.isEmpty()) {
                filled++;
            }
        }
        int parts = fields.length + 1;
        if (!user.educations.isEmpty()) {
            filled++;
        }
        return filled * 100 / parts;
    }

    /** A group picked on its own has the root as its parent: then the group's own name. */
    private static String bigIndustryName(StubDicts dicts, StubState.User user) {
        StubDicts.Node big = dicts.node(user.bigIndustryId);
        if (big == null) {
            return "";
        }
        return big.parent == null ? dicts.text(user.smallIndustryId) : big.text;
    }

    static void markHighest(StubState.User user) {
        JSONObject highest = null;
        for (JSONObject edu : user.educations) {
            if (highest == null || edu.getString("DegreeId").compareTo(highest.getString("DegreeId")) >= 0) {
                highest = edu;
            }
        }
        for (JSONObject edu : user.educations) {
            edu.put("IsHighest", edu == highest ? "1" : "0");
        }
    }

    /** Whole years from a date that starts with its year ("1990-05-01", "2015.09.01") to now. */
    private static String yearsSince(String date) {
        if (date == null || date.length() < 4 || !date.substring(0, 4).matches("\\d{4}")) {
            return "";
        }
        int years = Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(date.substring(0, 4));
        return String.valueOf(Math.max(0, years));
    }

    /** The caller (by its access token); a UserId in the body must be the caller's own. */
    static StubState.User self(StubServer.Call call) {
        StubState.User user = call.user();
        String id = call.str("UserId");
        if (!id.isEmpty() && !id.equals(user.id)) {
            throw new StubServer.ApiError(403, "无权修改其他用户的信息");
        }
        return user;
    }

    /** The user named by UserId (the caller when empty), for a signed-in caller. */
    static StubState.User target(StubServer.Call call, StubState state) {
        StubState.User caller = call.user();
        String id = call.str("UserId");
        if (id.isEmpty()) {
            return caller;
        }
        StubState.User user = state.userById(id);
        if (user == null) {
            throw new StubServer.ApiError(400, "用户不存在");
        }
        return user;
    }

    static String mobile(String mobile) {
        if (!MOBILE.matcher(mobile).matches()) {
            throw new StubServer.ApiError(400, "请输入正确的手机号码");
        }
        return mobile;
    }

    private static void useSms(StubState state, String mobile, String type, String code) {
        String error = state.useSms(mobile, type, code);
        if (error != null) {
            throw new StubServer.ApiError(400, error);
        }
    }

    private static void checkPassword(String password) {
        if (password.length() < 6 || password.length() > 20) {
            throw new StubServer.ApiError(400, "请输入6-20位密码");
        }
    }

    private static void checkName(String name) {
        int length = name.codePointCount(0, name.length());
        if (length < 2 || length > 15) {
            throw new StubServer.ApiError(400, "请输入两位以上的姓名");
        }
    }

    /** A small industry below its group, or a group picked on its own below the root. */
    private static void checkIndustry(StubState state, String big, String small) {
        if (!state.dicts.isChild(small, big) || !state.dicts.isUnder(small, "10000000")) {
            throw new StubServer.ApiError(400, "请选择行业");
        }
    }
}
