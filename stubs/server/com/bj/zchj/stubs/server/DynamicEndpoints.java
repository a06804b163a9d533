package com.bj.zchj.stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * The feeds' paths of the API server stand-in (see StubServer): the friends feed and its new-item
 * count, 职Q, the Q&A and headline lists (HeadLineFeed), the circle strip and circle feed, and what
 * a feed row does (like, forward, delete, shield, follow a circle). The state is DynamicStore's.
 * Lists come newest first, paged by PageNum (from 1) and PageSize, in a "rows" array.
 */
public final class DynamicEndpoints {

    /** The Q&A channel's NavId; its QuestionState picks 推荐 "1", 最新 "2" or 待回答 "3". */
    static final String NAV_QUESTIONS = "10";

    private DynamicEndpoints() {
    }

    public static void register(StubServer server) {
        DynamicStore store = DynamicStore.of(server);
        StubState state = server.state;

        // The caller's and their friends' feed items, minus deleted and shielded ones
        server.on("FriendFeed/GetUserFriendFeedList", call -> {
            StubState.User me = UserEndpoints.self(call);
            List<DynamicStore.Feed> feed = friendFeed(store, me);
            int page = pageNum(call);
            if (page == 1 && !feed.isEmpty()) {
                store.feedSeen.put(me.id, feed.get(0).seq);
            }
            JSONArray rows = new JSONArray();
            for (DynamicStore.Feed item : page(feed, page, pageSize(call))) {
                rows.add(feedRow(server, store, me, item));
            }
            return rows(rows);
        });
        // Friends' items newer than the top of the feed the caller saw last
        server.on("FriendFeed/GetNewFeedCount", call -> {
            StubState.User me = UserEndpoints.self(call);
            long seen = store.feedSeen.getOrDefault(me.id, 0L);
            int count = 0;
            for (DynamicStore.Feed item : friendFeed(store, me)) {
                if (item.seq > seen && !item.userId.equals(me.id)) {
                    count++;
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("NewFeedCount", String.valueOf(count));
            return data;
        });
        // Only the author deletes a feed item
        server.on("FriendFeed/DeleteUserFeed", call -> {
            StubState.User me = call.user();
            DynamicStore.Item item = store.item(call.str("UserFeedId"));
            if (!(item instanceof DynamicStore.Feed) || ((DynamicStore.Feed) item).deleted) {
                throw new StubServer.ApiError(400, "动态不存在");
            }
            if (!item.userId.equals(me.id)) {
                throw new StubServer.ApiError(403, "无权删除此动态");
            }
            ((DynamicStore.Feed) item).deleted = true;
            return null;
        });
        // Like ("1") or take a like back ("-1") on any item
        server.on("Behavior/Support", call -> {
            StubState.User me = UserEndpoints.self(call);
            String value = call.str("SupportValue");
            if (!"1".equals(value) && !"-1".equals(value)) {
                throw new StubServer.ApiError(400, "参数错误");
            }
            existing(store, call.str("FkValue"));
            store.like(me.id, call.str("FkValue"), "1".equals(value));
            return null;
        });
        // Shared out (IsForwartOut "1") counts a forward; shared into the feed ("0") also posts a feed item
        server.on("Behavior/AddForwart", call -> {
            StubState.User me = UserEndpoints.self(call);
            DynamicStore.Item item = existing(store, call.str("FkValue"));
            store.forward(me.id, item.id);
            if ("0".equals(call.str("IsForwartOut"))) {
                store.addFeed(me, forwardType(item), call.str("Content"), null, "", item.id);
            }
            return null;
        });
        // Reason type 1 shields the user named by FkValue, the others the item it names
        server.on("Behavior/AddHate", call -> {
            StubState.User me = UserEndpoints.self(call);
            JSONArray hates = call.body.getJSONArray("HateList");
            if (hates == null || hates.isEmpty()) {
                throw new StubServer.ApiError(400, "请选择屏蔽原因");
            }
            for (int i = 0; i < hates.size(); i++) {
                JSONObject hate = hates.getJSONObject(i);
                String fkValue = str(hate, "FkValue");
                boolean user = "1".equals(str(hate, "ReasonType"));
                if (user ? state.userById(fkValue) == null : store.item(fkValue) == null) {
                    throw new StubServer.ApiError(400, user ? "用户不存在" : "内容不存在");
                }
                store.hide(me.id, fkValue, user);
            }
            return null;
        });
        // The channel lists: Q&A (NavId 10, by QuestionState) or a channel's headlines
        server.on("HeadLineFeed/GetHeadLineFeedList", call -> {
            StubState.User me = UserEndpoints.self(call);
            String navId = call.str("NavId");
            JSONArray rows = new JSONArray();
            if (NAV_QUESTIONS.equals(navId)) {
                for (JSONObject row : page(questionRows(server, store, me, call.str("QuestionState")),
                        pageNum(call), pageSize(call))) {
                    rows.add(row);
                }
            } else {
                List<DynamicStore.Headline> list = newest(store.headlines,
                        h -> !store.hidden(me.id, h) && (navId.isEmpty() || navId.equals(h.navId)));
                for (DynamicStore.Headline h : page(list, pageNum(call), pageSize(call))) {
                    rows.add(headlineRow(server, store, me, h));
                }
            }
            return rows(rows);
        });
        // Every user's 职Q, under their alias
        server.on("CareerQuestionFeed/GetCareerQuestionFeedList", call -> {
            StubState.User me = UserEndpoints.self(call);
            JSONArray rows = new JSONArray();
            List<DynamicStore.CareerQ> list = newest(store.careerQs, q -> !store.hidden(me.id, q));
            for (DynamicStore.CareerQ q : page(list, pageNum(call), pageSize(call))) {
                rows.add(careerQRow(server, store, me, q));
            }
            return rows(rows);
        });
        // The circles strip: the caller's circles (latest followed first), then the others by followers
        server.on("Circle/GetRecommendCircleList", call -> {
            StubState.User me = UserEndpoints.self(call);
            List<DynamicStore.Circle> mine = new ArrayList<>();
            List<DynamicStore.Circle> others = new ArrayList<>();
            for (DynamicStore.Circle c : store.circles) {
                (c.followers.containsKey(me.id) ? mine : others).add(c);
            }
            mine.sort(Comparator.comparingLong((DynamicStore.Circle c) -> c.followers.get(me.id)).reversed());
            others.sort(Comparator.comparingInt((DynamicStore.Circle c) -> c.followers.size()).reversed());
            mine.addAll(others);
            JSONArray rows = new JSONArray();
            for (DynamicStore.Circle c : mine) {
                rows.add(circleRow(server, store, me, c));
            }
            return rows(rows);
        });
        // Questions, answers and headlines in the circles the caller follows
        server.on("Circle/GetCircleFeedList", call -> {
            StubState.User me = UserEndpoints.self(call);
            JSONArray rows = new JSONArray();
            List<DynamicStore.Item> items = new ArrayList<>();
            for (DynamicStore.Question q : store.questions) {
                if (followed(store, me, q.circleId) && !store.hidden(me.id, q)) {
                    items.add(q);
                }
            }
            for (DynamicStore.Headline h : store.headlines) {
                if (followed(store, me, h.circleId) && !store.hidden(me.id, h)) {
                    items.add(h);
                }
            }
            for (DynamicStore.Item item : page(newest(items, i -> true), pageNum(call), pageSize(call))) {
                rows.add(item instanceof DynamicStore.Question
                        ? questionRow(server, store, me, (DynamicStore.Question) item, latest((DynamicStore.Question) item))
                        : headlineRow(server, store, me, (DynamicStore.Headline) item));
            }
            return rows(rows);
        });
        server.on("Circle/Follow", call -> {
            StubState.User me = UserEndpoints.self(call);
            store.follow(me.id, circle(store, call.str("CircleId")), true);
            return null;
        });
        server.on("Circle/Cancel", call -> {
            StubState.User me = UserEndpoints.self(call);
            store.follow(me.id, circle(store, call.str("CircleId")), false);
            return null;
        });
    }

    static List<DynamicStore.Feed> friendFeed(DynamicStore store, StubState.User me) {
        return newest(store.feeds, f -> !f.deleted && !store.hidden(me.id, f)
                && (f.userId.equals(me.id) || store.areFriends(me.id, f.userId)));
    }

    /**
     * The Q&A rows: 推荐 ("1") answered questions with their most liked answer, most answers and
     * likes first; 最新 ("2") every question with its latest answer, if any; 待回答 ("3") questions
     * nobody answered. Newest first among equals.
     */
    static List<JSONObject> questionRows(StubServer server, DynamicStore store, StubState.User me, String state) {
        List<DynamicStore.Question> list = newest(store.questions, q -> !store.hidden(me.id, q)
                && ("1".equals(state) ? !q.answers.isEmpty() : !"3".equals(state) || q.answers.isEmpty()));
        if ("1".equals(state)) {
            list.sort(Comparator.comparingInt((DynamicStore.Question q) ->
                    q.answers.size() + store.likeCount(best(store, q).id)).reversed());
        }
        List<JSONObject> rows = new ArrayList<>();
        for (DynamicStore.Question q : list) {
            rows.add(questionRow(server, store, me, q, "1".equals(state) ? best(store, q) : latest(q)));
        }
        return rows;
    }

    private static DynamicStore.Answer best(DynamicStore store, DynamicStore.Question q) {
        DynamicStore.Answer best = null;
        for (DynamicStore.Answer a : q.answers) {
            if (best == null || store.likeCount(a.id) > store.likeCount(best.id)) {
                best = a;
            }
        }
        return best;
    }

    private static DynamicStore.Answer latest(DynamicStore.Question q) {
        return q.answers.isEmpty() ? null : q.answers.get(q.answers.size() - 1);
    }

    /** A Q&A / circle row: type 5 with an answer (its author, text and likes), else type 4. */
    static JSONObject questionRow(StubServer server, DynamicStore store, StubState.User me, DynamicStore.Question q,
                                  DynamicStore.Answer a) {
        DynamicStore.Item shown = a == null ? q : a;
        JSONObject row = authorRow(server, shown.userId);
        row.put("ContentType", a == null ? DynamicStore.FEED_QUESTION : DynamicStore.FEED_ANSWER);
        row.put("ContentId", q.id);
        row.put("Title", q.title);
        row.put("QuesContent", q.content);
        row.put("Abstract", a == null ? "" : a.content);
        row.put("AnswerId", a == null ? "" : a.id);
        // The rows show CommentCount as the question's number of answers
        row.put("CommentCount", String.valueOf(q.answers.size()));
        row.put("LikeCount", String.valueOf(store.likeCount(shown.id)));
        row.put("IsSelfLike", store.likedBy(shown.id, me.id) ? "1" : "0");
        row.put("Images", urls(server, shown.images));
        row.put("PublicTime", shown.createOn);
        row.put("CreateOn", shown.createOn);
        row.put("ReadNum", "0");
        row.put("SourceName", "");
        putCircle(store, row, q.circleId);
        return row;
    }

    static JSONObject headlineRow(StubServer server, DynamicStore store, StubState.User me, DynamicStore.Headline h) {
        JSONObject row = authorRow(server, h.userId);
        row.put("ContentType", 1);
        row.put("ContentId", h.id);
        row.put("Title", h.title);
        row.put("Abstract", "");
        row.put("AnswerId", "");
        row.put("QuesContent", "");
        row.put("SourceName", h.sourceName);
        row.put("ReadNum", String.valueOf(h.readNum.get()));
        row.put("LikeCount", String.valueOf(store.likeCount(h.id)));
        row.put("CommentCount", String.valueOf(store.commentCount(h.id)));
        row.put("IsSelfLike", store.likedBy(h.id, me.id) ? "1" : "0");
        row.put("Images", urls(server, h.images));
        row.put("PublicTime", h.createOn);
        row.put("CreateOn", h.createOn);
        putCircle(store, row, h.circleId);
        return row;
    }

    static JSONObject careerQRow(StubServer server, DynamicStore store, StubState.User me, DynamicStore.CareerQ q) {
        JSONObject row = new JSONObject(true);
        StubState.User author = server.state.userById(q.userId);
        row.put("UserId", q.userId);
        row.put("UserCareerQId", q.id);
        row.put("CareerQType", q.careerQType);
        row.put("Content", q.content);
        row.put("HideName", q.hideName);
        row.put("HideNameUrl", server.url(q.hideNameUrl));
        row.put("CompanyName", author == null ? "" : author.companyName);
        row.put("JobName", author == null ? "" : author.positionName);
        row.put("Code", store.careerCode(q.userId));
        row.put("FeedImgUrlList", urls(server, q.images));
        row.put("LikeCount", String.valueOf(store.likeCount(q.id)));
        row.put("IsSelfLike", store.likedBy(q.id, me.id) ? "1" : "0");
        row.put("CommentCount", String.valueOf(store.commentCount(q.id)));
        row.put("ForwartCount", String.valueOf(store.forwardCount(q.id)));
        row.put("StoreCount", "0");
        row.put("IsCert", "0");
        row.put("CreateOn", q.createOn);
        return row;
    }

    /** A friends-feed row (GoodFriendsEntity.RowsBean) as the viewer sees it. */
    static JSONObject feedRow(StubServer server, DynamicStore store, StubState.User me, DynamicStore.Feed f) {
        JSONObject row = authorRow(server, f.userId);
        row.put("RecordId", f.id);
        row.put("UserFeedId", f.id);
        row.put("ContentType", f.contentType);
        row.put("Content", f.content);
        row.put("FkValue", f.fkValue);
        row.put("FeedImgUrlList", urls(server, f.images));
        row.put("LikeCount", String.valueOf(store.likeCount(f.id)));
        row.put("IsSelfLike", store.likedBy(f.id, me.id) ? "1" : "0");
        row.put("CommentCount", String.valueOf(store.commentCount(f.id)));
        row.put("ForwartCount", String.valueOf(store.forwardCount(f.id)));
        row.put("StoreCount", "0");
        row.put("IsTipOff", "0");
        row.put("IsCert", "0");
        row.put("IsSelf", f.userId.equals(me.id) ? "1" : "0");
        row.put("CreateOn", f.createOn);
        DynamicStore.Circle circle = store.circle(f.circleId);
        row.put("CircleId", f.circleId);
        row.put("CircleName", circle == null ? "" : circle.name);
        row.put("IsFollow", circle == null ? "" : circle.followers.containsKey(me.id) ? "1" : "0");
        DynamicStore.Item card = store.item(f.fkValue);
        if (card instanceof DynamicStore.Question) {
            DynamicStore.Question q = (DynamicStore.Question) card;
            row.put("UserQuesId", q.id);
            row.put("QuesTitle", q.title);
            row.put("AnswerCount", String.valueOf(q.answers.size()));
        }
        // a plain dynamic is its own card (sharing a row reads the author from FeedContent)
        row.put("FeedContent", card(server, store, card != null ? card : f));
        return row;
    }

    /** The card (FeedContentBean) of the item a feed row shows. */
    static JSONObject card(StubServer server, DynamicStore store, DynamicStore.Item item) {
        JSONObject card = authorRow(server, item.userId);
        card.put("FeedImgUrlList", urls(server, item.images));
        if (item instanceof DynamicStore.Feed) {
            DynamicStore.Feed f = (DynamicStore.Feed) item;
            card.put("UserFeedId", f.id);
            card.put("ContentType", f.contentType);
            card.put("Content", f.content);
            // a repost's readers take the reposted item's card from here: a plain dynamic's is its own
            DynamicStore.Item inner = store.item(f.fkValue);
            card.put("FeedContent", inner != null ? card(server, store, inner) : card.clone());
        } else if (item instanceof DynamicStore.CareerQ) {
            DynamicStore.CareerQ q = (DynamicStore.CareerQ) item;
            card.put("ContentType", DynamicStore.FEED_CAREER_Q);
            card.put("UserCareerQId", q.id);
            card.put("Content", q.content);
            card.put("HideName", q.hideName);
            card.put("HideNameUrl", server.url(q.hideNameUrl));
        } else if (item instanceof DynamicStore.Question) {
            DynamicStore.Question q = (DynamicStore.Question) item;
            card.put("ContentType", DynamicStore.FEED_QUESTION);
            card.put("UserQuesId", q.id);
            card.put("QuesTitle", q.title);
            card.put("Content", q.content);
        } else if (item instanceof DynamicStore.Answer) {
            DynamicStore.Answer a = (DynamicStore.Answer) item;
            card.put("ContentType", DynamicStore.FEED_ANSWER);
            card.put("AnswerId", a.id);
            card.put("UserQuesId", a.question.id);
            card.put("QuesTitle", a.question.title);
            card.put("Content", a.content);
        } else if (item instanceof DynamicStore.Headline) {
            DynamicStore.Headline h = (DynamicStore.Headline) item;
            card.put("ContentType", DynamicStore.FEED_HEADLINE);
            card.put("ArticleId", h.id);
            card.put("Title", h.title);
            card.put("FirstImg", h.images.isEmpty() ? "" : server.url(h.images.get(0)));
            card.put("Content", h.content);
        } else if (item instanceof DynamicStore.Vote) {
            DynamicStore.Vote v = (DynamicStore.Vote) item;
            card.put("ContentType", DynamicStore.FEED_VOTE);
            card.put("VoteId", v.id);
            card.put("VoteTitle", v.title);
            card.put("Content", v.content);
        } else if (item instanceof DynamicStore.VoteAnswer) {
            DynamicStore.VoteAnswer a = (DynamicStore.VoteAnswer) item;
            card.put("ContentType", DynamicStore.FEED_VOTE_ANSWER);
            card.put("VoteAnswerId", a.id);
            card.put("VoteId", a.vote.id);
            card.put("VoteTitle", a.vote.title);
            card.put("Content", a.content);
        } else if (item instanceof DynamicStore.Column) {
            DynamicStore.Column c = (DynamicStore.Column) item;
            card.put("ContentType", DynamicStore.FEED_COLUMN);
            card.put("UserColumnId", c.id);
            card.put("ColumnTitle", c.title);
            card.put("ColumnType", c.columnType);
            card.put("Content", c.content);
        }
        return card;
    }

    /** The feed type of a forward of this item into the friends feed. */
    static int forwardType(DynamicStore.Item item) {
        if (item instanceof DynamicStore.CareerQ) {
            return DynamicStore.FEED_CAREER_Q;
        } else if (item instanceof DynamicStore.Question) {
            return DynamicStore.FEED_QUESTION;
        } else if (item instanceof DynamicStore.Answer) {
            return DynamicStore.FEED_ANSWER;
        } else if (item instanceof DynamicStore.Headline) {
            return DynamicStore.FEED_HEADLINE;
        } else if (item instanceof DynamicStore.Vote) {
            return DynamicStore.FEED_VOTE;
        } else if (item instanceof DynamicStore.VoteAnswer) {
            return DynamicStore.FEED_VOTE_ANSWER;
        } else if (item instanceof DynamicStore.Column) {
            return DynamicStore.FEED_COLUMN;
        }
        return DynamicStore.FEED_FORWARD;
    }

    static JSONObject circleRow(StubServer server, DynamicStore store, StubState.User me, DynamicStore.Circle c) {
        int posts = 0;
        for (DynamicStore.Question q : store.questions) {
            posts += c.id.equals(q.circleId) ? 1 + q.answers.size() : 0;
        }
        JSONObject row = new JSONObject(true);
        row.put("CircleId", c.id);
        row.put("Name", c.name);
        row.put("Introduce", c.introduce);
        row.put("Image", server.url(c.image));
        row.put("Background", server.url(c.background));
        row.put("FollowCount", String.valueOf(c.followers.size()));
        row.put("FeedCount", String.valueOf(posts));
        row.put("HotValue", String.valueOf(posts + c.followers.size()));
        row.put("ImpactValue", String.valueOf(posts));
        row.put("IsFollow", c.followers.containsKey(me.id) ? "1" : "0");
        return row;
    }

    /** Who posted: the author fields the rows share. */
    static JSONObject authorRow(StubServer server, String userId) {
        JSONObject row = new JSONObject(true);
        StubState.User u = server.state.userById(userId);
        row.put("UserId", userId);
        row.put("NickName", u == null ? "" : u.nickName);
        row.put("RealName", u == null ? "" : u.realName);
        row.put("PhotoMiddle", u == null ? "" : server.url(u.photoMiddle));
        row.put("CompanyName", u == null ? "" : u.companyName);
        row.put("JobName", u == null ? "" : u.positionName);
        return row;
    }

    private static void putCircle(DynamicStore store, JSONObject row, String circleId) {
        DynamicStore.Circle c = store.circle(circleId);
        row.put("CircleId", circleId);
        row.put("CircleName", c == null ? "" : c.name);
        row.put("CircleLogo", c == null ? "" : c.image);
    }

    private static boolean followed(DynamicStore store, StubState.User me, String circleId) {
        DynamicStore.Circle c = store.circle(circleId);
        return c != null && c.followers.containsKey(me.id);
    }

    private static DynamicStore.Circle circle(DynamicStore store, String id) {
        DynamicStore.Circle c = store.circle(id);
        if (c == null) {
            throw new StubServer.ApiError(400, "圈子不存在");
        }
        return c;
    }

    private static DynamicStore.Item existing(DynamicStore store, String id) {
        DynamicStore.Item item = store.item(id);
        if (item == null || item instanceof DynamicStore.Feed && ((DynamicStore.Feed) item).deleted) {
            throw new StubServer.ApiError(400, "内容不存在");
        }
        return item;
    }

    private static JSONArray urls(StubServer server, List<String> paths) {
        JSONArray urls = new JSONArray();
        for (String path : paths) {
            urls.add(server.url(path));
        }
        return urls;
    }

    static <T extends DynamicStore.Item> List<T> newest(List<T> items, Predicate<T> keep) {
        List<T> list = new ArrayList<>();
        for (T item : items) {
            if (keep.test(item)) {
                list.add(item);
            }
        }
        list.sort(Comparator.comparingLong((T item) -> item.seq).reversed());
        return list;
    }

    static int pageNum(StubServer.Call call) {
        return positive(call.str("PageNum"));
    }

    static int pageSize(StubServer.Call call) {
        return positive(call.str("PageSize"));
    }

    private static int positive(String text) {
        try {
            int n = Integer.parseInt(text);
            if (n >= 1) {
                return n;
            }
        } catch (NumberFormatException ignored) {
            // answered below
        }
        throw new StubServer.ApiError(400, "分页参数错误");
    }

    static <T> List<T> page(List<T> list, int page, int size) {
        int from = (page - 1) * size;
        return from >= list.size() ? new ArrayList<T>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    static JSONObject rows(JSONArray rows) {
        JSONObject data = new JSONObject(true);
        data.put("rows", rows);
        return data;
    }

    /** A key of a bean the app serialised: fastjson writes getter names (fkValue for getFkValue). */
    private static String str(JSONObject o, String key) {
        for (String k : o.keySet()) {
            if (k.equalsIgnoreCase(key)) {
                return o.get(k) == null ? "" : String.valueOf(o.get(k)).trim();
            }
        }
        return "";
    }
}
