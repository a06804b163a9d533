package com.bj.zchj.stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The visitors and influence paths of the API server stand-in (see StubServer): who visited a
 * user's page ({@link #visit}, which the profile's view calls), the influence record grouped by
 * day and the ranking among peers (from MineEndpoints' influence log), and friend requests sent
 * from the visitor list. Friendships themselves are DynamicStore's (befriend), which the feeds read.
 */
public final class VisitorEndpoints {

    /** Influence a user gets when someone visits their page. */
    static final int VISIT_EFFECT = 1;
    static final String RULE_VISIT = "主页被访问";

    /** The visitor part's state. */
    public static class VisitorStore {
        /** Per visited user: each visitor's id and their latest visit (time, place in all visits). */
        final Map<String, Map<String, long[]>> visits = new ConcurrentHashMap<>();
        final AtomicLong visitOrder = new AtomicLong();
        /** Friend requests not yet answered, as "fromId/toId". */
        final Set<String> requests = ConcurrentHashMap.newKeySet();
    }

    private VisitorEndpoints() {
    }

    static VisitorStore store(StubServer server) {
        return server.state.part(VisitorStore.class, VisitorStore::new);
    }

    /**
     * A visit of one user to another's page: the visitor becomes the latest in the list, the owner
     * counts a new visitor and gains influence. Visiting one's own page counts nothing.
     */
    public static void visit(StubServer server, StubState.User visitor, StubState.User owner) {
        if (visitor == owner) {
            return;
        }
        VisitorStore store = store(server);
        store.visits.computeIfAbsent(owner.id, k -> new ConcurrentHashMap<>())
                .put(visitor.id, new long[]{System.currentTimeMillis(), store.visitOrder.incrementAndGet()});
        synchronized (owner) {
            owner.newVisitorCount++;
        }
        MineEndpoints.addEffect(server.state, owner, VISIT_EFFECT, RULE_VISIT);
    }

    /** "2" friends, "3" the viewer asked the other, "1" the other asked the viewer, "0" neither. */
    static String friendState(StubServer server, StubState.User viewer, StubState.User other) {
        if (DynamicStore.of(server).areFriends(viewer.id, other.id)) {
            return "2";
        }
        Set<String> requests = store(server).requests;
        if (requests.contains(viewer.id + "/" + other.id)) {
            return "3";
        }
        return requests.contains(other.id + "/" + viewer.id) ? "1" : "0";
    }

    public static void register(StubServer server) {
        StubState state = server.state;
        VisitorStore store = store(server);
        // The caller's visitors, latest first, one row each; TimeType 1 keeps today's. Reading the
        // list clears the count of new visitors.
        server.on("User/GetAccessRecord", call -> {
            StubState.User me = own(call);
            long since = "1".equals(call.str("TimeType"))
                    ? LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() : 0;
            List<Map.Entry<String, long[]>> visits = new ArrayList<>(store.visits
                    .getOrDefault(me.id, new ConcurrentHashMap<>()).entrySet());
            visits.removeIf(entry -> entry.getValue()[0] < since);
            visits.sort((a, b) -> Long.compare(b.getValue()[1], a.getValue()[1]));
            JSONArray rows = new JSONArray();
            for (Map.Entry<String, long[]> entry : page(visits, call)) {
                StubState.User visitor = state.userById(entry.getKey());
                JSONObject row = new JSONObject(true);
                row.put("PhotoMiddle", server.url(visitor.photoMiddle));
                row.put("RealName", visitor.realName);
                row.put("NickName", visitor.nickName);
                row.put("AccessUserId", visitor.id);
                row.put("JobName", visitor.positionName);
                row.put("CareerName", state.dicts.text(visitor.careerId));
                row.put("IndustryName", state.dicts.text(visitor.smallIndustryId));
                row.put("CompanyName", visitor.companyName);
                row.put("CreateOn", time(entry.getValue()[0]));
                row.put("IsFriend", friendState(server, me, visitor));
                rows.add(row);
            }
            me.newVisitorCount = 0;
            JSONObject data = new JSONObject(true);
            data.put("rows", rows);
            data.put("total", visits.size());
            return data;
        });
        // The caller's influence log by day, newest first; a page is PageSize days
        server.on("User/GetEffectLog", call -> {
            StubState.User me = own(call);
            Map<String, JSONArray> days = new LinkedHashMap<>();
            List<MineEndpoints.Effect> effects = new ArrayList<>(MineEndpoints.effects(state, me));
            for (int i = effects.size() - 1; i >= 0; i--) {
                MineEndpoints.Effect effect = effects.get(i);
                JSONObject item = new JSONObject(true);
                item.put("RuleName", effect.rule);
                item.put("EffectValue", String.valueOf(effect.points));
                days.computeIfAbsent(new SimpleDateFormat("yyyy-MM-dd").format(new Date(effect.at)),
                        k -> new JSONArray()).add(item);
            }
            JSONArray rows = new JSONArray();
            for (Map.Entry<String, JSONArray> day : page(new ArrayList<>(days.entrySet()), call)) {
                JSONObject row = new JSONObject(true);
                row.put("DateTime", day.getKey());
                row.put("Data", day.getValue());
                rows.add(row);
            }
            JSONObject data = new JSONObject(true);
            data.put("rows", rows);
            data.put("total", days.size());
            return data;
        });
        // The users of a small industry (and occupation, when given) by influence, the first Count
        server.on("User/GetEffectRankList", call -> {
            call.user();
            String industry = call.str("SmallIndustryId");
            String career = call.str("CareerId");
            List<StubState.User> ranked = new ArrayList<>();
            for (StubState.User user : state.users) {
                if ((industry.isEmpty() || industry.equals(user.smallIndustryId))
                        && (career.isEmpty() || career.equals(user.careerId))) {
                    ranked.add(user);
                }
            }
            ranked.sort((a, b) -> Integer.compare(b.effect, a.effect));
            int count = SettingsEndpoints.number(call.str("Count"), 100);
            JSONArray rows = new JSONArray();
            for (StubState.User user : ranked.subList(0, Math.min(count, ranked.size()))) {
                JSONObject row = new JSONObject(true);
                row.put("PhotoMiddle", server.url(user.photoMiddle));
                row.put("CompanyName", user.companyName);
                row.put("RealName", user.realName);
                row.put("NickName", user.nickName);
                row.put("JobName", user.positionName);
                row.put("StatisticsValue", String.valueOf(user.effect));
                row.put("UserId", user.id);
                rows.add(row);
            }
            JSONObject data = new JSONObject(true);
            data.put("rows", rows);
            data.put("total", rows.size());
            return data;
        });
        // A friend request; answering one the other side sent makes the two friends
        server.on("Connection/AddFriend", call -> {
            StubState.User me = UserEndpoints.self(call);
            StubState.User other = state.userById(call.str("FriendUserId"));
            if (other == null) {
                throw new StubServer.ApiError(400, "用户不存在");
            }
            if (other == me) {
                throw new StubServer.ApiError(400, "不能添加自己为好友");
            }
            switch (friendState(server, me, other)) {
                case "2":
                    throw new StubServer.ApiError(400, "你们已经是好友了");
                case "3":
                    throw new StubServer.ApiError(400, "已申请，请等待对方同意");
                case "1":
                    store.requests.remove(other.id + "/" + me.id);
                    DynamicStore.of(server).befriend(me.id, other.id);
                    return null;
                default:
                    store.requests.add(me.id + "/" + other.id);
                    return null;
            }
        });
    }

    /** The caller, who may only read their own records (UserId, when sent, must be theirs). */
    private static StubState.User own(StubServer.Call call) {
        StubState.User me = call.user();
        String id = call.str("UserId");
        if (!id.isEmpty() && !id.equals(me.id)) {
            throw new StubServer.ApiError(403, "无权查看其他用户的记录");
        }
        return me;
    }

    /** The page named by PageNum (from 1) and PageSize (default 10). */
    private static <T> List<T> page(List<T> all, StubServer.Call call) {
        int size = SettingsEndpoints.number(call.str("PageSize"), 10);
        int from = (SettingsEndpoints.number(call.str("PageNum"), 1) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
