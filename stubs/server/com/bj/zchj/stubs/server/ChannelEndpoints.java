package com.bj.zchj.stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The headline channels (Navigation/...) of the API server stand-in (see StubServer): the groups of
 * channels the server offers, the fixed system channels everyone has first, and each user's own
 * channels in the order Navigation/UpdateNav last saved. A channel's headlines are the headline
 * articles with its NavId (HeadLineFeed/GetHeadLineFeedList in DynamicEndpoints).
 */
public final class ChannelEndpoints {

    /** A navigation entry: a group (parent "0") or a channel in one; system ones are fixed for everyone. */
    public static class Nav {
        public final String id;
        public final String name;
        public final String parentId;
        public final boolean system;
        public final int sort;

        Nav(String id, String name, String parentId, boolean system, int sort) {
            this.id = id;
            this.name = name;
            this.parentId = parentId;
            this.system = system;
            this.sort = sort;
        }
    }

    /** The channel part's state. */
    public static class ChannelStore {
        public final List<Nav> navs = new CopyOnWriteArrayList<>();
        /** Each user's own channels (NavIds) in their order; a user not in here has the defaults. */
        final Map<String, List<String>> mine = new ConcurrentHashMap<>();
        private final StubState mState;
        private final List<String> mDefaults = new ArrayList<>();

        ChannelStore(StubState state) {
            mState = state;
            String fixed = add("固定频道", "0", true, 0).id;
            add("关注", fixed, true, 1);
            add("推荐", fixed, true, 2);
            String trade = add("行业", "0", false, 1).id;
            for (String name : Arrays.asList("财税", "金融", "审计", "法律", "投资")) {
                Nav nav = add(name, trade, false, mDefaults.size() + 1);
                if (mDefaults.size() < 2) {
                    mDefaults.add(nav.id);
                }
            }
            String work = add("职场", "0", false, 2).id;
            add("求职", work, false, 1);
            add("管理", work, false, 2);
            add("创业", work, false, 3);
        }

        private Nav add(String name, String parentId, boolean system, int sort) {
            String id = mState.nextId();
            // NavId "10" is the Q&A list's, not a channel's
            if (DynamicEndpoints.NAV_QUESTIONS.equals(id)) {
                id = mState.nextId();
            }
            Nav nav = new Nav(id, name, parentId, system, sort);
            navs.add(nav);
            return nav;
        }

        public Nav nav(String id) {
            for (Nav nav : navs) {
                if (nav.id.equals(id)) {
                    return nav;
                }
            }
            return null;
        }

        /** A channel by name (for a test or a run to post headlines into). */
        public Nav channel(String name) {
            for (Nav nav : navs) {
                if (nav.name.equals(name) && !"0".equals(nav.parentId)) {
                    return nav;
                }
            }
            return null;
        }

        /** The system channels, then the user's own, in the order they are shown. */
        public List<Nav> channelsOf(String userId) {
            List<Nav> list = new ArrayList<>();
            for (Nav nav : navs) {
                if (nav.system && !"0".equals(nav.parentId)) {
                    list.add(nav);
                }
            }
            list.sort(Comparator.comparingInt(n -> n.sort));
            for (String id : mine.getOrDefault(userId, mDefaults)) {
                list.add(nav(id));
            }
            return list;
        }
    }

    private ChannelEndpoints() {
    }

    public static ChannelStore store(StubServer server) {
        return server.state.part(ChannelStore.class, () -> new ChannelStore(server.state));
    }

    public static void register(StubServer server) {
        ChannelStore store = store(server);
        server.on("Navigation/GetMyNavigationList", call -> {
            StubState.User me = UserEndpoints.self(call);
            JSONArray rows = new JSONArray();
            int sort = 0;
            for (Nav nav : store.channelsOf(me.id)) {
                // The user's channels are numbered in their order, after the system ones' own sort
                rows.add(row(nav, nav.system ? nav.sort : ++sort, me.id));
            }
            return DynamicEndpoints.rows(rows);
        });
        server.on("Navigation/GetAllNavigationList", call -> {
            StubState.User me = UserEndpoints.self(call);
            JSONArray rows = new JSONArray();
            for (Nav nav : store.navs) {
                rows.add(row(nav, nav.sort, me.id));
            }
            return DynamicEndpoints.rows(rows);
        });
        // Keeps the user's own channels in the sent order (by Sort); the system channels stay first
        server.on("Navigation/UpdateNav", call -> {
            StubState.User me = UserEndpoints.self(call);
            JSONArray list = call.body.getJSONArray("NavList");
            if (list == null || list.isEmpty()) {
                throw new StubServer.ApiError(400, "请选择频道");
            }
            List<JSONObject> sent = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                JSONObject item = list.getJSONObject(i);
                Nav nav = store.nav(str(item, "NavId"));
                if (nav == null || "0".equals(nav.parentId)) {
                    throw new StubServer.ApiError(400, "频道不存在");
                }
                sent.add(item);
            }
            sent.sort(Comparator.comparingInt(item -> sort(str(item, "Sort"))));
            List<String> order = new CopyOnWriteArrayList<>();
            for (JSONObject item : sent) {
                Nav nav = store.nav(str(item, "NavId"));
                if (!nav.system && !order.contains(nav.id)) {
                    order.add(nav.id);
                }
            }
            store.mine.put(me.id, order);
            return null;
        });
    }

    /** A Channel row as the app reads it. */
    private static JSONObject row(Nav nav, int sort, String userId) {
        JSONObject row = new JSONObject(true);
        row.put("NavId", nav.id);
        row.put("Name", nav.name);
        row.put("IsSystem", nav.system ? 1 : 0);
        row.put("ParentId", nav.parentId);
        row.put("Sort", sort);
        row.put("UserId", userId);
        return row;
    }

    /** A Sort sent as text; one that is not a number goes last. */
    private static int sort(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    /** A key of a bean the app serialised (fastjson writes getter names: navId for getNavId). */
    private static String str(JSONObject o, String key) {
        for (String k : o.keySet()) {
            if (k.equalsIgnoreCase(key)) {
                return o.get(k) == null ? "" : String.valueOf(o.get(k)).trim();
            }
        }
        return "";
    }
}
