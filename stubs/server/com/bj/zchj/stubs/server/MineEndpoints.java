package com.bj.zchj.stubs.server;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Mine tab's part of the API server stand-in (see StubServer): the signed-in user's summary
 * (name, avatar, company, influence and how it compares with peers, today's visitors and influence
 * gain). Influence is kept as a log per user ({@link MineStore}); other parts that award influence
 * (visits, endorsements, friends) add to it through {@link #addEffect}.
 */
public final class MineEndpoints {

    /** QRCodeType of a user card, as MineEntity's QRCode field describes it. */
    static final String QR_CODE_TYPE_USER = "2";

    /** The rule named for influence awarded without one. */
    static final String RULE_OTHER = "其他奖励";

    /** One award of influence: when, how many points, and the rule that gave them. */
    static class Effect {
        final long at;
        final int points;
        final String rule;

        Effect(long at, int points, String rule) {
            this.at = at;
            this.points = points;
            this.rule = rule;
        }
    }

    /** Influence awarded to each user, oldest first, so a day's gain can be summed. */
    public static class MineStore {
        final Map<String, List<Effect>> effectLog = new ConcurrentHashMap<>();
    }

    private MineEndpoints() {
    }

    public static void register(StubServer server) {
        StubState state = server.state;
        // MineFragment and IndustryEffectRecordUI: the summary of the user named by UserId
        server.on("User/GetUserSimpleInfo", call -> {
            StubState.User user = UserEndpoints.target(call, state);
            JSONObject data = new JSONObject(true);
            data.put("NickName", user.nickName);
            data.put("RealName", user.realName);
            data.put("PhotoImg", server.url(user.photoBig));
            data.put("CompanyName", user.companyName);
            data.put("PositionName", user.positionName);
            data.put("Effect", String.valueOf(user.effect));
            data.put("PeersHigherPercent", String.valueOf(peersHigherPercent(state, user)));
            data.put("NewVisitorCount", String.valueOf(user.newVisitorCount));
            data.put("NewAddEffect", String.valueOf(todaysEffect(state, user)));
            // Nothing in the API certifies a user, so every card reads "0" (not certified)
            data.put("IsCertified", "0");
            data.put("QRCode", QR_CODE_TYPE_USER + "," + user.id + ",0");
            return data;
        });
    }

    /** Awards influence to a user: raises the total and logs the gain under the current time. */
    public static void addEffect(StubState state, StubState.User user, int points) {
        addEffect(state, user, points, RULE_OTHER);
    }

    /** Awards influence under a rule (the reason the influence record shows). */
    public static void addEffect(StubState state, StubState.User user, int points, String rule) {
        synchronized (user) {
            user.effect += points;
        }
        store(state).effectLog.computeIfAbsent(user.id, k -> new CopyOnWriteArrayList<>())
                .add(new Effect(System.currentTimeMillis(), points, rule));
    }

    /** A user's influence log, oldest first. */
    static List<Effect> effects(StubState state, StubState.User user) {
        return store(state).effectLog.getOrDefault(user.id, new CopyOnWriteArrayList<>());
    }

    /** The influence a user gained since midnight (server time). */
    static int todaysEffect(StubState state, StubState.User user) {
        long midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        int sum = 0;
        for (Effect entry : effects(state, user)) {
            if (entry.at >= midnight) {
                sum += entry.points;
            }
        }
        return sum;
    }

    /**
     * The share (0-100, rounded down) of the user's peers, the other users in the same small
     * industry, whose influence is lower; 0 when the user has no industry or no peers.
     */
    static int peersHigherPercent(StubState state, StubState.User user) {
        if (user.smallIndustryId.isEmpty()) {
            return 0;
        }
        int peers = 0;
        int lower = 0;
        for (StubState.User other : state.users) {
            if (other != user && user.smallIndustryId.equals(other.smallIndustryId)) {
                peers++;
                if (other.effect < user.effect) {
                    lower++;
                }
            }
        }
        return peers == 0 ? 0 : lower * 100 / peers;
    }

    private static MineStore store(StubState state) {
        return state.part(MineStore.class, MineStore::new);
    }
}
