package com.bj.zchj.stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The detail screens' paths of the API server stand-in (see StubServer): a feed item, question,
 * answer, vote, column, headline or 职Q with what users did to it; comments and their replies
 * (adding, listing, deleting), who liked and who shared, adopting an answer, voting. The items,
 * comments, likes, forwards and ballots are DynamicStore's (likes, forwards, shields, circle
 * follows and friend requests have their paths in DynamicEndpoints and VisitorEndpoints, follows of
 * questions, votes, 职Q and users in ProfileEndpoints' Behavior/AddAttention). Ids name one item
 * across all kinds, so a comment list is the item's whatever ModuleType the screen sends.
 * Lists come newest first, paged by PageNum (from 1) and PageSize, in a "rows" array.
 */
public final class DetailsEndpoints {

    /** The code the detail screens read as "the item was deleted" (楼主已删除). */
    static final int DELETED = 40002;
    /** Behavior/AddAttention types: a question, a 职Q post, a vote, a user. */
    static final String ATTENTION_QUESTION = "4";
    static final String ATTENTION_CAREER_Q = "3";
    static final String ATTENTION_VOTE = "6";
    /** QuesState of a question whose asker adopted an answer (others "1"). */
    static final String QUESTION_ADOPTED = "4";
    private static final String[] TIP_OFF_REASONS = {"广告", "色情", "政治有害", "身份作假", "其他"};

    /** The detail part's own state: the reports users filed. */
    public static class DetailsStore {
        public final List<JSONObject> tipOffs = new CopyOnWriteArrayList<>();
    }

    private DetailsEndpoints() {
    }

    public static DetailsStore store(StubServer server) {
        return server.state.part(DetailsStore.class, DetailsStore::new);
    }

    public static void register(StubServer server) {
        DynamicStore store = DynamicStore.of(server);
        ProfileEndpoints.ProfileStore profile = ProfileEndpoints.store(server);

        // A friends-feed item as its row shows it; a deleted one answers DELETED
        server.on("FriendFeed/GetUserFriendDetail", call -> {
            StubState.User me = UserEndpoints.self(call);
            DynamicStore.Item item = store.item(call.str("UserFeedId"));
            if (!(item instanceof DynamicStore.Feed)) {
                throw new StubServer.ApiError(400, "动态不存在");
            }
            if (((DynamicStore.Feed) item).deleted) {
                throw new StubServer.ApiError(DELETED, "该动态已被删除");
            }
            JSONObject detail = DynamicEndpoints.feedRow(server, store, me, (DynamicStore.Feed) item);
            // The screen reads the card of a plain dynamic too (its share and repost): an empty one
            if (!detail.containsKey("FeedContent")) {
                detail.put("FeedContent", new JSONObject());
            }
            detail.put("LikeHeaderImgs", new JSONArray());
            detail.put("Comments", new JSONArray());
            return detail;
        });

        // A comment on any item (a 职Q one under the alias or company given)
        server.on("Behavior/AddComment", call -> {
            StubState.User me = UserEndpoints.self(call);
            String content = required(call, "Content", "请输入评论内容");
            DynamicStore.Item item = existing(store, call.str("FkValue"));
            DynamicStore.Comment c = store.addComment(me, item.id, content, call.str("HideName"),
                    call.str("HideNameUrl"));
            return commentRow(server, store, me, c);
        });
        server.on("Behavior/GetCommentDataList", call -> {
            StubState.User me = UserEndpoints.self(call);
            String fkValue = call.str("FkValue");
            List<DynamicStore.Comment> list = DynamicEndpoints.newest(store.comments,
                    c -> c.parent == null && c.fkValue.equals(fkValue));
            JSONArray rows = new JSONArray();
            for (DynamicStore.Comment c : DynamicEndpoints.page(list, DynamicEndpoints.pageNum(call),
                    DynamicEndpoints.pageSize(call))) {
                rows.add(commentRow(server, store, me, c));
            }
            return DynamicEndpoints.rows(rows);
        });
        // A reply to a comment, answering its author (BeAnsweredId)
        server.on("Behavior/AddCommentAnswer", call -> {
            StubState.User me = UserEndpoints.self(call);
            String content = required(call, "Content", "请输入回复内容");
            DynamicStore.Comment comment = comment(store, call.str("CommentId"));
            if (comment.parent != null) {
                comment = comment.parent;
            }
            String answered = call.str("BeAnsweredId").isEmpty() ? comment.userId : call.str("BeAnsweredId");
            return replyRow(server, store, me, store.addReply(me, comment, answered, content));
        });
        server.on("Behavior/GetCommentAnswerDataList", call -> {
            StubState.User me = UserEndpoints.self(call);
            DynamicStore.Comment comment = comment(store, call.str("CommentId"));
            List<DynamicStore.Comment> list = DynamicEndpoints.newest(store.replies(comment), c -> true);
            JSONArray rows = new JSONArray();
            for (DynamicStore.Comment r : DynamicEndpoints.page(list, DynamicEndpoints.pageNum(call),
                    DynamicEndpoints.pageSize(call))) {
                rows.add(replyRow(server, store, me, r));
            }
            return DynamicEndpoints.rows(rows);
        });
        // Only its author deletes a comment (with its replies) or a reply
        server.on("Behavior/DeleteComment", call -> {
            StubState.User me = UserEndpoints.self(call);
            DynamicStore.Comment c = comment(store, call.str("CommentId"));
            if (!c.userId.equals(me.id)) {
                throw new StubServer.ApiError(403, "只能删除自己的评论");
            }
            store.deleteComment(c);
            return null;
        });

        // Who liked an item or a comment, and who shared an item, each with their friend state
        server.on("Behavior/GetSupportAllList", call -> {
            StubState.User me = UserEndpoints.self(call);
            DynamicStore.Item item = existing(store, call.str("FkValue"));
            List<String> who = new ArrayList<>(store.likes.getOrDefault(item.id, Collections.<String>emptySet()));
            Collections.sort(who);
            JSONArray rows = new JSONArray();
            for (String userId : DynamicEndpoints.page(who, DynamicEndpoints.pageNum(call),
                    DynamicEndpoints.pageSize(call))) {
                JSONObject row = personRow(server, me, userId);
                row.put("SupporttId", item.id + "-" + userId);
                rows.add(row);
            }
            return DynamicEndpoints.rows(rows);
        });
        server.on("Behavior/GetForwartList", call -> {
            StubState.User me = UserEndpoints.self(call);
            DynamicStore.Item item = existing(store, call.str("FkValue"));
            List<String> who = new ArrayList<>(store.forwarders.getOrDefault(item.id, Collections.<String>emptyList()));
            Collections.reverse(who);
            JSONArray rows = new JSONArray();
            for (String userId : DynamicEndpoints.page(new ArrayList<>(new LinkedHashSet<>(who)),
                    DynamicEndpoints.pageNum(call), DynamicEndpoints.pageSize(call))) {
                JSONObject row = personRow(server, me, userId);
                row.put("ForwartId", item.id + "-" + userId);
                rows.add(row);
            }
            return DynamicEndpoints.rows(rows);
        });

        // A question with whether the caller follows it; its answers come page by page
        server.on("UserQuestion/GetUserQuestionDetail", call -> {
            StubState.User me = UserEndpoints.self(call);
            DynamicStore.Question q = question(store, call.str("UserQuesId"));
            JSONObject detail = DynamicEndpoints.authorRow(server, q.userId);
            detail.put("UserQuesId", q.id);
            detail.put("QuesTitle", q.title);
            detail.put("Content", q.content);
            detail.put("LikeCount", String.valueOf(store.likeCount(q.id)));
            detail.put("AnswerCount", String.valueOf(q.answers.size()));
            detail.put("CreateOn", q.createOn);
            detail.put("IsAttention", profile.follows(me.id, ATTENTION_QUESTION, q.id) ? "1" : "0");
            detail.put("Answers", new JSONArray());
            detail.put("ImageList", urls(server, q.images));
            detail.put("CircleId", q.circleId);
            detail.put("QuesState", store.adoptions.containsKey(q.id) ? QUESTION_ADOPTED : "1");
            return detail;
        });
        server.on("UserAnswer/GetQuestionAnswerDataList", call -> {
            StubState.User me = UserEndpoints.self(call);
            DynamicStore.Question q = question(store, call.str("UserQuesId"));
            JSONArray rows = new JSONArray();
            for (DynamicStore.Answer a : DynamicEndpoints.page(DynamicEndpoints.newest(q.answers, x -> true),
                    DynamicEndpoints.pageNum(call), DynamicEndpoints.pageSize(call))) {
                JSONObject row = itemCounts(server, store, me, a);
                row.put("AnswerId", a.id);
                row.put("Content", a.content);
                row.put("AnswerImgs", urls(server, a.images));
                rows.add(row);
            }
            return DynamicEndpoints.rows(rows);
        });
        // An answer with its question, whether the caller follows its author, and its adoption
        server.on("UserAnswer/GetAnswerDetail", call -> {
            StubState.User me = UserEndpoints.self(call);
            DynamicStore.Answer a = answer(store, call.str("AnswerId"));
            DynamicStore.Question q = a.question;
            JSONObject detail = itemCounts(server, store, me, a);
            detail.put("AnswerId", a.id);
            detail.put("Content", a.content);
            detail.put("AnswerImages", urls(server, a.images));
            detail.put("UserQuesId", q.id);
            detail.put("QuesTitle", q.title);
            detail.put("QuesContent", q.content);
            detail.put("QuesUserId", q.userId);
            detail.put("QuesImages", urls(server, q.images));
            detail.put("AnswerCount", String.valueOf(q.answers.size()));
            detail.put("IsAttention", profile.follows(me.id, ProfileEndpoints.ATTENTION_USER, a.userId) ? "1" : "0");
            detail.put("IsAdopt", a.id.equals(store.adoptions.get(q.id)) ? "1" : "0");
            detail.put("QuesState", store.adoptions.containsKey(q.id) ? QUESTION_ADOPTED : "1");
            return detail;
        });
        // The asker adopts one answer of someone else's to their question
        server.on("UserAnswer/Adopt", call -> {
            StubState.User me = UserEndpoints.self(call);
            DynamicStore.Answer a = answer(store, call.str("AnswerId"));
            if (!a.question.userId.equals(me.id)) {
                throw new StubServer.ApiError(403, "只有提问者可以采纳回答");
            }
            if (a.userId.equals(me.id)) {
                throw new StubServer.ApiError(400, "不能采纳自己的回答");
            }
            String adopted = store.adoptions.putIfAbsent(a.question.id, a.id);
            if (adopted != null && !adopted.equals(a.id)) {
                throw new StubServer.ApiError(400, "该问题已采纳其他回答");
            }
            return null;
        });

        // A vote with every option's count and the caller's own choice (VoteResult, empty before voting)
        server.on("UserVote/GetUserVoteDetail", call -> {
            StubState.User me = UserEndpoints.self(call);
            DynamicStore.Vote v = vote(store, call.str("VoteId"));
            JSONObject detail = DynamicEndpoints.authorRow(server, v.userId);
            detail.put("VoteId", v.id);
            detail.put("VoteTitle", v.title);
            detail.put("Content", v.content);
            detail.put("VoteType", v.voteType);
            detail.put("AnswerCount", String.valueOf(v.answers.size()));
            detail.put("LikeCount", String.valueOf(store.likeCount(v.id)));
            detail.put("CreateOn", v.createOn);
            detail.put("IsAttention", profile.follows(me.id, ATTENTION_VOTE, v.id) ? "1" : "0");
            JSONArray options = new JSONArray();
            for (DynamicStore.VoteOption o : v.options) {
                JSONObject option = new JSONObject(true);
                option.put("VoteOptionId", o.id);
                option.put("OptionContent", o.content);
                option.put("OptionValue", o.value);
                option.put("VoteCount", String.valueOf(store.votesFor(v, o.id)));
                options.add(option);
            }
            detail.put("VoteOptions", options);
            JSONArray result = new JSONArray();
            for (String optionId : store.ballot(me.id, v)) {
                JSONObject chosen = new JSONObject(true);
                chosen.put("VoteOptionId", optionId);
                result.add(chosen);
            }
            detail.put("VoteResult", result);
            return detail;
        });
        // One ballot per user: one option of a single-choice vote, one or more of a multiple-choice one
        server.on("UserVote/AddVoteOpion", call -> {
            StubState.User me = UserEndpoints.self(call);
            DynamicStore.Vote v = vote(store, call.str("VoteId"));
            List<String> chosen = new ArrayList<>();
            for (String id : call.str("VoteOptionId").split(",")) {
                if (!id.trim().isEmpty() && !chosen.contains(id.trim())) {
                    chosen.add(id.trim());
                }
            }
            if (chosen.isEmpty()) {
                throw new StubServer.ApiError(400, "请选择投票");
            }
            for (String id : chosen) {
                if (v.option(id) == null) {
                    throw new StubServer.ApiError(400, "投票选项不存在");
                }
            }
            if ("0".equals(v.voteType) && chosen.size() > 1) {
                throw new StubServer.ApiError(400, "单选投票只能选择一项");
            }
            if (!store.ballot(me.id, v).isEmpty()) {
                throw new StubServer.ApiError(400, "您已经投过票了");
            }
            store.vote(me.id, v, chosen);
            return null;
        });
        server.on("UserVote/GetUserVoteAnswerList", call -> {
            StubState.User me = UserEndpoints.self(call);
            DynamicStore.Vote v = vote(store, call.str("VoteId"));
            JSONArray rows = new JSONArray();
            for (DynamicStore.VoteAnswer a : DynamicEndpoints.page(DynamicEndpoints.newest(v.answers, x -> true),
                    DynamicEndpoints.pageNum(call), DynamicEndpoints.pageSize(call))) {
                JSONObject row = itemCounts(server, store, me, a);
                if (!"1".equals(a.isRealName) && !a.displayName.isEmpty()) {
                    row.put("NickName", a.displayName);
                }
                row.put("VoteAnswerId", a.id);
                row.put("Content", a.content);
                row.put("IsAdopt", "0");
                row.put("ImageList", urls(server, a.images));
                rows.add(row);
            }
            return DynamicEndpoints.rows(rows);
        });

        // A column article with whether the caller subscribes to its author's column
        server.on("UserColumn/GetColumnDetail", call -> {
            StubState.User me = UserEndpoints.self(call);
            DynamicStore.Item item = existing(store, call.str("UserColumnId"));
            if (!(item instanceof DynamicStore.Column)) {
                throw new StubServer.ApiError(400, "专栏文章不存在");
            }
            DynamicStore.Column c = (DynamicStore.Column) item;
            JSONObject detail = itemCounts(server, store, me, c);
            detail.put("UserColumnId", c.id);
            detail.put("ColumnTitle", c.title);
            detail.put("Content", c.content);
            detail.put("ColumnType", c.columnType);
            detail.put("IsSubscribe", store.subscribed(me.id, c.userId) ? "1" : "0");
            detail.put("ImageList", urls(server, c.images));
            detail.put("Comments", new JSONArray());
            detail.put("RecommendArticles", new JSONArray());
            return detail;
        });
        // Subscribing (IsSubscribe "1") to a column article subscribes to its author's column
        server.on("Behavior/AddSubscribe", call -> {
            StubState.User me = UserEndpoints.self(call);
            DynamicStore.Item item = existing(store, call.str("FkValue"));
            if (item.userId.equals(me.id)) {
                throw new StubServer.ApiError(400, "不能订阅自己的专栏");
            }
            store.subscribe(me.id, item.userId, "1".equals(call.str("IsSubscribe")));
            return null;
        });
        // A headline article: read once more; one with its own source link (IsSystem "0") shows that page
        server.on("HeadLineFeed/GetHeadLineFeedDetail", call -> {
            StubState.User me = UserEndpoints.self(call);
            DynamicStore.Item item = existing(store, call.str("ContentId"));
            if (!(item instanceof DynamicStore.Headline)) {
                throw new StubServer.ApiError(400, "文章不存在");
            }
            DynamicStore.Headline h = (DynamicStore.Headline) item;
            int reads = h.readNum.incrementAndGet();
            JSONObject detail = new JSONObject(true);
            StubState.User author = server.state.userById(h.userId);
            detail.put("ArticleId", h.id);
            detail.put("Title", h.title);
            detail.put("Author", author == null ? h.sourceName : author.nickName);
            detail.put("PublicTime", h.createOn);
            detail.put("SourceName", h.sourceName);
            detail.put("IsBest", "0");
            detail.put("LikeCount", String.valueOf(store.likeCount(h.id)));
            detail.put("ForwartCount", String.valueOf(store.forwardCount(h.id)));
            detail.put("CommentCount", String.valueOf(store.commentCount(h.id)));
            detail.put("InNum", "0");
            detail.put("ReadNum", String.valueOf(reads));
            detail.put("StaticUrl", "");
            detail.put("SourceUrl", h.sourceUrl);
            detail.put("IsSelfLike", store.likedBy(h.id, me.id) ? "1" : "0");
            detail.put("IsSystem", h.sourceUrl.isEmpty() ? "1" : "0");
            detail.put("Content", h.content);
            detail.put("CircleId", h.circleId);
            detail.put("ImageList", urls(server, h.images));
            detail.put("Comments", new JSONArray());
            detail.put("RecommendArticles", new JSONArray());
            return detail;
        });
        // A 职Q post under its alias, with whether the caller follows it
        server.on("CareerQuestionFeed/GetCareerQuestionFeedDetail", call -> {
            StubState.User me = UserEndpoints.self(call);
            DynamicStore.Item item = existing(store, call.str("ContentId"));
            if (!(item instanceof DynamicStore.CareerQ)) {
                throw new StubServer.ApiError(400, "职Q不存在");
            }
            DynamicStore.CareerQ q = (DynamicStore.CareerQ) item;
            JSONObject detail = DynamicEndpoints.careerQRow(server, store, me, q);
            StubState.User author = server.state.userById(q.userId);
            detail.put("NickName", author == null ? "" : author.nickName);
            detail.put("PhotoBig", author == null ? "" : server.url(author.photoBig));
            detail.put("IsAttention", profile.follows(me.id, ATTENTION_CAREER_Q, q.id) ? "1" : "0");
            detail.put("Comments", new JSONArray());
            return detail;
        });
        // A report of an item or a user, with a reason (1-5), a remark and uploaded pictures
        server.on("Behavior/AddTipoff", call -> {
            StubState.User me = UserEndpoints.self(call);
            String fkValue = call.str("FkValue");
            if (store.item(fkValue) == null && server.state.userById(fkValue) == null) {
                throw new StubServer.ApiError(400, "举报的内容不存在");
            }
            String reason = call.str("TipOffReason");
            if (!reason.matches("[1-5]")) {
                throw new StubServer.ApiError(400, "请选择举报原因");
            }
            JSONObject report = new JSONObject(true);
            report.put("UserId", me.id);
            report.put("ModuleType", call.str("ModuleType"));
            report.put("FkValue", fkValue);
            report.put("TipOffReason", reason);
            report.put("TipOffContent", TIP_OFF_REASONS[Integer.parseInt(reason) - 1]);
            report.put("Remark", call.str("Remark"));
            JSONArray images = call.body.getJSONArray("ImageList");
            report.put("ImageList", images == null ? new JSONArray() : images);
            store(server).tipOffs.add(report);
            return null;
        });
    }

    /** A comment row (CommentListEntity.RowsBean) with its latest reply as CommentAnswer. */
    static JSONObject commentRow(StubServer server, DynamicStore store, StubState.User me, DynamicStore.Comment c) {
        JSONObject row = DynamicEndpoints.authorRow(server, c.userId);
        row.put("CommentId", c.id);
        row.put("Content", c.content);
        row.put("HideName", c.hideName);
        row.put("HideNameUrl", server.url(c.hideNameUrl));
        row.put("Code", store.careerCode(c.userId));
        row.put("IsCert", "0");
        row.put("LikeCount", String.valueOf(store.likeCount(c.id)));
        row.put("IsSelfLike", store.likedBy(c.id, me.id) ? "1" : "0");
        row.put("UserFeedId", c.fkValue);
        List<DynamicStore.Comment> replies = store.replies(c);
        JSONObject answer = new JSONObject(true);
        DynamicStore.Comment latest = replies.isEmpty() ? null : replies.get(replies.size() - 1);
        StubState.User replier = latest == null ? null : server.state.userById(latest.userId);
        answer.put("AnswerName", replier == null ? "" : replier.nickName);
        answer.put("Content", latest == null ? "" : latest.content);
        // "" when there is none: the rows show the reply preview only for a count
        answer.put("AnswerCount", replies.isEmpty() ? "" : String.valueOf(replies.size()));
        answer.put("CommentId", latest == null ? "" : latest.id);
        answer.put("UserId", latest == null ? "" : latest.userId);
        row.put("CommentAnswer", answer);
        return row;
    }

    /** A reply row (ReplyCommentListEntity.RowsBean): CommentId is its comment's, AnswerId its own. */
    static JSONObject replyRow(StubServer server, DynamicStore store, StubState.User me, DynamicStore.Comment r) {
        JSONObject row = DynamicEndpoints.authorRow(server, r.userId);
        StubState.User answered = server.state.userById(r.beAnsweredId);
        row.put("CommentId", r.parent.id);
        row.put("AnswerId", r.id);
        row.put("IsCert", "0");
        row.put("BeAnsweredId", r.beAnsweredId);
        row.put("BeAnswerUserName", answered == null ? "" : answered.nickName);
        row.put("Content", r.content);
        row.put("LikeCount", String.valueOf(store.likeCount(r.id)));
        row.put("IsSelfLike", store.likedBy(r.id, me.id) ? "1" : "0");
        return row;
    }

    /** A user in a like or share list, with the caller's friend state ("-1" for the caller). */
    private static JSONObject personRow(StubServer server, StubState.User me, String userId) {
        JSONObject row = DynamicEndpoints.authorRow(server, userId);
        StubState.User user = server.state.userById(userId);
        row.put("BigIndustryName", "");
        row.put("CareerName", "");
        row.put("IsFriend", user == null || user == me ? "-1" : VisitorEndpoints.friendState(server, me, user));
        return row;
    }

    /** The author and counts of an item, with the feed row that shows it (UserFeedId, "" when none). */
    private static JSONObject itemCounts(StubServer server, DynamicStore store, StubState.User me,
                                         DynamicStore.Item item) {
        JSONObject row = DynamicEndpoints.authorRow(server, item.userId);
        DynamicStore.Feed feed = feedOf(store, item.id);
        row.put("UserFeedId", feed == null ? "" : feed.id);
        row.put("LikeCount", String.valueOf(store.likeCount(item.id)));
        row.put("ForwartCount", String.valueOf(store.forwardCount(item.id)
                + (feed == null ? 0 : store.forwardCount(feed.id))));
        row.put("CommentCount", String.valueOf(store.commentCount(item.id)));
        row.put("StoreCount", "0");
        row.put("IsSelfLike", store.likedBy(item.id, me.id) ? "1" : "0");
        row.put("CreateOn", item.createOn);
        return row;
    }

    /** The feed row its author's publishing made for an item, or null. */
    static DynamicStore.Feed feedOf(DynamicStore store, String itemId) {
        for (DynamicStore.Feed f : store.feeds) {
            if (!f.deleted && f.fkValue.equals(itemId) && f.contentType != DynamicStore.FEED_FORWARD) {
                return f;
            }
        }
        return null;
    }

    private static DynamicStore.Item existing(DynamicStore store, String id) {
        DynamicStore.Item item = store.item(id);
        if (item == null) {
            throw new StubServer.ApiError(400, "内容不存在");
        }
        if (item instanceof DynamicStore.Feed && ((DynamicStore.Feed) item).deleted) {
            throw new StubServer.ApiError(DELETED, "该动态已被删除");
        }
        return item;
    }

    private static DynamicStore.Comment comment(DynamicStore store, String id) {
        DynamicStore.Item item = store.item(id);
        if (!(item instanceof DynamicStore.Comment)) {
            throw new StubServer.ApiError(400, "评论不存在");
        }
        return (DynamicStore.Comment) item;
    }

    private static DynamicStore.Question question(DynamicStore store, String id) {
        DynamicStore.Item item = store.item(id);
        if (!(item instanceof DynamicStore.Question)) {
            throw new StubServer.ApiError(DELETED, "该问题已被删除");
        }
        return (DynamicStore.Question) item;
    }

    private static DynamicStore.Answer answer(DynamicStore store, String id) {
        DynamicStore.Item item = store.item(id);
        if (!(item instanceof DynamicStore.Answer)) {
            throw new StubServer.ApiError(DELETED, "该回答已被删除");
        }
        return (DynamicStore.Answer) item;
    }

    private static DynamicStore.Vote vote(DynamicStore store, String id) {
        DynamicStore.Item item = store.item(id);
        if (!(item instanceof DynamicStore.Vote)) {
            throw new StubServer.ApiError(DELETED, "该投票已被删除");
        }
        return (DynamicStore.Vote) item;
    }

    private static String required(StubServer.Call call, String key, String message) {
        String value = call.str(key);
        if (value.isEmpty()) {
            throw new StubServer.ApiError(400, message);
        }
        return value;
    }

    private static JSONArray urls(StubServer server, List<String> paths) {
        JSONArray urls = new JSONArray();
        for (String path : paths) {
            urls.add(server.url(path));
        }
        return urls;
    }
}
