package com.bj.zchj.stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The search paths of the API server stand-in (see StubServer): Behavior/FullTextSearch matches
 * the keyword against the server's state (people, the caller's and friends' dynamics, questions
 * with their answers, 职Q, headlines, circles) and Behavior/SuggestSearch gives question titles
 * while the user types. Matches are case-insensitive; the matched words come back wrapped in a
 * highlight font tag in the fields the lists show as HTML. An empty keyword matches nothing.
 */
public final class SearchEndpoints {

    /** FullTextSearch's TypeId: every kind, or one kind (the list it fills). */
    static final String TYPE_ALL = "0";
    static final String TYPE_PEOPLE = "2";
    static final String TYPE_DYNAMIC = "4";
    static final String TYPE_QUESTION = "5";
    static final String TYPE_CAREER_Q = "6";
    static final String TYPE_HEADLINE = "7";
    static final String TYPE_CIRCLE = "10";

    private static final String[] TYPES = {TYPE_ALL, TYPE_PEOPLE, TYPE_DYNAMIC, TYPE_QUESTION, TYPE_CAREER_Q,
            TYPE_HEADLINE, TYPE_CIRCLE};

    private SearchEndpoints() {
    }

    public static void register(StubServer server) {
        DynamicStore store = DynamicStore.of(server);
        StubState state = server.state;

        // One page of each kind the TypeId asks for; the other lists come back empty
        server.on("Behavior/FullTextSearch", call -> {
            StubState.User me = UserEndpoints.self(call);
            String type = type(call);
            String key = call.str("Content");
            int page = DynamicEndpoints.pageNum(call);
            int size = DynamicEndpoints.pageSize(call);
            JSONObject data = new JSONObject(true);
            JSONArray users = new JSONArray();
            JSONArray feeds = new JSONArray();
            JSONArray questions = new JSONArray();
            JSONArray careers = new JSONArray();
            JSONArray heads = new JSONArray();
            JSONArray circles = new JSONArray();
            if (!key.isEmpty()) {
                if (wants(type, TYPE_PEOPLE)) {
                    List<StubState.User> found = new ArrayList<>();
                    for (StubState.User u : state.users) {
                        if (matches(key, u.nickName, u.realName, u.companyName, u.positionName)) {
                            found.add(u);
                        }
                    }
                    for (StubState.User u : DynamicEndpoints.page(found, page, size)) {
                        users.add(userRow(server, me, u, key));
                    }
                }
                if (wants(type, TYPE_DYNAMIC)) {
                    List<DynamicStore.Feed> found = new ArrayList<>();
                    for (DynamicStore.Feed f : DynamicEndpoints.friendFeed(store, me)) {
                        if (matches(key, f.content)) {
                            found.add(f);
                        }
                    }
                    for (DynamicStore.Feed f : DynamicEndpoints.page(found, page, size)) {
                        feeds.add(feedRow(server, store, f, key));
                    }
                }
                if (wants(type, TYPE_QUESTION)) {
                    for (DynamicStore.Question q : DynamicEndpoints.page(questions(store, me, key), page, size)) {
                        questions.add(questionRow(server, store, me, q, key));
                    }
                }
                if (wants(type, TYPE_CAREER_Q)) {
                    List<DynamicStore.CareerQ> found = DynamicEndpoints.newest(store.careerQs,
                            q -> !store.hidden(me.id, q) && matches(key, q.content));
                    for (DynamicStore.CareerQ q : DynamicEndpoints.page(found, page, size)) {
                        careers.add(careerRow(server, store, q, key));
                    }
                }
                if (wants(type, TYPE_HEADLINE)) {
                    List<DynamicStore.Headline> found = DynamicEndpoints.newest(store.headlines,
                            h -> !store.hidden(me.id, h) && matches(key, h.title, h.content));
                    for (DynamicStore.Headline h : DynamicEndpoints.page(found, page, size)) {
                        heads.add(headRow(server, store, h, key));
                    }
                }
                if (wants(type, TYPE_CIRCLE)) {
                    List<DynamicStore.Circle> found = new ArrayList<>();
                    for (DynamicStore.Circle c : store.circles) {
                        if (matches(key, c.name, c.introduce)) {
                            found.add(c);
                        }
                    }
                    for (DynamicStore.Circle c : DynamicEndpoints.page(found, page, size)) {
                        circles.add(DynamicEndpoints.circleRow(server, store, me, c));
                    }
                }
            }
            data.put("UserList", users);
            data.put("FeedList", feeds);
            data.put("QuestionList", questions);
            data.put("CareerList", careers);
            data.put("HeadList", heads);
            data.put("CircleList", circles);
            return data;
        });
        // The titles of the questions a keyword finds (TypeId "5", the only kind suggested)
        server.on("Behavior/SuggestSearch", call -> {
            StubState.User me = UserEndpoints.self(call);
            if (!TYPE_QUESTION.equals(call.str("TypeId"))) {
                throw new StubServer.ApiError(400, "搜索类型错误");
            }
            String key = call.str("Content");
            JSONArray titles = new JSONArray();
            if (!key.isEmpty()) {
                List<DynamicStore.Question> found = DynamicEndpoints.newest(store.questions,
                        q -> !store.hidden(me.id, q) && matches(key, q.title));
                for (DynamicStore.Question q : DynamicEndpoints.page(found, DynamicEndpoints.pageNum(call),
                        DynamicEndpoints.pageSize(call))) {
                    titles.add(mark(q.title, key));
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("QuestionList", titles);
            return data;
        });
    }

    private static String type(StubServer.Call call) {
        String type = call.str("TypeId");
        for (String known : TYPES) {
            if (known.equals(type)) {
                return type;
            }
        }
        throw new StubServer.ApiError(400, "搜索类型错误");
    }

    private static boolean wants(String type, String kind) {
        return TYPE_ALL.equals(type) || kind.equals(type);
    }

    /** Questions whose title, text or an answer holds the keyword, newest first. */
    private static List<DynamicStore.Question> questions(DynamicStore store, StubState.User me, String key) {
        return DynamicEndpoints.newest(store.questions, q -> !store.hidden(me.id, q)
                && (matches(key, q.title, q.content) || answer(q, key) != null));
    }

    /** The latest answer that holds the keyword, or null. */
    private static DynamicStore.Answer answer(DynamicStore.Question q, String key) {
        DynamicStore.Answer found = null;
        for (DynamicStore.Answer a : q.answers) {
            if (matches(key, a.content)) {
                found = a;
            }
        }
        return found;
    }

    static boolean matches(String key, String... texts) {
        String lower = key.toLowerCase(Locale.ROOT);
        for (String text : texts) {
            if (text != null && text.toLowerCase(Locale.ROOT).contains(lower)) {
                return true;
            }
        }
        return false;
    }

    /** The text with each occurrence of the keyword in the highlight colour. */
    static String mark(String text, String key) {
        if (text == null) {
            return "";
        }
        Matcher m = Pattern.compile(Pattern.quote(key), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(out, Matcher.quoteReplacement("<font color='#439AFF'>" + m.group() + "</font>"));
        }
        m.appendTail(out);
        return out.toString();
    }

    /** A SearchAllEntity.UserListBean, IsFriend as the connections part tells it. */
    private static JSONObject userRow(StubServer server, StubState.User me, StubState.User u, String key) {
        JSONObject row = new JSONObject(true);
        row.put("UserId", u.id);
        row.put("NickName", mark(u.nickName, key));
        row.put("CompanyName", mark(u.companyName, key));
        row.put("JobName", mark(u.positionName, key));
        row.put("PhotoImg", server.url(u.photoMiddle));
        row.put("IsFriend", VisitorEndpoints.friendState(server, me, u));
        row.put("IsCert", "0");
        return row;
    }

    private static JSONObject feedRow(StubServer server, DynamicStore store, DynamicStore.Feed f, String key) {
        JSONObject row = DynamicEndpoints.authorRow(server, f.userId);
        row.put("IsCert", "0");
        row.put("UserFeedId", f.id);
        row.put("Content", mark(f.content, key));
        counts(store, row, f.id, store.commentCount(f.id));
        row.put("CreateOn", f.createOn);
        return row;
    }

    /** A SearchAllEntity.QuestionListBean: the question, with the answer that matched (if one did). */
    private static JSONObject questionRow(StubServer server, DynamicStore store, StubState.User me,
                                          DynamicStore.Question q, String key) {
        JSONObject row = DynamicEndpoints.authorRow(server, q.userId);
        DynamicStore.Answer a = answer(q, key);
        DynamicStore.Answer last = q.answers.isEmpty() ? null : q.answers.get(q.answers.size() - 1);
        row.put("UserQuesId", q.id);
        row.put("QuesTitle", mark(q.title, key));
        row.put("QuesContent", mark(q.content, key));
        // As in the Q&A lists, the comment count is the number of answers
        counts(store, row, q.id, q.answers.size());
        row.put("AnswerCount", String.valueOf(q.answers.size()));
        row.put("CreateOn", q.createOn);
        row.put("QuesCreateOn", last == null ? q.createOn : last.createOn);
        row.put("AnswerId", a == null ? "" : a.id);
        row.put("Abstract", a == null ? "" : mark(a.content, key));
        row.put("IsSelfLike", store.likedBy(q.id, me.id) ? "1" : "0");
        for (int i = 0; i < 3; i++) {
            row.put("ImageUrl" + (i + 1), i < q.images.size() ? server.url(q.images.get(i)) : "");
        }
        DynamicStore.Circle c = store.circle(q.circleId);
        row.put("CircleId", q.circleId);
        row.put("CircleName", c == null ? "" : c.name);
        row.put("HotValue", String.valueOf(q.answers.size() + store.likeCount(q.id)));
        return row;
    }

    private static JSONObject careerRow(StubServer server, DynamicStore store, DynamicStore.CareerQ q, String key) {
        JSONObject row = new JSONObject(true);
        StubState.User author = server.state.userById(q.userId);
        row.put("Code", store.careerCode(q.userId));
        row.put("UserId", q.userId);
        row.put("HideName", q.hideName);
        row.put("HideNameUrl", server.url(q.hideNameUrl));
        row.put("CompanyName", author == null ? "" : author.companyName);
        row.put("JobName", author == null ? "" : author.positionName);
        row.put("UserCareerQId", q.id);
        row.put("Content", mark(q.content, key));
        counts(store, row, q.id, store.commentCount(q.id));
        row.put("CreateOn", q.createOn);
        return row;
    }

    private static JSONObject headRow(StubServer server, DynamicStore store, DynamicStore.Headline h, String key) {
        JSONObject row = new JSONObject(true);
        StubState.User author = server.state.userById(h.userId);
        row.put("ArticleId", h.id);
        row.put("Title", mark(h.title, key));
        row.put("Author", author == null ? "" : author.nickName);
        row.put("PublicTime", h.createOn);
        row.put("SourceName", h.sourceName);
        counts(store, row, h.id, store.commentCount(h.id));
        row.put("FirstImg", h.images.isEmpty() ? "" : server.url(h.images.get(0)));
        row.put("InNum", String.valueOf(h.readNum.get()));
        return row;
    }

    private static void counts(DynamicStore store, JSONObject row, String id, int comments) {
        row.put("LikeCount", String.valueOf(store.likeCount(id)));
        row.put("ForwartCount", String.valueOf(store.forwardCount(id)));
        row.put("CommentCount", String.valueOf(comments));
    }
}
