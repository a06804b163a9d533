package com.bj.zchj.stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The circle square and circle pages of the API server stand-in (see StubServer): categories and
 * their circles, the caller's circles, a circle's details and content tabs (讨论, 待问答, 精华), its
 * downloads (干货) with their details and download count, and its creation ranking (月榜, 总榜).
 * Following a circle (Circle/Follow, Circle/Cancel), the circle strip and feed are DynamicEndpoints'.
 * The state is DynamicStore's. Lists are paged by PageNum (from 1) and PageSize in a "rows" array.
 */
public final class CircleEndpoints {

    /** Circle/GetContentList's ContentType: 讨论 (everything), 待问答 (unanswered questions), 精华 (liked content). */
    static final String CONTENT_ALL = "1";
    static final String CONTENT_UNANSWERED = "2";
    static final String CONTENT_BEST = "4";

    /** The app's download page (the one the app shares, HttpUtils.BASE_SHARE_APP_URL), sent with every download. */
    static final String APP_URL = "https://a.app.qq.com/o/simple.jsp?pkgname=com.bj.zchj.app";

    private CircleEndpoints() {
    }

    public static void register(StubServer server) {
        DynamicStore store = DynamicStore.of(server);
        // The downloads the server runs in its circles (the app has no way to share one)
        if (store.resources.isEmpty() && store.circles.size() >= 2) {
            DynamicStore.Circle finance = store.circles.get(0);
            DynamicStore.Circle tax = store.circles.get(1);
            store.addResource(null, finance.id, "月度财务报表模板", "资产负债表、利润表与现金流量表的月报模板",
                    "<p>三张报表的月报模板，含填写说明与勾稽关系检查。</p>", "https://pan.app.example/s/finance-report", "a1b2");
            store.addResource(null, tax.id, "增值税申报操作手册", "一般纳税人增值税申报的步骤与常见问题",
                    "<p>从进项认证到申报表填写的完整步骤。</p>", "https://pan.app.example/s/vat-guide", "c3d4");
        }

        server.on("Circle/GetCircleCategoryList", call -> {
            call.user();
            JSONArray rows = new JSONArray();
            synchronized (store.circleCategories) {
                for (Map.Entry<String, String> category : store.circleCategories.entrySet()) {
                    JSONObject row = new JSONObject(true);
                    row.put("CircleCategoryId", category.getKey());
                    row.put("Name", category.getValue());
                    rows.add(row);
                }
            }
            return DynamicEndpoints.rows(rows);
        });
        // A category's circles, most followed first
        server.on("Circle/GetCircleList", call -> {
            StubState.User me = call.user();
            String categoryId = call.str("CircleCategoryId");
            if (!store.circleCategories.containsKey(categoryId)) {
                throw new StubServer.ApiError(400, "圈子分类不存在");
            }
            List<DynamicStore.Circle> list = new ArrayList<>();
            for (DynamicStore.Circle c : store.circles) {
                if (c.categoryId.equals(categoryId)) {
                    list.add(c);
                }
            }
            list.sort(Comparator.comparingInt((DynamicStore.Circle c) -> c.followers.size()).reversed());
            return circleRows(server, store, me, call, list);
        });
        // The circles the caller follows, latest followed first
        server.on("Circle/GetMyCircleList", call -> {
            StubState.User me = UserEndpoints.self(call);
            List<DynamicStore.Circle> list = new ArrayList<>();
            for (DynamicStore.Circle c : store.circles) {
                if (c.followers.containsKey(me.id)) {
                    list.add(c);
                }
            }
            list.sort(Comparator.comparingLong((DynamicStore.Circle c) -> c.followers.get(me.id)).reversed());
            return circleRows(server, store, me, call, list);
        });
        server.on("Circle/GetCircleDetail", call -> {
            StubState.User me = UserEndpoints.self(call);
            return DynamicEndpoints.circleRow(server, store, me, circle(store, call.str("CircleId")));
        });
        // A circle's tab: its questions (with the latest answer) and headlines, by Sort "hot" or "time"
        server.on("Circle/GetContentList", call -> {
            StubState.User me = UserEndpoints.self(call);
            DynamicStore.Circle circle = circle(store, call.str("CircleId"));
            String type = call.str("ContentType");
            if (!CONTENT_ALL.equals(type) && !CONTENT_UNANSWERED.equals(type) && !CONTENT_BEST.equals(type)) {
                throw new StubServer.ApiError(400, "参数错误");
            }
            List<DynamicStore.Item> items = new ArrayList<>();
            for (DynamicStore.Question q : store.questions) {
                if (circle.id.equals(q.circleId) && !store.hidden(me.id, q)
                        && (!CONTENT_UNANSWERED.equals(type) || q.answers.isEmpty())) {
                    items.add(q);
                }
            }
            if (!CONTENT_UNANSWERED.equals(type)) {
                for (DynamicStore.Headline h : store.headlines) {
                    if (circle.id.equals(h.circleId) && !store.hidden(me.id, h)) {
                        items.add(h);
                    }
                }
            }
            if (CONTENT_BEST.equals(type)) {
                items.removeIf(item -> likes(store, item) == 0);
            }
            items = DynamicEndpoints.newest(items, item -> true);
            if (!"time".equals(call.str("Sort"))) {
                items.sort(Comparator.comparingInt((DynamicStore.Item item) -> heat(store, item)).reversed());
            }
            JSONArray rows = new JSONArray();
            for (DynamicStore.Item item : DynamicEndpoints.page(items, DynamicEndpoints.pageNum(call),
                    DynamicEndpoints.pageSize(call))) {
                rows.add(item instanceof DynamicStore.Question
                        ? DynamicEndpoints.questionRow(server, store, me, (DynamicStore.Question) item,
                        latest((DynamicStore.Question) item))
                        : DynamicEndpoints.headlineRow(server, store, me, (DynamicStore.Headline) item));
            }
            return DynamicEndpoints.rows(rows);
        });
        // A circle's downloads, newest first
        server.on("resource/GetResourceDataByCircle", call -> {
            call.user();
            DynamicStore.Circle circle = circle(store, call.str("CircleId"));
            JSONArray rows = new JSONArray();
            for (DynamicStore.Resource r : DynamicEndpoints.page(DynamicEndpoints.newest(store.resources,
                    r -> circle.id.equals(r.circleId)), DynamicEndpoints.pageNum(call), DynamicEndpoints.pageSize(call))) {
                JSONObject row = resourceRow(server, store, r);
                row.put("LikeCount", store.likeCount(r.id));
                row.put("CommentCount", store.commentCount(r.id));
                row.put("DownloadCount", r.downloads.get());
                rows.add(row);
            }
            return DynamicEndpoints.rows(rows);
        });
        server.on("resource/GetResourceDetail", call -> {
            StubState.User me = UserEndpoints.self(call);
            DynamicStore.Resource r = resource(store, call.str("ResourceId"));
            JSONObject data = resourceRow(server, store, r);
            data.put("LikeCount", String.valueOf(store.likeCount(r.id)));
            data.put("CommentCount", String.valueOf(store.commentCount(r.id)));
            data.put("DownloadCount", String.valueOf(r.downloads.get()));
            data.put("Content", r.content);
            data.put("IsSelfLike", store.likedBy(r.id, me.id) ? "1" : "0");
            data.put("LinkUrl", r.linkUrl);
            data.put("Password", r.password);
            data.put("AppUrl", APP_URL);
            data.put("AppDownText", "下载智财APP");
            return data;
        });
        // A download's link went out (shared to WeChat)
        server.on("resource/UpdateDownloadCount", call -> {
            call.user();
            resource(store, call.str("resourceId")).downloads.incrementAndGet();
            return null;
        });
        // The circle's creators by points: one per item posted in it and one per like on those;
        // 总榜 counts everything, 月榜 this month's items
        server.on("Circle/GetRankList", call -> rank(server, store, call, false));
        server.on("Circle/GetMonthRankList", call -> rank(server, store, call, true));
    }

    private static JSONObject rank(StubServer server, DynamicStore store, StubServer.Call call, boolean month) {
        StubState.User me = call.user();
        DynamicStore.Circle circle = circle(store, call.str("CircleId"));
        String thisMonth = new SimpleDateFormat("yyyy-MM").format(new Date());
        Map<String, int[]> scores = new LinkedHashMap<>();
        for (DynamicStore.Item item : circleItems(store, circle)) {
            if (!item.userId.isEmpty() && (!month || item.createOn.startsWith(thisMonth))) {
                int[] score = scores.computeIfAbsent(item.userId, k -> new int[3]);
                score[0]++;
                score[1] += store.likeCount(item.id);
                score[2] = (int) Math.max(score[2], item.seq);
            }
        }
        List<Map.Entry<String, int[]>> ranked = new ArrayList<>(scores.entrySet());
        // More points first; among equals whoever got there first
        ranked.sort(Comparator.comparingInt((Map.Entry<String, int[]> e) -> -(e.getValue()[0] + e.getValue()[1]))
                .thenComparingInt(e -> e.getValue()[2]));
        JSONArray rows = new JSONArray();
        for (Map.Entry<String, int[]> e : DynamicEndpoints.page(ranked, DynamicEndpoints.pageNum(call),
                DynamicEndpoints.pageSize(call))) {
            JSONObject row = DynamicEndpoints.authorRow(server, e.getKey());
            StubState.User user = server.state.userById(e.getKey());
            row.put("FeedCount", String.valueOf(e.getValue()[0]));
            row.put("LikeCount", String.valueOf(e.getValue()[1]));
            row.put("IsFriend", user == null || user == me ? "-1" : VisitorEndpoints.friendState(server, me, user));
            rows.add(row);
        }
        return DynamicEndpoints.rows(rows);
    }

    /** Everything posted in a circle: questions, their answers, headlines and feed items. */
    private static List<DynamicStore.Item> circleItems(DynamicStore store, DynamicStore.Circle circle) {
        List<DynamicStore.Item> items = new ArrayList<>();
        for (DynamicStore.Question q : store.questions) {
            if (circle.id.equals(q.circleId)) {
                items.add(q);
            }
            for (DynamicStore.Answer a : q.answers) {
                if (circle.id.equals(a.circleId)) {
                    items.add(a);
                }
            }
        }
        for (DynamicStore.Headline h : store.headlines) {
            if (circle.id.equals(h.circleId)) {
                items.add(h);
            }
        }
        for (DynamicStore.Feed f : store.feeds) {
            // A question's or answer's own feed item is counted with the question or answer
            if (!f.deleted && circle.id.equals(f.circleId) && f.contentType == DynamicStore.FEED_DYNAMIC) {
                items.add(f);
            }
        }
        return items;
    }

    /** The likes a tab row shows: a question's are its latest answer's (the row shows that answer). */
    private static int likes(DynamicStore store, DynamicStore.Item item) {
        if (item instanceof DynamicStore.Question) {
            DynamicStore.Answer a = latest((DynamicStore.Question) item);
            return store.likeCount(item.id) + (a == null ? 0 : store.likeCount(a.id));
        }
        return store.likeCount(item.id);
    }

    /** How hot an item is: its likes plus its answers or comments. */
    private static int heat(DynamicStore store, DynamicStore.Item item) {
        int talk = item instanceof DynamicStore.Question ? ((DynamicStore.Question) item).answers.size()
                : store.commentCount(item.id);
        return likes(store, item) + talk;
    }

    private static DynamicStore.Answer latest(DynamicStore.Question q) {
        return q.answers.isEmpty() ? null : q.answers.get(q.answers.size() - 1);
    }

    private static JSONObject circleRows(StubServer server, DynamicStore store, StubState.User me, StubServer.Call call,
                                         List<DynamicStore.Circle> list) {
        JSONArray rows = new JSONArray();
        for (DynamicStore.Circle c : DynamicEndpoints.page(list, DynamicEndpoints.pageNum(call),
                DynamicEndpoints.pageSize(call))) {
            rows.add(DynamicEndpoints.circleRow(server, store, me, c));
        }
        return DynamicEndpoints.rows(rows);
    }

    /** The fields a download's row and details share: what it is, where, and who shared it. */
    private static JSONObject resourceRow(StubServer server, DynamicStore store, DynamicStore.Resource r) {
        JSONObject row = new JSONObject(true);
        StubState.User u = server.state.userById(r.userId);
        row.put("ResourceId", r.id);
        row.put("Title", r.title);
        row.put("Abstract", r.summary);
        row.put("CreateOn", r.createOn);
        row.put("CircleId", r.circleId);
        row.put("UserId", r.userId);
        row.put("UserName", u == null ? "智财小助手" : u.nickName);
        row.put("PhotoMiddle", u == null ? "" : server.url(u.photoMiddle));
        return row;
    }

    private static DynamicStore.Circle circle(DynamicStore store, String id) {
        DynamicStore.Circle c = store.circle(id);
        if (c == null) {
            throw new StubServer.ApiError(400, "圈子不存在");
        }
        return c;
    }

    private static DynamicStore.Resource resource(DynamicStore store, String id) {
        for (DynamicStore.Resource r : store.resources) {
            if (r.id.equals(id)) {
                return r;
            }
        }
        throw new StubServer.ApiError(400, "资源不存在");
    }
}
