package com.bj.zchj.stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The publishing paths of the API server stand-in (see StubServer): a dynamic, a 职Q, a question,
 * a vote, a column article, an external link, and the answers to a question or a vote. Each adds
 * its item to DynamicStore and, except the anonymous 职Q, a row of the author's friends feed that
 * shows it (a forward into the feed is DynamicEndpoints' Behavior/AddForwart). Pictures come as the
 * ids Common/ImgUpload gave (each picture's whole image id, then its thumbnail id), a column's as
 * the URLs it gave. The input rules are the publish screens' own.
 */
public final class PublishEndpoints {

    private static final String UPLOADS = "/UploadFiles/";

    private PublishEndpoints() {
    }

    public static void register(StubServer server) {
        DynamicStore store = DynamicStore.of(server);

        // FeedType "1": text with up to 9 pictures, optionally in a circle
        server.on("Feed/AddUserFeed", call -> {
            StubState.User me = UserEndpoints.self(call);
            String content = required(call, "Content", "请输入动态内容");
            List<String> images = uploaded(server, call, 9);
            String circleId = circleId(store, call);
            store.addFeed(me, DynamicStore.FEED_DYNAMIC, content, images, circleId, "");
            return null;
        });
        // 职Q: shown under the alias or company given (HideName), never in the friends feed
        server.on("CareerQuestionFeed/AddCareerQuestionFeed", call -> {
            StubState.User me = UserEndpoints.self(call);
            String content = required(call, "Content", "请输入内容");
            DynamicStore.CareerQ q = store.addCareerQ(me, content, call.str("HideName"), call.str("HideNameUrl"),
                    uploaded(server, call, 9));
            q.careerQType = call.str("CareerQType").matches("[1-9]") ? Integer.parseInt(call.str("CareerQType")) : 1;
            return DynamicEndpoints.careerQRow(server, store, me, q);
        });
        // A question of 8 or more characters, up to 3 pictures, optionally in a circle
        server.on("UserQuestion/Add", call -> {
            StubState.User me = UserEndpoints.self(call);
            String title = required(call, "QuesTitle", "请输入问题");
            if (title.length() < 8) {
                throw new StubServer.ApiError(400, "请输入问题在8个字以上");
            }
            DynamicStore.Question q = store.addQuestion(me, title, call.str("Content"), uploaded(server, call, 3),
                    circleId(store, call));
            DynamicStore.Feed feed = store.addFeed(me, DynamicStore.FEED_QUESTION, "", null, q.circleId, q.id);
            JSONObject row = DynamicEndpoints.questionRow(server, store, me, q, null);
            row.put("UserFeedId", feed.id);
            row.put("AnswerCount", "0");
            row.put("QuesCreateOn", q.createOn);
            row.put("Images", urls(server, q.images));
            return row;
        });
        // An answer to an existing question, in the question's circle unless one is given
        server.on("UserAnswer/Add", call -> {
            StubState.User me = UserEndpoints.self(call);
            DynamicStore.Item item = store.item(call.str("UserQuesId"));
            if (!(item instanceof DynamicStore.Question)) {
                throw new StubServer.ApiError(400, "问题不存在");
            }
            String content = required(call, "Content", "请输入回答内容");
            DynamicStore.Answer a = store.addAnswer(me, (DynamicStore.Question) item, content,
                    uploaded(server, call, 9), circleId(store, call));
            DynamicStore.Feed feed = store.addFeed(me, DynamicStore.FEED_ANSWER, "", null, a.circleId, a.id);
            JSONObject row = answerRow(server, me, a, feed);
            row.put("AnswerId", a.id);
            row.put("RealName", me.realName);
            row.put("AnswerImgs", urls(server, a.images));
            return row;
        });
        // A vote: a question of 8 to 30 characters and at least two options, none empty
        server.on("UserVote/AddUserVote", call -> {
            StubState.User me = UserEndpoints.self(call);
            String title = required(call, "VoteTitle", "请输入问题");
            if (title.length() < 8 || title.length() > 30) {
                throw new StubServer.ApiError(400, "输入问题（8～30字）");
            }
            JSONArray list = call.body.getJSONArray("VoteOptionList");
            List<String[]> options = new ArrayList<>();
            for (int i = 0; list != null && i < list.size(); i++) {
                JSONObject option = list.getJSONObject(i);
                String text = str(option, "OptionContent");
                if (text.isEmpty()) {
                    throw new StubServer.ApiError(400, "请选项内容后再加选项");
                }
                String value = str(option, "OptionValue");
                options.add(new String[]{value.isEmpty() ? String.valueOf(i) : value, text});
            }
            if (options.size() < 2) {
                throw new StubServer.ApiError(400, "亲~至少添加两个选项哦");
            }
            String type = call.str("VoteType");
            if (!"0".equals(type) && !"1".equals(type)) {
                throw new StubServer.ApiError(400, "请选择投票类型");
            }
            DynamicStore.Vote v = store.addVote(me, title, call.str("Content"), type, options,
                    uploaded(server, call, 9));
            store.addFeed(me, DynamicStore.FEED_VOTE, "", null, "", v.id);
            return null;
        });
        // An opinion on a vote, for one of its options or for none ("")
        server.on("UserVote/AddUserVoteAnswer", call -> {
            StubState.User me = UserEndpoints.self(call);
            DynamicStore.Item item = store.item(call.str("VoteId"));
            if (!(item instanceof DynamicStore.Vote)) {
                throw new StubServer.ApiError(400, "投票不存在");
            }
            DynamicStore.Vote vote = (DynamicStore.Vote) item;
            String optionId = call.str("VoteOptionId");
            if (!optionId.isEmpty() && vote.option(optionId) == null) {
                throw new StubServer.ApiError(400, "投票选项不存在");
            }
            String content = required(call, "Content", "请输入内容");
            DynamicStore.VoteAnswer a = store.addVoteAnswer(me, vote, optionId, content, call.str("IsRealName"),
                    call.str("DisplayName"), uploaded(server, call, 9));
            DynamicStore.Feed feed = store.addFeed(me, DynamicStore.FEED_VOTE_ANSWER, "", null, "", a.id);
            JSONObject row = answerRow(server, me, a, feed);
            row.put("VoteAnswerId", a.id);
            row.put("IsAdopt", "0");
            row.put("ImageList", urls(server, a.images));
            return row;
        });
        // A column article: a title of up to 30 characters and a body of 250 to 2000
        server.on("UserColumn/AddColumn", call -> {
            StubState.User me = UserEndpoints.self(call);
            String title = required(call, "ColumnTitle", "请输入标题（1～30字）");
            String content = call.str("Content");
            if (title.length() > 30) {
                throw new StubServer.ApiError(400, "请输入标题（1～30字）");
            }
            if (content.length() < 250 || content.length() > 2000) {
                throw new StubServer.ApiError(400, "请输入正文（250～2000字）");
            }
            String type = "1".equals(call.str("ColumnType")) ? "1" : "2";
            List<String> images = new ArrayList<>();
            JSONArray list = call.body.getJSONArray("ImageList");
            for (int i = 0; list != null && i < list.size(); i++) {
                images.add(list.getString(i));
            }
            if (images.size() > 9) {
                throw new StubServer.ApiError(400, "最多上传9张图片");
            }
            DynamicStore.Column c = store.addColumn(me, title, content, type, images);
            store.addFeed(me, DynamicStore.FEED_COLUMN, "", null, "", c.id);
            return null;
        });
        // A link shared in from another app: a headline article with the sharer's words on it
        server.on("HeadLineFeed/AddHeadLineFeed", call -> {
            StubState.User me = UserEndpoints.self(call);
            String url = call.str("SourceUrl");
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                throw new StubServer.ApiError(400, "分享的链接无效");
            }
            String title = call.str("Title").isEmpty() ? url : call.str("Title");
            String host = url.replaceFirst("^https?://", "").replaceFirst("[/?#].*$", "");
            DynamicStore.Headline h = store.addHeadline(me, "", title, host, url, "", null);
            store.addFeed(me, DynamicStore.FEED_HEADLINE, call.str("FeedContent"), null, "", h.id);
            return null;
        });
    }

    /** A trimmed body value that must not be empty. */
    private static String required(StubServer.Call call, String key, String message) {
        String value = call.str(key);
        if (value.isEmpty()) {
            throw new StubServer.ApiError(400, message);
        }
        return value;
    }

    /** The circle named by CircleId ("" for none); an unknown one is refused. */
    private static String circleId(DynamicStore store, StubServer.Call call) {
        String id = call.str("CircleId");
        if (!id.isEmpty() && store.circle(id) == null) {
            throw new StubServer.ApiError(400, "圈子不存在");
        }
        return id;
    }

    /**
     * The pictures of ImageList as their stored paths: the whole image of each uploaded picture (a
     * thumbnail id whose whole image is listed too adds nothing). Ids Common/ImgUpload did not give
     * are refused.
     */
    private static List<String> uploaded(StubServer server, StubServer.Call call, int max) {
        JSONArray list = call.body.getJSONArray("ImageList");
        List<String> ids = new ArrayList<>();
        for (int i = 0; list != null && i < list.size(); i++) {
            ids.add(list.getString(i));
        }
        List<String> paths = new ArrayList<>();
        for (String id : ids) {
            if (id.endsWith("_thum") && ids.contains(id.substring(0, id.length() - "_thum".length()))) {
                continue;
            }
            String path = stored(server, id);
            if (path == null) {
                throw new StubServer.ApiError(400, "图片不存在");
            }
            paths.add(path);
        }
        if (paths.size() > max) {
            throw new StubServer.ApiError(400, "最多上传" + max + "张图片");
        }
        return paths;
    }

    /** The path an upload id is served under (its name plus the file's extension), or null. */
    private static String stored(StubServer server, String id) {
        if (id == null || id.isEmpty() || id.contains("/")) {
            return null;
        }
        String prefix = UPLOADS + id;
        for (String path : server.state.files.keySet()) {
            if (path.equals(prefix) || path.startsWith(prefix + ".")) {
                return path;
            }
        }
        return null;
    }

    /** The fields an answer row (question or vote) shares: its author, text, counts and feed row. */
    private static JSONObject answerRow(StubServer server, StubState.User me, DynamicStore.Item answer,
                                        DynamicStore.Feed feed) {
        JSONObject row = DynamicEndpoints.authorRow(server, me.id);
        row.put("Content", answer instanceof DynamicStore.Answer ? ((DynamicStore.Answer) answer).content
                : ((DynamicStore.VoteAnswer) answer).content);
        row.put("LikeCount", "0");
        row.put("ForwartCount", "0");
        row.put("CommentCount", "0");
        row.put("StoreCount", "0");
        row.put("IsSelfLike", "0");
        row.put("CreateOn", answer.createOn);
        row.put("UserFeedId", feed.id);
        return row;
    }

    private static JSONArray urls(StubServer server, List<String> paths) {
        JSONArray urls = new JSONArray();
        for (String path : paths) {
            urls.add(server.url(path));
        }
        return urls;
    }

    /** A key of a bean the app serialised: fastjson writes getter names (optionContent for getOptionContent). */
    private static String str(JSONObject o, String key) {
        for (String k : o.keySet()) {
            if (k.equalsIgnoreCase(key)) {
                return o.get(k) == null ? "" : String.valueOf(o.get(k)).trim();
            }
        }
        return "";
    }
}
