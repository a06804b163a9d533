package com.bj.zchj.stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The profile pages' part of the API server stand-in (see StubServer): a user's whole profile
 * (User/GetUserDetailInfo), the edits of its sections (visiting card, introduction, hometown and
 * birthday, work experiences, education, certificates, professional labels), endorsing a label,
 * and what a profile page does to its owner (follow, removing a friend; a friend request is
 * VisitorEndpoints' Connection/AddFriend). Work experiences, education and labels live on
 * StubState.User; certificates, endorsements and follows in {@link ProfileStore}; friendships in
 * DynamicStore, where the friends feed reads them; visits in VisitorEndpoints. Dates are answered
 * as "yyyy-MM-dd HH:mm:ss", the form the app parses, whatever form they were sent in.
 */
public final class ProfileEndpoints {

    /** The label library AddProfessionalLabelUI asks for (FlagId "1": professional labels). */
    static final String FLAG_LIB_PROFESSIONAL = "1";
    /** The Behavior/AddAttention type that names a user (OthersHomePageUI). */
    static final String ATTENTION_USER = "18";
    /** Influence a label's owner gets for each endorsement. */
    static final int ENDORSE_EFFECT = 1;
    static final String RULE_ENDORSE = "职业标签被认可";

    /**
     * The professional label library: "<id> <name>", a label two spaces below its group. Groups
     * answer with ParentId "0".
     */
    private static final String[] FLAG_LIBRARY = {
            "21000000 产品",
            "  21000001 需求分析",
            "  21000002 产品设计",
            "  21000003 用户研究",
            "22000000 技术",
            "  22000001 Java",
            "  22000002 Android",
            "  22000003 架构设计",
            "23000000 运营",
            "  23000001 内容运营",
            "  23000002 用户增长",
            "  23000003 数据分析",
            "24000000 管理",
            "  24000001 团队管理",
            "  24000002 项目管理",
            "  24000003 战略规划",
            "25000000 财务",
            "  25000001 财务分析",
            "  25000002 税务筹划",
            "  25000003 审计",
    };

    private static final Pattern DATE = Pattern.compile("^(\\d{4})[-./](\\d{1,2})(?:[-./](\\d{1,2}))?(?:[ T].*)?$");

    /** The profile part's state. */
    public static class ProfileStore {
        /** Each user's certificates, in the shape PersonalHomePageEntity.CertListBean reads. */
        public final Map<String, List<JSONObject>> certs = new ConcurrentHashMap<>();
        /** Endorsements of each label (by OtherFlagId), oldest first: AcceptId and AcceptUserId. */
        public final Map<String, List<String[]>> endorsements = new ConcurrentHashMap<>();
        /** What each user follows, as "Type:FkValue". */
        public final Map<String, Set<String>> attentions = new ConcurrentHashMap<>();
        /** The label library: label or group id to {parent id, name}, in library order. */
        final Map<String, String[]> library = new LinkedHashMap<>();

        ProfileStore() {
            String group = "0";
            for (String line : FLAG_LIBRARY) {
                String entry = line.trim();
                String id = entry.substring(0, entry.indexOf(' '));
                String name = entry.substring(entry.indexOf(' ') + 1);
                if (line.startsWith(" ")) {
                    library.put(id, new String[]{group, name});
                } else {
                    library.put(id, new String[]{"0", name});
                    group = id;
                }
            }
        }

        public boolean follows(String userId, String type, String fkValue) {
            return attentions.getOrDefault(userId, Collections.<String>emptySet()).contains(type + ":" + fkValue);
        }
    }

    private ProfileEndpoints() {
    }

    public static ProfileStore store(StubServer server) {
        return server.state.part(ProfileStore.class, ProfileStore::new);
    }

    public static void register(StubServer server) {
        StubState state = server.state;
        ProfileStore store = store(server);
        DynamicStore dynamics = DynamicStore.of(server);

        // The whole profile of UserId as AccessUserId (the caller) sees it; a look at someone
        // else's profile is kept as a visit of theirs
        server.on("User/GetUserDetailInfo", call -> {
            StubState.User me = call.user();
            String access = call.str("AccessUserId");
            if (!access.isEmpty() && !access.equals(me.id)) {
                throw new StubServer.ApiError(403, "无权以其他用户身份访问");
            }
            StubState.User user = UserEndpoints.target(call, state);
            VisitorEndpoints.visit(server, me, user);
            JSONObject bean = UserEndpoints.userBean(server, user);
            bean.put("Birthday", dateTime(user.birthday));
            // "-1" on one's own page, else as the visitor list answers it (2 friends, 3 asked, 1
            // asked by them, 0 none)
            bean.put("IsFriend", user == me ? "-1" : VisitorEndpoints.friendState(server, me, user));
            bean.put("IsAttention", store.follows(me.id, ATTENTION_USER, user.id) ? "1" : "0");
            // Nothing in the API certifies a user (see MineEndpoints)
            bean.put("IsCertified", "0");
            JSONObject data = new JSONObject(true);
            data.put("User", bean);
            data.put("Dynamic", counts(dynamics, user));
            data.put("WorkExperiences", workRows(user));
            data.put("SchoolExperiences", educationRows(user));
            data.put("CertList", certRows(store, user));
            data.put("FlagList", flagRows(server, store, user));
            return data;
        });
        // The visiting card: name, sex, avatar, the work experience the card shows, industry,
        // occupation direction, work region and address, and the labels (FlagList, the whole set)
        server.on("User/UpdateVisitingCard", call -> {
            StubState.User user = UserEndpoints.self(call);
            String nickName = call.str("NickName");
            int length = nickName.codePointCount(0, nickName.length());
            if (length < 2 || length > 15) {
                throw new StubServer.ApiError(400, "请输入真实姓名");
            }
            String sex = call.str("Sex");
            String big = call.str("BigIndustryId");
            String small = call.str("SmallIndustryId");
            if ((!big.isEmpty() || !small.isEmpty())
                    && (!state.dicts.isChild(small, big) || !state.dicts.isUnder(small, "10000000"))) {
                throw new StubServer.ApiError(400, "请选择行业");
            }
            String career = call.str("CareerId");
            if (!state.dicts.isChild(career, "11000000")) {
                throw new StubServer.ApiError(400, "请选择职业方向");
            }
            String province = call.str("ProvinceId");
            String city = call.str("CityId");
            String area = call.str("AreaId");
            if ((!province.isEmpty() || !city.isEmpty() || !area.isEmpty())
                    && (!state.dicts.isChild(province, StubDicts.AREA_ROOT) || !state.dicts.isChild(city, province)
                    || !state.dicts.isChild(area, city))) {
                throw new StubServer.ApiError(400, "请选择工作地区");
            }
            JSONObject work = null;
            String experienceId = call.str("ExperienceId");
            if (!experienceId.isEmpty()) {
                work = find(user.works, "ExperienceId", experienceId);
                if (work == null) {
                    throw new StubServer.ApiError(400, "工作经历不存在");
                }
            }
            List<String> flagIds = call.body.getJSONArray("FlagList") == null ? null
                    : call.body.getJSONArray("FlagList").toJavaList(String.class);
            if (flagIds != null) {
                checkLabels(store, flagIds);
            }
            user.nickName = nickName;
            user.realName = nickName;
            if ("1".equals(sex) || "2".equals(sex)) {
                user.sex = sex;
            }
            if (!call.str("PhotoBig").isEmpty()) {
                user.photoBig = call.str("PhotoBig");
                user.photoMiddle = call.str("PhotoMiddle").isEmpty() ? user.photoBig : call.str("PhotoMiddle");
            }
            if (work != null) {
                user.companyId = work.getString("CompanyId");
                user.companyName = work.getString("CompanyName");
                user.positionId = work.getString("JobId");
                user.positionName = work.getString("JobName");
            }
            user.bigIndustryId = big.isEmpty() ? user.bigIndustryId : big;
            user.smallIndustryId = small.isEmpty() ? user.smallIndustryId : small;
            user.careerId = career;
            if (!area.isEmpty()) {
                user.provinceId = province;
                user.cityId = city;
                user.areaId = area;
            }
            user.address = call.str("Address");
            if (flagIds != null) {
                setLabels(server, store, user, flagIds);
            }
            return null;
        });
        server.on("User/UpdateUserIntroduce", call -> {
            StubState.User user = UserEndpoints.self(call);
            String introduce = call.str("Introduce");
            if (introduce.isEmpty()) {
                throw new StubServer.ApiError(400, "请填写自我介绍");
            }
            if (introduce.codePointCount(0, introduce.length()) > 500) {
                throw new StubServer.ApiError(400, "自我介绍不能超过500字");
            }
            user.introduce = introduce;
            return null;
        });
        // Hometown (province and city; an area kept from before stays while it lies in the city)
        // and birthday
        server.on("User/UpdateUserHometown", call -> {
            StubState.User user = UserEndpoints.self(call);
            String province = call.str("HomeTownProvinceId");
            String city = call.str("HomeTownCityId");
            if (!state.dicts.isChild(province, StubDicts.AREA_ROOT) || !state.dicts.isChild(city, province)) {
                throw new StubServer.ApiError(400, "请完善家乡信息");
            }
            String birthday = dateTime(call.str("Birthday"));
            if (birthday.isEmpty()) {
                throw new StubServer.ApiError(400, "请完善生日信息");
            }
            if (birthday.substring(0, 10).compareTo(LocalDate.now().toString()) > 0) {
                throw new StubServer.ApiError(400, "生日不能晚于今天");
            }
            if (!state.dicts.isChild(user.homeAreaId, city)) {
                user.homeAreaId = "";
            }
            user.homeProvinceId = province;
            user.homeCityId = city;
            user.birthday = birthday;
            return null;
        });

        server.on("User/GetJobExperienceList", call -> rows(workRows(UserEndpoints.target(call, state))));
        server.on("User/AddJobExperience", call -> {
            StubState.User user = UserEndpoints.self(call);
            JSONObject work = new JSONObject(true);
            work.put("ExperienceId", state.nextId());
            work.put("UserId", user.id);
            work.put("LogoUrl", "");
            work.put("CheckState", "0");
            fillWork(state, work, call);
            user.works.add(work);
            if ("1".equals(call.str("IsShare"))) {
                share(dynamics, user, "我在" + work.getString("CompanyName") + "担任" + work.getString("JobName"));
            }
            return rows(workRows(user));
        });
        // The card's company and position follow an edit of the experience they came from
        server.on("User/UpdateJobExperience", call -> {
            StubState.User user = UserEndpoints.self(call);
            JSONObject work = find(user.works, "ExperienceId", call.str("ExperienceId"));
            if (work == null) {
                throw new StubServer.ApiError(400, "工作经历不存在");
            }
            boolean onCard = user.companyId.equals(work.getString("CompanyId"))
                    && user.positionId.equals(work.getString("JobId"));
            fillWork(state, work, call);
            if (onCard) {
                user.companyId = work.getString("CompanyId");
                user.companyName = work.getString("CompanyName");
                user.positionId = work.getString("JobId");
                user.positionName = work.getString("JobName");
            }
            return rows(workRows(user));
        });
        server.on("User/DeleteJobExperience", call -> {
            StubState.User user = UserEndpoints.self(call);
            JSONObject work = find(user.works, "ExperienceId", call.str("ExperienceId"));
            if (work == null) {
                throw new StubServer.ApiError(400, "工作经历不存在");
            }
            user.works.remove(work);
            return null;
        });

        server.on("User/UpdateEducation", call -> {
            StubState.User user = UserEndpoints.self(call);
            JSONObject edu = find(user.educations, "UserEduId", call.str("UserEduId"));
            if (edu == null) {
                throw new StubServer.ApiError(400, "教育经历不存在");
            }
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
            String begin = dateTime(call.str("BeginTime"));
            String end = dateTime(call.str("EndTime"));
            if (begin.isEmpty() || end.isEmpty()) {
                throw new StubServer.ApiError(400, "请选择入学和毕业时间");
            }
            if (begin.compareTo(end) >= 0) {
                throw new StubServer.ApiError(400, "入学时间不能大于或等于毕业时间");
            }
            edu.put("SchoolId", schoolId);
            edu.put("SchooleName", state.schools.get(schoolId));
            edu.put("SpecialtyId", specialtyId);
            edu.put("SpecialtyName", state.dicts.text(specialtyId));
            edu.put("DegreeId", degreeId);
            edu.put("DegreeName", state.dicts.text(degreeId));
            edu.put("BeginTime", begin);
            edu.put("EndTime", end);
            edu.put("EduContent", call.str("EduContent"));
            edu.put("RaceContent", call.str("RaceContent"));
            edu.put("IntrestContent", call.str("IntrestContent"));
            UserEndpoints.markHighest(user);
            return rows(educationRows(user));
        });
        server.on("User/DeleteEducation", call -> {
            StubState.User user = UserEndpoints.self(call);
            JSONObject edu = find(user.educations, "UserEduId", call.str("UserEduId"));
            if (edu == null) {
                throw new StubServer.ApiError(400, "教育经历不存在");
            }
            user.educations.remove(edu);
            UserEndpoints.markHighest(user);
            return null;
        });

        server.on("User/AddCert", call -> {
            StubState.User user = UserEndpoints.self(call);
            JSONObject cert = new JSONObject(true);
            cert.put("CheckId", state.nextId());
            cert.put("UserId", user.id);
            cert.put("CheckState", "0");
            cert.put("LogoUrl", "");
            cert.put("UrlList", new JSONArray());
            fillCert(cert, call);
            store.certs.computeIfAbsent(user.id, k -> new CopyOnWriteArrayList<>()).add(cert);
            if ("1".equals(call.str("IsShare"))) {
                share(dynamics, user, "我获得了" + cert.getString("CertificateName"));
            }
            return rows(certRows(store, user));
        });
        server.on("User/UpdateCert", call -> {
            StubState.User user = UserEndpoints.self(call);
            fillCert(ownCert(store, user, call.str("CheckId")), call);
            return rows(certRows(store, user));
        });
        // Only CheckId is sent: the certificate has to be the caller's
        server.on("User/DeleteCert", call -> {
            StubState.User user = call.user();
            store.certs.get(user.id).remove(ownCert(store, user, call.str("CheckId")));
            return null;
        });

        // The library's groups with their labels; IsChecked "1" marks the labels UserId has
        server.on("User/GetFlagLibDataList", call -> {
            StubState.User user = UserEndpoints.target(call, state);
            JSONArray rows = new JSONArray();
            if (FLAG_LIB_PROFESSIONAL.equals(call.str("FlagId"))) {
                for (Map.Entry<String, String[]> group : store.library.entrySet()) {
                    if (!"0".equals(group.getValue()[0])) {
                        continue;
                    }
                    JSONObject row = libraryRow(group.getKey(), group.getValue(), user);
                    JSONArray children = new JSONArray();
                    for (Map.Entry<String, String[]> label : store.library.entrySet()) {
                        if (label.getValue()[0].equals(group.getKey())) {
                            children.add(libraryRow(label.getKey(), label.getValue(), user));
                        }
                    }
                    row.put("Children", children);
                    rows.add(row);
                }
            }
            return rows(rows);
        });
        // FlagList is the whole set the user keeps: labels left out go, with their endorsements
        server.on("User/UpdateUserFlag", call -> {
            StubState.User user = UserEndpoints.self(call);
            JSONArray list = call.body.getJSONArray("FlagList");
            List<String> flagIds = list == null ? new ArrayList<>() : list.toJavaList(String.class);
            checkLabels(store, flagIds);
            setLabels(server, store, user, flagIds);
            return null;
        });
        server.on("User/GetUserFlagDataList", call -> rows(flagRows(server, store, UserEndpoints.target(call, state))));
        server.on("User/DeleteUserFlag", call -> {
            StubState.User user = UserEndpoints.self(call);
            JSONObject flag = find(user.flags, "OtherFlagId", call.str("OtherFlagId"));
            if (flag == null) {
                throw new StubServer.ApiError(400, "标签不存在");
            }
            user.flags.remove(flag);
            store.endorsements.remove(flag.getString("OtherFlagId"));
            return null;
        });
        // AcceptUserId (the caller) endorses (State "1") UserId's label or takes it back ("0");
        // each endorsement is a point of influence for the label's owner
        server.on("User/AcceptUserFlag", call -> {
            StubState.User me = call.user();
            if (!call.str("AcceptUserId").equals(me.id)) {
                throw new StubServer.ApiError(403, "无权以其他用户身份认可");
            }
            StubState.User owner = UserEndpoints.target(call, state);
            JSONObject flag = find(owner.flags, "OtherFlagId", call.str("OtherFlagId"));
            if (flag == null || !flag.getString("FlagId").equals(call.str("FlagId"))) {
                throw new StubServer.ApiError(400, "标签不存在");
            }
            if (owner == me) {
                throw new StubServer.ApiError(400, "不能认可自己的标签");
            }
            List<String[]> who = store.endorsements.computeIfAbsent(flag.getString("OtherFlagId"),
                    k -> new CopyOnWriteArrayList<>());
            String[] mine = null;
            for (String[] endorsement : who) {
                if (endorsement[1].equals(me.id)) {
                    mine = endorsement;
                }
            }
            String stateValue = call.str("State");
            if ("1".equals(stateValue)) {
                if (mine != null) {
                    throw new StubServer.ApiError(400, "您已认可过该标签");
                }
                who.add(new String[]{state.nextId(), me.id});
                MineEndpoints.addEffect(state, owner, ENDORSE_EFFECT, RULE_ENDORSE);
            } else if ("0".equals(stateValue)) {
                if (mine == null) {
                    throw new StubServer.ApiError(400, "您还未认可该标签");
                }
                who.remove(mine);
                MineEndpoints.addEffect(state, owner, -ENDORSE_EFFECT, RULE_ENDORSE);
            } else {
                throw new StubServer.ApiError(400, "参数错误");
            }
            flag.put("AcceptTimes", String.valueOf(who.size()));
            return null;
        });

        server.on("Connection/DeleteFriend", call -> {
            StubState.User me = UserEndpoints.self(call);
            StubState.User other = state.userById(call.str("FriendUserId"));
            if (other == null) {
                throw new StubServer.ApiError(400, "用户不存在");
            }
            if (!dynamics.areFriends(me.id, other.id)) {
                throw new StubServer.ApiError(400, "你们还不是好友");
            }
            dynamics.friends.get(me.id).remove(other.id);
            dynamics.friends.get(other.id).remove(me.id);
            return null;
        });
        // Follows (IsAttention "1") or stops following ("0", "-1") what Type and FkVaue name
        server.on("Behavior/AddAttention", call -> {
            StubState.User me = UserEndpoints.self(call);
            String type = call.str("Type");
            String fkValue = call.str("FkVaue").isEmpty() ? call.str("FkValue") : call.str("FkVaue");
            if (type.isEmpty() || fkValue.isEmpty()) {
                throw new StubServer.ApiError(400, "参数错误");
            }
            if (ATTENTION_USER.equals(type)) {
                if (fkValue.equals(me.id)) {
                    throw new StubServer.ApiError(400, "不能给自己添加关注");
                }
                if (state.userById(fkValue) == null) {
                    throw new StubServer.ApiError(400, "用户不存在");
                }
            }
            Set<String> mine = store.attentions.computeIfAbsent(me.id, k -> ConcurrentHashMap.newKeySet());
            if ("1".equals(call.str("IsAttention"))) {
                mine.add(type + ":" + fkValue);
            } else {
                mine.remove(type + ":" + fkValue);
            }
            return null;
        });
    }

    /** The user's education records, newest first, in the shape SchoolExperiencesBean reads. */
    static JSONArray educationRows(StubState.User user) {
        return datedRows(user.educations);
    }

    /** The user's work experiences, newest first, in the shape WorkExperiencesBean reads. */
    static JSONArray workRows(StubState.User user) {
        return datedRows(user.works);
    }

    /**
     * A date sent in any of the app's forms ("2015-09-01", "2015.09.01", "2015-09", "1990-05-01
     * 00:00:00") as "yyyy-MM-dd HH:mm:ss" (the first of the month when no day is given); "" when it
     * is no date.
     */
    static String dateTime(String text) {
        Matcher m = DATE.matcher(text == null ? "" : text.trim());
        if (!m.matches()) {
            return "";
        }
        try {
            LocalDate date = LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)),
                    m.group(3) == null ? 1 : Integer.parseInt(m.group(3)));
            return date + " 00:00:00";
        } catch (DateTimeException e) {
            return "";
        }
    }

    private static JSONArray datedRows(List<JSONObject> records) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject record : records) {
            JSONObject row = new JSONObject(true);
            row.putAll(record);
            row.put("BeginTime", dateTime(record.getString("BeginTime")));
            row.put("EndTime", dateTime(record.getString("EndTime")));
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JSONObject row) -> row.getString("BeginTime")).reversed());
        return new JSONArray(new ArrayList<Object>(rows));
    }

    /** Company, position, dates and description of an added or edited work experience. */
    private static void fillWork(StubState state, JSONObject work, StubServer.Call call) {
        String companyName = call.str("CompanyName");
        String companyId = call.str("CompanyId");
        if (companyName.isEmpty()) {
            companyName = state.companies.getOrDefault(companyId, "");
        }
        if (companyName.isEmpty()) {
            throw new StubServer.ApiError(400, "请填写所在公司");
        }
        if (!companyName.equals(state.companies.get(companyId))) {
            companyId = state.companyId(companyName);
        }
        String jobName = call.str("JobName");
        String jobId = call.str("JobId");
        if (jobName.isEmpty()) {
            jobName = state.dicts.text(jobId);
        }
        if (jobName.isEmpty()) {
            throw new StubServer.ApiError(400, "请填写当前职位");
        }
        if (!state.dicts.isChild(jobId, "13000000") || !jobName.equals(state.dicts.text(jobId))) {
            jobId = state.dicts.add("13000000", jobName).id;
        }
        String begin = dateTime(call.str("BeginTime"));
        if (begin.isEmpty()) {
            throw new StubServer.ApiError(400, "请选择入职开始时间");
        }
        String end = dateTime(call.str("EndTime"));
        if (end.isEmpty()) {
            throw new StubServer.ApiError(400, "请选择入职结束时间");
        }
        if (begin.compareTo(end) >= 0) {
            throw new StubServer.ApiError(400, "开始时间不能大于或等于结束时间");
        }
        work.put("CompanyId", companyId);
        work.put("CompanyName", companyName);
        work.put("JobId", jobId);
        work.put("JobName", jobName);
        work.put("BeginTime", begin);
        work.put("EndTime", end);
        work.put("IsNow", end.startsWith("9999") ? "1" : "0");
        work.put("ExperienceConten", call.str("ExperienceConten"));
    }

    private static void fillCert(JSONObject cert, StubServer.Call call) {
        String name = call.str("CertificateName");
        if (name.isEmpty()) {
            throw new StubServer.ApiError(400, "请填写证书名称");
        }
        String date = dateTime(call.str("GetDate"));
        if (date.isEmpty()) {
            throw new StubServer.ApiError(400, "请选择获取时间");
        }
        cert.put("CertificateName", name);
        cert.put("GetDate", date);
    }

    private static JSONObject ownCert(ProfileStore store, StubState.User user, String checkId) {
        JSONObject cert = find(store.certs.getOrDefault(user.id, Collections.<JSONObject>emptyList()), "CheckId", checkId);
        if (cert == null) {
            throw new StubServer.ApiError(400, "证书不存在");
        }
        return cert;
    }

    /** The user's certificates, the newest date first. */
    private static JSONArray certRows(ProfileStore store, StubState.User user) {
        List<JSONObject> rows = new ArrayList<>(store.certs.getOrDefault(user.id, Collections.<JSONObject>emptyList()));
        rows.sort(Comparator.comparing((JSONObject row) -> row.getString("GetDate")).reversed());
        return new JSONArray(new ArrayList<Object>(rows));
    }

    /** A feed item of the user's that tells the friends about a profile change. */
    private static void share(DynamicStore dynamics, StubState.User user, String content) {
        dynamics.addFeed(user, DynamicStore.FEED_DYNAMIC, content, null, "", "");
    }

    private static void checkLabels(ProfileStore store, List<String> flagIds) {
        for (String flagId : flagIds) {
            String[] label = store.library.get(flagId);
            if (label == null || "0".equals(label[0])) {
                throw new StubServer.ApiError(400, "标签不存在");
            }
        }
    }

    /** Makes the user's labels exactly these (kept ones keep their id and endorsements). */
    private static void setLabels(StubServer server, ProfileStore store, StubState.User user, List<String> flagIds) {
        for (JSONObject flag : user.flags) {
            if (!flagIds.contains(flag.getString("FlagId"))) {
                user.flags.remove(flag);
                store.endorsements.remove(flag.getString("OtherFlagId"));
            }
        }
        for (String flagId : flagIds) {
            if (find(user.flags, "FlagId", flagId) == null) {
                JSONObject flag = new JSONObject(true);
                flag.put("OtherFlagId", server.state.nextId());
                flag.put("FlagId", flagId);
                flag.put("FlagName", store.library.get(flagId)[1]);
                flag.put("AcceptTimes", "0");
                user.flags.add(flag);
            }
        }
    }

    /** The user's labels, each with who endorsed it (SupperUserList, oldest first). */
    private static JSONArray flagRows(StubServer server, ProfileStore store, StubState.User user) {
        JSONArray rows = new JSONArray();
        for (JSONObject flag : user.flags) {
            JSONObject row = new JSONObject(true);
            row.putAll(flag);
            JSONArray supporters = new JSONArray();
            for (String[] endorsement : store.endorsements.getOrDefault(flag.getString("OtherFlagId"),
                    Collections.<String[]>emptyList())) {
                StubState.User who = server.state.userById(endorsement[1]);
                JSONObject supporter = new JSONObject(true);
                supporter.put("AcceptId", endorsement[0]);
                supporter.put("AcceptUserId", who.id);
                supporter.put("NickName", who.nickName);
                supporter.put("PhotoMiddle", server.url(who.photoMiddle));
                supporter.put("CompanyName", who.companyName);
                supporter.put("JobName", who.positionName);
                supporter.put("IsCert", "0");
                supporters.add(supporter);
            }
            row.put("AcceptTimes", String.valueOf(supporters.size()));
            row.put("SupperUserList", supporters);
            rows.add(row);
        }
        return rows;
    }

    private static JSONObject libraryRow(String id, String[] entry, StubState.User user) {
        JSONObject row = new JSONObject(true);
        row.put("FlagId", id);
        row.put("FlagName", entry[1]);
        row.put("ParentId", entry[0]);
        row.put("IsChecked", find(user.flags, "FlagId", id) == null ? "0" : "1");
        return row;
    }

    /** The counters of DynamicBean: the user's influence and what they published. */
    private static JSONObject counts(DynamicStore dynamics, StubState.User user) {
        int posts = 0;
        int columns = 0;
        for (DynamicStore.Feed feed : dynamics.feeds) {
            if (feed.userId.equals(user.id) && !feed.deleted) {
                posts += feed.contentType == DynamicStore.FEED_DYNAMIC ? 1 : 0;
                columns += feed.contentType == DynamicStore.FEED_COLUMN ? 1 : 0;
            }
        }
        int questions = 0;
        for (DynamicStore.Question question : dynamics.questions) {
            questions += question.userId.equals(user.id) ? 1 : 0;
        }
        JSONObject data = new JSONObject(true);
        data.put("EffectCount", String.valueOf(user.effect));
        data.put("DynamicCount", String.valueOf(posts));
        data.put("QuestionCount", String.valueOf(questions));
        data.put("ColumnCount", String.valueOf(columns));
        for (String key : new String[]{"RecruitCount", "InteractionCount", "GroupCount", "CommentCount", "CourseCount"}) {
            data.put(key, "0");
        }
        return data;
    }

    private static JSONObject find(List<JSONObject> records, String key, String value) {
        for (JSONObject record : records) {
            if (value.equals(record.getString(key))) {
                return record;
            }
        }
        return null;
    }

    static JSONObject rows(JSONArray rows) {
        JSONObject data = new JSONObject(true);
        data.put("rows", rows);
        return data;
    }
}
