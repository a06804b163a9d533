package com.bj.zchj.stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The message tab's paths of the API server stand-in (see StubServer): the 小秘书 (question
 * invitation) unread count and its clearing, and the push device token of a user.
 * The message screens' paths: people to connect with by category (人脉探索), the friends grouped
 * by friend type, company, school, work province and industry (我的好友), the friend requests
 * waiting for an answer (待处理事项: agreeing makes both users friends), the invitations list and
 * the registered users in the uploaded address book. Friendships are DynamicStore's, friend
 * requests VisitorEndpoints' (Connection/AddFriend), follows ProfileEndpoints', the address book
 * SettingsEndpoints'. Every app friendship is of friend type 1 (智财好友): nothing here tells the
 * closer types (初识, 相识, 熟识) apart.
 */
public class MessageEndpoints {

    /** The message part's state. */
    public static class MessageStore {
        /**
         * Question invitations by invited user id, newest last, in the shape of
         * AnswerJuniorSecretaryEntity.RowsBean plus UserQuesId and IsRead ("0" unread, "1" read);
         * the answer and like counts are the question's when listed.
         */
        public final Map<String, List<JSONObject>> invitations = new ConcurrentHashMap<>();
        /** The push device token each user registered last. */
        public final Map<String, String> deviceTokens = new ConcurrentHashMap<>();
        /** The to-do id of each friend request ("fromId/toId"), given when it is first listed. */
        final Map<String, String> todoIds = new ConcurrentHashMap<>();

        /** Invites a user to answer a question; the invitation starts unread. */
        public JSONObject invite(StubState.User invited, StubState.User from, String quesId, String title) {
            JSONObject row = new JSONObject(true);
            row.put("UserQuesId", quesId);
            row.put("QuesTitle", title);
            row.put("NickName", from.nickName);
            row.put("PhotoImg", from.photoMiddle);
            row.put("CreateOn", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            row.put("IsRead", "0");
            invitations.computeIfAbsent(invited.id, k -> new CopyOnWriteArrayList<>()).add(row);
            return row;
        }

        public int unread(String userId) {
            int count = 0;
            for (JSONObject row : invitations.getOrDefault(userId, new CopyOnWriteArrayList<>())) {
                if ("0".equals(row.getString("IsRead"))) {
                    count++;
                }
            }
            return count;
        }
    }

    public static MessageStore store(StubServer server) {
        return server.state.part(MessageStore.class, MessageStore::new);
    }

    public static void register(StubServer server) {
        MessageStore store = store(server);
        // The caller's unread invitations, as text like the app's other counts
        server.on("UserQuestion/GetUnreadCount", call -> {
            StubState.User user = UserEndpoints.self(call);
            JSONObject data = new JSONObject(true);
            data.put("UnreadCount", String.valueOf(store.unread(user.id)));
            return data;
        });
        // Marks all of the caller's invitations read
        server.on("UserQuestion/ClearUnread", call -> {
            StubState.User user = UserEndpoints.self(call);
            for (JSONObject row : store.invitations.getOrDefault(user.id, new CopyOnWriteArrayList<>())) {
                row.put("IsRead", "1");
            }
            return null;
        });
        // A device token belongs to the user who registered it last
        server.on("user/UmengRegister", call -> {
            StubState.User user = UserEndpoints.self(call);
            String token = call.str("DeviceToken");
            if (token.isEmpty()) {
                throw new StubServer.ApiError(400, "设备标识不能为空");
            }
            store.deviceTokens.values().remove(token);
            store.deviceTokens.put(user.id, token);
            return null;
        });
        registerConnections(server);
    }

    /** The category lists of 人脉探索 (Source): 推荐, 关注, 同行, 同城, 校友, 同事. */
    private static final String[] SOURCES = {"0", "1", "2", "3", "4", "5"};
    /** The friend type every app friendship has. */
    private static final String FRIEND_TYPE = "1";
    private static final String FRIEND_TYPE_NAME = "智财好友";

    private static void registerConnections(StubServer server) {
        StubState state = server.state;
        MessageStore store = store(server);
        DynamicStore dynamics = DynamicStore.of(server);
        // People of one category with the caller's friend state; 推荐 leaves friends out and puts
        // those sharing the most (industry, city, school, company) first, the others newest first
        server.on("Connection/GetConnectionExploreList", call -> {
            StubState.User me = UserEndpoints.self(call);
            String source = call.str("Source");
            if (!java.util.Arrays.asList(SOURCES).contains(source)) {
                throw new StubServer.ApiError(400, "参数错误");
            }
            List<StubState.User> people = new ArrayList<>();
            for (StubState.User user : state.users) {
                if (user != me && !user.nickName.isEmpty() && inSource(server, me, user, source)) {
                    people.add(user);
                }
            }
            Comparator<StubState.User> newest = Comparator.comparingLong(u -> -Long.parseLong(u.id));
            people.sort("0".equals(source)
                    ? Comparator.comparingInt((StubState.User u) -> -shared(me, u)).thenComparing(newest) : newest);
            JSONArray rows = new JSONArray();
            for (StubState.User user : page(people, call)) {
                JSONObject row = person(server, user);
                row.put("IsFriend", VisitorEndpoints.friendState(server, me, user));
                rows.add(row);
            }
            return rows(rows, people.size());
        });
        // DataType "0": the caller's friends counted by type, company, school, province and
        // industry, the first Top of each; "1" to "5": all groups of one kind, a page at a time
        server.on("Connection/GetFriendList", call -> {
            StubState.User me = UserEndpoints.self(call);
            List<StubState.User> friends = friends(state, dynamics, me);
            String type = call.str("DataType");
            if ("0".equals(type)) {
                int top = SettingsEndpoints.number(call.str("Top"), Integer.MAX_VALUE);
                JSONObject data = new JSONObject(true);
                String[] keys = {"FriendTypeList", "CompanyList", "SchoolList", "AreaList", "CareerList"};
                for (int i = 0; i < keys.length; i++) {
                    List<JSONObject> groups = groups(state, friends, String.valueOf(i + 1));
                    data.put(keys[i], new JSONArray(new ArrayList<>(groups.subList(0, Math.min(top, groups.size())))));
                }
                return data;
            }
            List<JSONObject> groups = groups(state, friends, type);
            return rows(new JSONArray(new ArrayList<>(page(groups, call))), groups.size());
        });
        // The caller's friends in one group: the id of the group's kind (DataType) is in its key
        server.on("Connection/GetFriendDetailList", call -> {
            StubState.User me = UserEndpoints.self(call);
            String type = call.str("DataType");
            String[] idKeys = {"FriendType", "CompanyId", "SchoolId", "ProvinceId", "CareerId"};
            int kind = SettingsEndpoints.number(type, 0);
            if (kind < 1 || kind > idKeys.length) {
                throw new StubServer.ApiError(400, "参数错误");
            }
            String id = call.str(idKeys[kind - 1]);
            JSONArray rows = new JSONArray();
            for (StubState.User friend : friends(state, dynamics, me)) {
                if (groupsOf(state, friend, type).containsKey(id)) {
                    rows.add(person(server, friend));
                }
            }
            return rows(rows, rows.size());
        });
        // Friend requests sent to the caller and not answered yet, the newest listed first
        server.on("Connection/PendingAuditFriendList", call -> {
            StubState.User me = UserEndpoints.self(call);
            List<String> pending = new ArrayList<>();
            for (String key : VisitorEndpoints.store(server).requests) {
                if (key.endsWith("/" + me.id) && state.userById(key.substring(0, key.indexOf('/'))) != null) {
                    store.todoIds.computeIfAbsent(key, k -> state.nextId());
                    pending.add(key);
                }
            }
            pending.sort(Comparator.comparingLong(k -> -Long.parseLong(store.todoIds.get(k))));
            JSONArray rows = new JSONArray();
            for (String key : page(pending, call)) {
                StubState.User from = state.userById(key.substring(0, key.indexOf('/')));
                JSONObject row = person(server, from);
                row.put("ToDoId", store.todoIds.get(key));
                row.put("BigIndustryName", state.dicts.text(bigIndustryId(from)));
                row.put("CareerName", state.dicts.text(from.careerId));
                rows.add(row);
            }
            return rows(rows, pending.size());
        });
        // Answers a request to the caller: State "2" agrees (both become friends), "-1" refuses
        server.on("Connection/AuditFriend", call -> {
            StubState.User me = UserEndpoints.self(call);
            String todoId = call.str("TodoId");
            String key = null;
            for (Map.Entry<String, String> entry : store.todoIds.entrySet()) {
                if (entry.getValue().equals(todoId)) {
                    key = entry.getKey();
                }
            }
            Set<String> requests = VisitorEndpoints.store(server).requests;
            if (key == null || !key.endsWith("/" + me.id) || !requests.contains(key)) {
                throw new StubServer.ApiError(400, "该好友申请已处理");
            }
            String from = key.substring(0, key.indexOf('/'));
            String fkValue = call.str("FkValue");
            String answer = call.str("State");
            if ((!fkValue.isEmpty() && !fkValue.equals(from)) || !("2".equals(answer) || "-1".equals(answer))) {
                throw new StubServer.ApiError(400, "参数错误");
            }
            requests.remove(key);
            store.todoIds.remove(key);
            if ("2".equals(answer)) {
                dynamics.befriend(from, me.id);
            }
            return null;
        });
        // The question invitations the caller got, newest first
        server.on("UserQuestion/GetUserQuestionDataList", call -> {
            StubState.User me = UserEndpoints.self(call);
            List<JSONObject> invitations = new ArrayList<>(store.invitations.getOrDefault(me.id, Collections.<JSONObject>emptyList()));
            Collections.reverse(invitations);
            JSONArray rows = new JSONArray();
            for (JSONObject invitation : page(invitations, call)) {
                JSONObject row = new JSONObject(true);
                row.putAll(invitation);
                row.put("PhotoImg", server.url(invitation.getString("PhotoImg")));
                DynamicStore.Item question = dynamics.item(invitation.getString("UserQuesId"));
                boolean held = question instanceof DynamicStore.Question;
                row.put("AnswerCount", held ? String.valueOf(((DynamicStore.Question) question).answers.size()) : "0");
                row.put("LikeCount", held ? String.valueOf(dynamics.likeCount(question.id)) : "0");
                rows.add(row);
            }
            return rows(rows, invitations.size());
        });
        // The registered users among the numbers of the caller's uploaded address book
        server.on("Contact/GetContactDataList", call -> {
            StubState.User me = UserEndpoints.self(call);
            JSONArray rows = new JSONArray();
            for (String mobile : new ArrayList<>(SettingsEndpoints.contacts(server, me).keySet())) {
                StubState.User user = state.userByMobile(mobile);
                if (user != null && user != me) {
                    rows.add(person(server, user));
                }
            }
            return rows(rows, rows.size());
        });
    }

    /** Whether a user is in one of 人脉探索's categories for the caller. */
    private static boolean inSource(StubServer server, StubState.User me, StubState.User user, String source) {
        switch (source) {
            case "0":
                return !DynamicStore.of(server).areFriends(me.id, user.id);
            case "1":
                return ProfileEndpoints.store(server).follows(me.id, ProfileEndpoints.ATTENTION_USER, user.id);
            case "2":
                return same(me.smallIndustryId, user.smallIndustryId);
            case "3":
                return same(me.cityId, user.cityId);
            case "4":
                return !Collections.disjoint(schools(me).keySet(), schools(user).keySet());
            default:
                return same(me.companyId, user.companyId);
        }
    }

    /** How many of industry, city, school and company two users share. */
    private static int shared(StubState.User me, StubState.User user) {
        return (same(me.smallIndustryId, user.smallIndustryId) ? 1 : 0) + (same(me.cityId, user.cityId) ? 1 : 0)
                + (Collections.disjoint(schools(me).keySet(), schools(user).keySet()) ? 0 : 1)
                + (same(me.companyId, user.companyId) ? 1 : 0);
    }

    private static boolean same(String mine, String theirs) {
        return !mine.isEmpty() && mine.equals(theirs);
    }

    /** The user's friends, newest account first. */
    private static List<StubState.User> friends(StubState state, DynamicStore dynamics, StubState.User me) {
        List<StubState.User> friends = new ArrayList<>();
        for (String id : dynamics.friends.getOrDefault(me.id, Collections.<String>emptySet())) {
            StubState.User friend = state.userById(id);
            if (friend != null) {
                friends.add(friend);
            }
        }
        friends.sort(Comparator.comparingLong(u -> -Long.parseLong(u.id)));
        return friends;
    }

    /**
     * The friends' groups of one kind (DataType "1" type, "2" company, "3" school, "4" province,
     * "5" industry) in the shape of MyFriendsListEntity's beans, the largest first.
     */
    private static List<JSONObject> groups(StubState state, List<StubState.User> friends, String type) {
        String[][] keys = {{"FriendType", "FriendTypeName"}, {"CompanyId", "CompanyName"}, {"SchoolId", "SchooleName"},
                {"ProvinceId", "AreaName"}, {"BigIndustryId", "CareerName"}};
        int kind = SettingsEndpoints.number(type, 0);
        if (kind < 1 || kind > keys.length) {
            throw new StubServer.ApiError(400, "参数错误");
        }
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        for (StubState.User friend : friends) {
            for (Map.Entry<String, String> group : groupsOf(state, friend, type).entrySet()) {
                JSONObject row = groups.computeIfAbsent(group.getKey(), id -> {
                    JSONObject bean = new JSONObject(true);
                    bean.put(keys[kind - 1][0], id);
                    bean.put(keys[kind - 1][1], group.getValue());
                    if (kind == 2 || kind == 3) {
                        bean.put("LogoUrl", "");
                    }
                    bean.put("Count", 0);
                    return bean;
                });
                row.put("Count", row.getIntValue("Count") + 1);
            }
        }
        List<JSONObject> list = new ArrayList<>(groups.values());
        list.sort(Comparator.comparingInt((JSONObject g) -> -g.getIntValue("Count")));
        for (JSONObject group : list) {
            group.put("Count", String.valueOf(group.getIntValue("Count")));
        }
        return list;
    }

    /** The groups of one kind a user is in, id to name. */
    private static Map<String, String> groupsOf(StubState state, StubState.User user, String type) {
        Map<String, String> groups = new LinkedHashMap<>();
        switch (type) {
            case "1":
                groups.put(FRIEND_TYPE, FRIEND_TYPE_NAME);
                break;
            case "2":
                if (!user.companyId.isEmpty()) {
                    groups.put(user.companyId, user.companyName);
                }
                break;
            case "3":
                groups.putAll(schools(user));
                break;
            case "4":
                if (!user.provinceId.isEmpty()) {
                    groups.put(user.provinceId, state.dicts.text(user.provinceId));
                }
                break;
            case "5":
                String industry = bigIndustryId(user);
                if (!industry.isEmpty()) {
                    groups.put(industry, state.dicts.text(industry));
                }
                break;
            default:
                break;
        }
        return groups;
    }

    /** The schools of a user's education records, id to name. */
    private static Map<String, String> schools(StubState.User user) {
        Map<String, String> schools = new LinkedHashMap<>();
        for (JSONObject edu : user.educations) {
            schools.put(edu.getString("SchoolId"), edu.getString("SchooleName"));
        }
        return schools;
    }

    /** The user's industry group (a group picked on its own sits below the industries' root). */
    private static String bigIndustryId(StubState.User user) {
        return "10000000".equals(user.bigIndustryId) ? user.smallIndustryId : user.bigIndustryId;
    }

    /** A user as the people lists show one. */
    private static JSONObject person(StubServer server, StubState.User user) {
        JSONObject row = new JSONObject(true);
        row.put("UserId", user.id);
        row.put("NickName", user.nickName);
        row.put("PhotoMiddle", server.url(user.photoMiddle));
        row.put("CompanyName", user.companyName);
        row.put("JobName", user.positionName);
        return row;
    }

    private static JSONObject rows(JSONArray rows, int total) {
        JSONObject data = new JSONObject(true);
        data.put("rows", rows);
        data.put("total", total);
        return data;
    }

    /** The page named by PageNum (from 1) and PageSize (default 10). */
    private static <T> List<T> page(List<T> all, StubServer.Call call) {
        int size = SettingsEndpoints.number(call.str("PageSize"), 10);
        int from = (SettingsEndpoints.number(call.str("PageNum"), 1) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }
}
