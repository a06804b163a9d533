package com.bj.zchj.stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The "my content" paths of the API server stand-in (see StubServer): a user's released and joined
 * dynamics, questions and answers (FriendFeed/GetMyFeedList by ModuleType), released and joined 职Q,
 * the notices on one's dynamics, and a user's column with its articles, subscriptions and readers.
 * They read DynamicStore: what a user posted, liked and forwarded, and whose columns they subscribe to.
 * Lists come newest first, paged by PageNum (from 1) and PageSize, in a "rows" array.
 */
public final class MyContentEndpoints {

    /** GetMyFeedList's ModuleType: the released dynamics, the questions, the answers; none: the joined ones. */
    static final String MODULE_DYNAMIC = "1";
    static final String MODULE_QUESTION = "4";
    static final String MODULE_ANSWER = "5";

    /** NoticeType of a notice: someone liked, commented on, or forwarded into the feed one of the user's dynamics. */
    static final String NOTICE_LIKE = "1";
    static final String NOTICE_COMMENT = "2";
    static final String NOTICE_FORWARD = "3";

    /**
     * The notices' own state: when each one was first seen (its order in the list) and when its
     * owner read it. A notice is keyed "feed/actor/type".
     */
    public static class Notices {
        private final AtomicLong mSeq = new AtomicLong();
        final Map<String, Long> seen = new ConcurrentHashMap<>();
        final Map<String, String> seenTime = new ConcurrentHashMap<>();
        /** When each notice was read, in the reading order of its owner's list requests. */
        final Map<String, Long> readAt = new ConcurrentHashMap<>();
        /** The request that opened each user's current run of unread pages (page 1 of IsRead "0"). */
        final Map<String, Long> unreadRun = new ConcurrentHashMap<>();

        long next() {
            return mSeq.incrementAndGet();
        }
    }

    /** One notice as the list shows it. */
    private static class Notice {
        final String key;
        final DynamicStore.Feed feed;
        final String actorId;
        final String type;
        final long order;
        final String time;
        /** A comment's text, "" for the other kinds. */
        String comment = "";

        Notice(String key, DynamicStore.Feed feed, String actorId, String type, long order, String time) {
            this.key = key;
            this.feed = feed;
            this.actorId = actorId;
            this.type = type;
            this.order = order;
            this.time = time;
        }
    }

    private MyContentEndpoints() {
    }

    public static void register(StubServer server) {
        DynamicStore store = DynamicStore.of(server);
        StubState state = server.state;
        Notices notices = server.state.part(Notices.class, Notices::new);

        // A user's dynamics (anyone may look): released (ModuleType 1), questions (4), answers (5);
        // without ModuleType the others' dynamics the user took part in (liked, commented or forwarded)
        server.on("FriendFeed/GetMyFeedList", call -> {
            StubState.User me = call.user();
            StubState.User target = UserEndpoints.target(call, state);
            String module = call.str("ModuleType");
            List<DynamicStore.Feed> list;
            if (module.isEmpty()) {
                list = DynamicEndpoints.newest(store.feeds, f -> !f.deleted && !f.userId.equals(target.id)
                        && !store.hidden(me.id, f) && (joined(store, target, f) || forwarded(store, target, f)));
            } else if (MODULE_DYNAMIC.equals(module) || MODULE_QUESTION.equals(module) || MODULE_ANSWER.equals(module)) {
                int type = MODULE_QUESTION.equals(module) ? DynamicStore.FEED_QUESTION : DynamicStore.FEED_ANSWER;
                list = DynamicEndpoints.newest(store.feeds, f -> !f.deleted && f.userId.equals(target.id)
                        && (MODULE_DYNAMIC.equals(module) || f.contentType == type));
            } else {
                throw new StubServer.ApiError(400, "参数错误");
            }
            JSONArray rows = new JSONArray();
            for (DynamicStore.Feed f : DynamicEndpoints.page(list, DynamicEndpoints.pageNum(call),
                    DynamicEndpoints.pageSize(call))) {
                rows.add(DynamicEndpoints.feedRow(server, store, me, f));
            }
            return DynamicEndpoints.rows(rows);
        });
        // The caller's own 职Q
        server.on("FriendFeed/GetMyCareerQuestionFeedList", call -> {
            StubState.User me = UserEndpoints.self(call);
            return careerQRows(server, store, me, call, DynamicEndpoints.newest(store.careerQs,
                    q -> q.userId.equals(me.id)));
        });
        // Others' 职Q the caller took part in (liked or commented on)
        server.on("FriendFeed/GetMyPartakeCareerQuestionFeedList", call -> {
            StubState.User me = UserEndpoints.self(call);
            return careerQRows(server, store, me, call, DynamicEndpoints.newest(store.careerQs,
                    q -> !q.userId.equals(me.id) && !store.hidden(me.id, q) && joined(store, me, q)));
        });
        // What others did to the caller's dynamics: IsRead "0" the unread notices (read once listed),
        // anything else all of them
        server.on("FriendFeed/GetFeedNoticeList", call -> {
            StubState.User me = UserEndpoints.self(call);
            int page = DynamicEndpoints.pageNum(call);
            int size = DynamicEndpoints.pageSize(call);
            List<Notice> list = notices(store, notices, me);
            if ("0".equals(call.str("IsRead"))) {
                if (page == 1) {
                    notices.unreadRun.put(me.id, notices.next());
                }
                long run = notices.unreadRun.getOrDefault(me.id, 0L);
                list.removeIf(n -> notices.readAt.getOrDefault(n.key, Long.MAX_VALUE) < run);
            }
            JSONArray rows = new JSONArray();
            for (Notice n : DynamicEndpoints.page(list, page, size)) {
                notices.readAt.putIfAbsent(n.key, notices.next());
                rows.add(noticeRow(server, n));
            }
            return DynamicEndpoints.rows(rows);
        });
        // The column's owner with its numbers: articles (Count), readers (SubscribeCount), likes (SumCount)
        server.on("UserColumn/GetColumnStatistics", call -> {
            StubState.User target = UserEndpoints.target(call, state);
            JSONObject row = userRow(server, store, target);
            row.put("SubscribeCount", String.valueOf(readers(state, store, target).size()));
            int likes = 0;
            for (DynamicStore.Column c : columnsOf(store, target)) {
                likes += store.likeCount(c.id);
            }
            row.put("SumCount", String.valueOf(likes));
            JSONArray rows = new JSONArray();
            rows.add(row);
            return DynamicEndpoints.rows(rows);
        });
        // A user's column articles
        server.on("UserColumn/GetColumnDataList", call -> {
            StubState.User target = UserEndpoints.target(call, state);
            JSONArray rows = new JSONArray();
            for (DynamicStore.Column c : DynamicEndpoints.page(columnsOf(store, target), DynamicEndpoints.pageNum(call),
                    DynamicEndpoints.pageSize(call))) {
                JSONObject row = new JSONObject(true);
                row.put("UserColumnId", c.id);
                row.put("ColumnTitle", c.title);
                row.put("CreateOn", c.createOn);
                rows.add(row);
            }
            return DynamicEndpoints.rows(rows);
        });
        // The columns a user subscribes to (their authors), latest first
        server.on("Behavior/GetSubscribeAllList", call -> {
            StubState.User target = UserEndpoints.target(call, state);
            List<Map.Entry<String, Long>> authors = new ArrayList<>(
                    store.subscriptions.getOrDefault(target.id, new ConcurrentHashMap<>()).entrySet());
            return userRows(server, store, call, users(state, authors));
        });
        // Who subscribes to a user's column, latest first
        server.on("Behavior/GetReadersList", call -> {
            StubState.User target = UserEndpoints.target(call, state);
            return userRows(server, store, call, readers(state, store, target));
        });
    }

    /** Whether the user liked or commented on this item. */
    private static boolean joined(DynamicStore store, StubState.User user, DynamicStore.Item item) {
        if (store.likedBy(item.id, user.id)) {
            return true;
        }
        for (DynamicStore.Comment c : store.comments) {
            if (c.fkValue.equals(item.id) && c.userId.equals(user.id)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the user forwarded this item into the friends feed. */
    private static boolean forwarded(DynamicStore store, StubState.User user, DynamicStore.Feed f) {
        for (DynamicStore.Feed mine : store.feeds) {
            if (!mine.deleted && mine.userId.equals(user.id) && mine.fkValue.equals(f.id)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject careerQRows(StubServer server, DynamicStore store, StubState.User me, StubServer.Call call,
                                          List<DynamicStore.CareerQ> list) {
        JSONArray rows = new JSONArray();
        for (DynamicStore.CareerQ q : DynamicEndpoints.page(list, DynamicEndpoints.pageNum(call),
                DynamicEndpoints.pageSize(call))) {
            rows.add(DynamicEndpoints.careerQRow(server, store, me, q));
        }
        return DynamicEndpoints.rows(rows);
    }

    /**
     * The notices on the user's dynamics, newest first (in the order lists first saw them): each like
     * by someone else, then each comment and each forward into the feed in the order they were made.
     */
    private static List<Notice> notices(DynamicStore store, Notices state, StubState.User me) {
        List<Notice> list = new ArrayList<>();
        for (DynamicStore.Feed f : store.feeds) {
            if (f.deleted || !f.userId.equals(me.id)) {
                continue;
            }
            for (String liker : store.likes.getOrDefault(f.id, Collections.<String>emptySet())) {
                if (!liker.equals(me.id)) {
                    String key = f.id + "/" + liker + "/" + NOTICE_LIKE;
                    long order = state.seen.computeIfAbsent(key, k -> state.next());
                    String time = state.seenTime.computeIfAbsent(key, k -> now());
                    list.add(new Notice(key, f, liker, NOTICE_LIKE, order, time));
                }
            }
        }
        List<DynamicStore.Item> events = new ArrayList<>(store.comments);
        events.addAll(store.feeds);
        events.sort(Comparator.comparingLong((DynamicStore.Item e) -> e.seq));
        for (DynamicStore.Item event : events) {
            boolean comment = event instanceof DynamicStore.Comment;
            DynamicStore.Item on = store.item(comment ? ((DynamicStore.Comment) event).fkValue
                    : ((DynamicStore.Feed) event).fkValue);
            if ((comment || !((DynamicStore.Feed) event).deleted) && !event.userId.equals(me.id)
                    && on instanceof DynamicStore.Feed && on.userId.equals(me.id) && !((DynamicStore.Feed) on).deleted) {
                String type = comment ? NOTICE_COMMENT : NOTICE_FORWARD;
                String key = on.id + "/" + event.id + "/" + type;
                long order = state.seen.computeIfAbsent(key, k -> state.next());
                Notice n = new Notice(key, (DynamicStore.Feed) on, event.userId, type, order, event.createOn);
                n.comment = comment ? ((DynamicStore.Comment) event).content : "";
                list.add(n);
            }
        }
        list.sort(Comparator.comparingLong((Notice n) -> n.order).reversed());
        return list;
    }

    private static JSONObject noticeRow(StubServer server, Notice n) {
        JSONObject row = DynamicEndpoints.authorRow(server, n.actorId);
        StubState.User actor = server.state.userById(n.actorId);
        row.put("IsCert", "0");
        row.put("CareerName", actor == null ? "" : actor.positionName);
        row.put("NoticeType", n.type);
        row.put("NoticeContent", NOTICE_LIKE.equals(n.type) ? "赞了你的动态"
                : NOTICE_COMMENT.equals(n.type) ? "评论了你的动态：" + n.comment : "转发了你的动态");
        row.put("NoticeTypeCount", "1");
        row.put("CreateOn", n.time);
        row.put("FeedContent", n.feed.content);
        row.put("UserFeedId", n.feed.id);
        row.put("ModuleType", "1");
        row.put("ContentType", String.valueOf(n.feed.contentType));
        return row;
    }

    private static List<DynamicStore.Column> columnsOf(DynamicStore store, StubState.User user) {
        return DynamicEndpoints.newest(store.columns, c -> c.userId.equals(user.id));
    }

    /** The users subscribing to this user's column, latest first. */
    private static List<StubState.User> readers(StubState state, DynamicStore store, StubState.User author) {
        List<Map.Entry<String, Long>> found = new ArrayList<>();
        for (Map.Entry<String, Map<String, Long>> sub : store.subscriptions.entrySet()) {
            Long at = sub.getValue().get(author.id);
            if (at != null) {
                found.add(new AbstractMap.SimpleEntry<>(sub.getKey(), at));
            }
        }
        return users(state, found);
    }

    /** The users named by the keys, latest (largest value) first. */
    private static List<StubState.User> users(StubState state, List<Map.Entry<String, Long>> entries) {
        entries.sort(Map.Entry.<String, Long>comparingByValue().reversed());
        List<StubState.User> users = new ArrayList<>();
        for (Map.Entry<String, Long> entry : entries) {
            StubState.User u = state.userById(entry.getKey());
            if (u != null) {
                users.add(u);
            }
        }
        return users;
    }

    private static JSONObject userRows(StubServer server, DynamicStore store, StubServer.Call call,
                                       List<StubState.User> users) {
        JSONArray rows = new JSONArray();
        for (StubState.User u : DynamicEndpoints.page(users, DynamicEndpoints.pageNum(call),
                DynamicEndpoints.pageSize(call))) {
            rows.add(userRow(server, store, u));
        }
        return DynamicEndpoints.rows(rows);
    }

    /** A user as the column rows show one (MySpecialColumnEntity.RowsBean), with their article count. */
    private static JSONObject userRow(StubServer server, DynamicStore store, StubState.User user) {
        JSONObject row = DynamicEndpoints.authorRow(server, user.id);
        row.put("IsCert", "0");
        row.put("Count", String.valueOf(columnsOf(store, user).size()));
        return row;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
