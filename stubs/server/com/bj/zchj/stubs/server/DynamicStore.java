package com.bj.zchj.stubs.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The dynamic area's state of the API server stand-in (see StubServer, DynamicEndpoints): the
 * friends feed's items, 职Q, questions and answers, votes and their answers, column articles,
 * headline articles, circles, and what users did
 * to them (likes, forwards, shields, circle follows). Every item gets an id from StubState.nextId,
 * so an id names one item across all kinds (a like or a shield is kept by id alone).
 * The parts that publish (Feed/AddUserFeed, AddCareerQuestionFeed, UserQuestion/Add, UserAnswer/Add,
 * AddHeadLineFeed, AddUserVote, AddUserVoteAnswer, AddColumn), comment or run circles add through the add...
 * methods here, and the feeds show
 * what they added.
 */
public class DynamicStore {

    /** The feed item types (ContentType) the friends feed knows. */
    public static final int FEED_DYNAMIC = 1;
    public static final int FEED_HEADLINE = 2;
    public static final int FEED_CAREER_Q = 3;
    public static final int FEED_QUESTION = 4;
    public static final int FEED_ANSWER = 5;
    public static final int FEED_VOTE = 6;
    public static final int FEED_VOTE_ANSWER = 7;
    public static final int FEED_COLUMN = 10;
    public static final int FEED_FORWARD = 15;

    /** Everything published has these: who, when, and its place in publishing order. */
    public abstract static class Item {
        public final String id;
        public final String userId;
        public final long seq;
        public final String createOn;
        public final List<String> images = new CopyOnWriteArrayList<>();
        /** The circle it was posted in, "" for none. */
        public volatile String circleId = "";

        Item(String id, String userId, long seq) {
            this.id = id;
            this.userId = userId;
            this.seq = seq;
            this.createOn = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        }
    }

    /**
     * One row of the friends feed. A dynamic (type 1) has its own text and pictures; the other
     * types show a card of the item named by fkValue (a headline, 职Q, question, answer, vote,
     * column, or for a forward (15) the forwarded feed item), with the poster's words as content.
     */
    public static class Feed extends Item {
        public final int contentType;
        public final String content;
        public final String fkValue;
        public volatile boolean deleted;

        Feed(String id, String userId, long seq, int contentType, String content, String fkValue) {
            super(id, userId, seq);
            this.contentType = contentType;
            this.content = content;
            this.fkValue = fkValue;
        }
    }

    /** An anonymous career question (职Q), shown under the poster's alias or company. */
    public static class CareerQ extends Item {
        public final String content;
        public final String hideName;
        public final String hideNameUrl;
        /** CareerQType as posted ("1": text with pictures). */
        public volatile int careerQType = 1;

        CareerQ(String id, String userId, long seq, String content, String hideName, String hideNameUrl) {
            super(id, userId, seq);
            this.content = content;
            this.hideName = hideName;
            this.hideNameUrl = hideNameUrl;
        }
    }

    public static class Question extends Item {
        public final String title;
        public final String content;
        /** Its answers, oldest first. */
        public final List<Answer> answers = new CopyOnWriteArrayList<>();

        Question(String id, String userId, long seq, String title, String content) {
            super(id, userId, seq);
            this.title = title;
            this.content = content;
        }
    }

    public static class Answer extends Item {
        public final Question question;
        public final String content;

        Answer(String id, String userId, long seq, Question question, String content) {
            super(id, userId, seq);
            this.question = question;
            this.content = content;
        }
    }

    /** An industry headline article in a channel (NavId), e.g. a link a user shared in. */
    public static class Headline extends Item {
        public final String navId;
        public final String title;
        public final String sourceName;
        public final String sourceUrl;
        public final String content;
        public final AtomicInteger readNum = new AtomicInteger();

        Headline(String id, String userId, long seq, String navId, String title, String sourceName, String sourceUrl,
                 String content) {
            super(id, userId, seq);
            this.navId = navId;
            this.title = title;
            this.sourceName = sourceName;
            this.sourceUrl = sourceUrl;
            this.content = content;
        }
    }

    /** A circle the server runs; users follow it. */
    public static class Circle {
        public final String id;
        public final String categoryId;
        public final String name;
        public final String introduce;
        public volatile String image = "";
        public volatile String background = "";
        /** Follower ids, each with when it followed (a publishing-order number). */
        public final Map<String, Long> followers = new ConcurrentHashMap<>();

        Circle(String id, String categoryId, String name, String introduce) {
            this.id = id;
            this.categoryId = categoryId;
            this.name = name;
            this.introduce = introduce;
        }
    }

    /** A vote (投票): a question with options; each user's choice comes with their words (VoteAnswer). */
    public static class Vote extends Item {
        public final String title;
        public final String content;
        /** VoteType as posted: "0" single choice, "1" multiple choice. */
        public final String voteType;
        public final List<VoteOption> options = new CopyOnWriteArrayList<>();
        /** The opinions posted on it (LaunchVoteAnswerUI), oldest first. */
        public final List<VoteAnswer> answers = new CopyOnWriteArrayList<>();

        Vote(String id, String userId, long seq, String title, String content, String voteType) {
            super(id, userId, seq);
            this.title = title;
            this.content = content;
            this.voteType = voteType;
        }

        public VoteOption option(String optionId) {
            for (VoteOption o : options) {
                if (o.id.equals(optionId)) {
                    return o;
                }
            }
            return null;
        }
    }

    /** One option of a vote: its id, its OptionValue (order as posted) and its text. */
    public static class VoteOption {
        public final String id;
        public final String value;
        public final String content;

        VoteOption(String id, String value, String content) {
            this.id = id;
            this.value = value;
            this.content = content;
        }
    }

    /** An opinion on a vote for one of its options, under the real name ("1") or the company. */
    public static class VoteAnswer extends Item {
        public final Vote vote;
        public final String optionId;
        public final String content;
        public final String isRealName;
        public final String displayName;

        VoteAnswer(String id, String userId, long seq, Vote vote, String optionId, String content, String isRealName,
                   String displayName) {
            super(id, userId, seq);
            this.vote = vote;
            this.optionId = optionId;
            this.content = content;
            this.isRealName = isRealName;
            this.displayName = displayName;
        }
    }

    /** A column article (专栏); its pictures are kept as the URLs the app sent. */
    public static class Column extends Item {
        public final String title;
        public final String content;
        /** ColumnType as posted: "1" original, "2" not. */
        public final String columnType;

        Column(String id, String userId, long seq, String title, String content, String columnType) {
            super(id, userId, seq);
            this.title = title;
            this.content = content;
            this.columnType = columnType;
        }
    }

    /**
     * A download (干货) shared in a circle: its summary and content, and the link and extraction code
     * a download hands out; downloads counts the shares that went out.
     */
    public static class Resource extends Item {
        public final String title;
        public final String summary;
        public final String content;
        public final String linkUrl;
        public final String password;
        public final AtomicInteger downloads = new AtomicInteger();

        Resource(String id, String userId, long seq, String title, String summary, String content, String linkUrl,
                 String password) {
            super(id, userId, seq);
            this.title = title;
            this.summary = summary;
            this.content = content;
            this.linkUrl = linkUrl;
            this.password = password;
        }
    }

    /**
     * A comment on an item (fkValue names it), or with a parent a reply to that comment; beAnsweredId
     * is whom a reply answers. 职Q comments carry the alias or company they were written under.
     */
    public static class Comment extends Item {
        public final String fkValue;
        public final Comment parent;
        public final String content;
        public final String hideName;
        public final String hideNameUrl;
        public final String beAnsweredId;

        Comment(String id, String userId, long seq, String fkValue, Comment parent, String content, String hideName,
                String hideNameUrl, String beAnsweredId) {
            super(id, userId, seq);
            this.fkValue = fkValue;
            this.parent = parent;
            this.content = content;
            this.hideName = hideName;
            this.hideNameUrl = hideNameUrl;
            this.beAnsweredId = beAnsweredId;
        }
    }

    private final StubState mState;
    private final AtomicLong mSeq = new AtomicLong();

    public final List<Feed> feeds = new CopyOnWriteArrayList<>();
    public final List<CareerQ> careerQs = new CopyOnWriteArrayList<>();
    public final List<Question> questions = new CopyOnWriteArrayList<>();
    public final List<Headline> headlines = new CopyOnWriteArrayList<>();
    public final List<Vote> votes = new CopyOnWriteArrayList<>();
    public final List<Column> columns = new CopyOnWriteArrayList<>();
    /** Circle categories (id to name) and circles, in the order the server lists them. */
    public final Map<String, String> circleCategories = Collections.synchronizedMap(new java.util.LinkedHashMap<>());
    public final List<Circle> circles = new CopyOnWriteArrayList<>();
    public final List<Resource> resources = new CopyOnWriteArrayList<>();
    /** The columns each user subscribes to: author id to when (a publishing-order number), by subscriber. */
    public final Map<String, Map<String, Long>> subscriptions = new ConcurrentHashMap<>();

    /** Who liked each item, by item id. */
    public final Map<String, Set<String>> likes = new ConcurrentHashMap<>();
    /** How often each item was forwarded or shared out, by item id. */
    public final Map<String, AtomicInteger> forwards = new ConcurrentHashMap<>();
    /** The number of comments of each item, by item id (the comment part keeps the comments). */
    public final Map<String, AtomicInteger> commentCounts = new ConcurrentHashMap<>();
    /** Items each user shielded (by item id) and users whose items each user shielded. */
    public final Map<String, Set<String>> hiddenItems = new ConcurrentHashMap<>();
    public final Map<String, Set<String>> hiddenUsers = new ConcurrentHashMap<>();
    /** Friends of each user (both ways); the connections part adds pairs with befriend. */
    public final Map<String, Set<String>> friends = new ConcurrentHashMap<>();
    /** The newest feed item (seq) each user has seen at the top of the friends feed. */
    public final Map<String, Long> feedSeen = new ConcurrentHashMap<>();
    /** Comments and replies on every item, oldest first (see addComment). */
    public final List<Comment> comments = new CopyOnWriteArrayList<>();
    /** Who forwarded or shared out each item, by item id, oldest first (see forward). */
    public final Map<String, List<String>> forwarders = new ConcurrentHashMap<>();
    /** Each vote's ballots: vote id to each voter's chosen option ids. */
    public final Map<String, Map<String, List<String>>> ballots = new ConcurrentHashMap<>();
    /** The answer each question's asker adopted, by question id. */
    public final Map<String, String> adoptions = new ConcurrentHashMap<>();
    /** The code shown as 【ID:code】 beside each user's 职Q alias. */
    private final Map<String, String> mCareerCodes = new ConcurrentHashMap<>();

    public DynamicStore(StubState state) {
        mState = state;
        // The circles the server runs (the app has no way to make one)
        String finance = addCircleCategory("财税");
        String capital = addCircleCategory("金融");
        addCircle(finance, "财务管理", "预算、核算与报表的日常经验");
        addCircle(finance, "税务筹划", "税收政策解读与筹划实务");
        addCircle(finance, "审计实务", "审计流程、底稿与风险");
        addCircle(capital, "资本市场", "IPO、并购与投融资");
    }

    public static DynamicStore of(StubServer server) {
        return server.state.part(DynamicStore.class, () -> new DynamicStore(server.state));
    }

    private long nextSeq() {
        return mSeq.incrementAndGet();
    }

    public String addCircleCategory(String name) {
        String id = mState.nextId();
        circleCategories.put(id, name);
        return id;
    }

    public Circle addCircle(String categoryId, String name, String introduce) {
        Circle circle = new Circle(mState.nextId(), categoryId, name, introduce);
        circles.add(circle);
        return circle;
    }

    /** A feed item; for card types fkValue names the item the card shows. */
    public Feed addFeed(StubState.User user, int contentType, String content, List<String> images, String circleId,
                        String fkValue) {
        Feed feed = new Feed(mState.nextId(), user.id, nextSeq(), contentType, content == null ? "" : content,
                fkValue == null ? "" : fkValue);
        if (images != null) {
            feed.images.addAll(images);
        }
        feed.circleId = circleId == null ? "" : circleId;
        feeds.add(feed);
        return feed;
    }

    public CareerQ addCareerQ(StubState.User user, String content, String hideName, String hideNameUrl,
                              List<String> images) {
        CareerQ q = new CareerQ(mState.nextId(), user.id, nextSeq(), content, hideName, hideNameUrl);
        if (images != null) {
            q.images.addAll(images);
        }
        careerQs.add(q);
        return q;
    }

    public Question addQuestion(StubState.User user, String title, String content, List<String> images,
                                String circleId) {
        Question q = new Question(mState.nextId(), user.id, nextSeq(), title, content == null ? "" : content);
        if (images != null) {
            q.images.addAll(images);
        }
        q.circleId = circleId == null ? "" : circleId;
        questions.add(q);
        return q;
    }

    /** An answer; it belongs to its question's circle unless given one. */
    public Answer addAnswer(StubState.User user, Question question, String content, List<String> images,
                            String circleId) {
        Answer a = new Answer(mState.nextId(), user.id, nextSeq(), question, content);
        if (images != null) {
            a.images.addAll(images);
        }
        a.circleId = circleId == null || circleId.isEmpty() ? question.circleId : circleId;
        question.answers.add(a);
        return a;
    }

    public Headline addHeadline(StubState.User user, String navId, String title, String sourceName, String sourceUrl,
                                String content, List<String> images) {
        Headline h = new Headline(mState.nextId(), user == null ? "" : user.id, nextSeq(), navId == null ? "" : navId,
                title, sourceName == null ? "" : sourceName, sourceUrl == null ? "" : sourceUrl, content);
        if (images != null) {
            h.images.addAll(images);
        }
        headlines.add(h);
        return h;
    }

    /** A vote with its options, given as (OptionValue, OptionContent) pairs in order. */
    public Vote addVote(StubState.User user, String title, String content, String voteType,
                        List<String[]> options, List<String> images) {
        Vote v = new Vote(mState.nextId(), user.id, nextSeq(), title, content == null ? "" : content,
                voteType == null ? "0" : voteType);
        for (String[] option : options) {
            v.options.add(new VoteOption(mState.nextId(), option[0], option[1]));
        }
        if (images != null) {
            v.images.addAll(images);
        }
        votes.add(v);
        return v;
    }

    public VoteAnswer addVoteAnswer(StubState.User user, Vote vote, String optionId, String content,
                                    String isRealName, String displayName, List<String> images) {
        VoteAnswer a = new VoteAnswer(mState.nextId(), user.id, nextSeq(), vote, optionId, content, isRealName,
                displayName == null ? "" : displayName);
        if (images != null) {
            a.images.addAll(images);
        }
        vote.answers.add(a);
        return a;
    }

    public Column addColumn(StubState.User user, String title, String content, String columnType,
                            List<String> images) {
        Column c = new Column(mState.nextId(), user.id, nextSeq(), title, content == null ? "" : content,
                columnType);
        if (images != null) {
            c.images.addAll(images);
        }
        columns.add(c);
        return c;
    }

    /** A download in a circle, shared by a user (null: by the server itself). */
    public Resource addResource(StubState.User user, String circleId, String title, String summary, String content,
                                String linkUrl, String password) {
        Resource r = new Resource(mState.nextId(), user == null ? "" : user.id, nextSeq(), title, summary, content,
                linkUrl, password);
        r.circleId = circleId == null ? "" : circleId;
        resources.add(r);
        return r;
    }

    /** A user subscribes to (true) or leaves an author's column. */
    public void subscribe(String userId, String authorId, boolean on) {
        Map<String, Long> mine = subscriptions.computeIfAbsent(userId, k -> new ConcurrentHashMap<>());
        if (!on) {
            mine.remove(authorId);
        } else if (!mine.containsKey(authorId)) {
            mine.put(authorId, nextSeq());
        }
    }

    public boolean subscribed(String userId, String authorId) {
        return subscriptions.getOrDefault(userId, Collections.<String, Long>emptyMap()).containsKey(authorId);
    }

    /** A user follows (true) or leaves a circle. */
    public void follow(String userId, Circle circle, boolean on) {
        if (!on) {
            circle.followers.remove(userId);
        } else if (!circle.followers.containsKey(userId)) {
            circle.followers.put(userId, nextSeq());
        }
    }

    public void befriend(String a, String b) {
        friends.computeIfAbsent(a, k -> ConcurrentHashMap.newKeySet()).add(b);
        friends.computeIfAbsent(b, k -> ConcurrentHashMap.newKeySet()).add(a);
    }

    public boolean areFriends(String a, String b) {
        return friends.getOrDefault(a, Collections.<String>emptySet()).contains(b);
    }

    /** Likes (true) or unlikes an item; returns whether anything changed. */
    public boolean like(String userId, String itemId, boolean on) {
        Set<String> who = likes.computeIfAbsent(itemId, k -> ConcurrentHashMap.newKeySet());
        return on ? who.add(userId) : who.remove(userId);
    }

    public int likeCount(String itemId) {
        return likes.getOrDefault(itemId, Collections.<String>emptySet()).size();
    }

    public boolean likedBy(String itemId, String userId) {
        return likes.getOrDefault(itemId, Collections.<String>emptySet()).contains(userId);
    }

    public int forwardCount(String itemId) {
        AtomicInteger n = forwards.get(itemId);
        return n == null ? 0 : n.get();
    }

    public void countForward(String itemId) {
        forwards.computeIfAbsent(itemId, k -> new AtomicInteger()).incrementAndGet();
    }

    public int commentCount(String itemId) {
        AtomicInteger n = commentCounts.get(itemId);
        return n == null ? 0 : n.get();
    }

    /** Shields an item, or (whole = true) everything a user posts, from one viewer's lists. */
    public void hide(String viewerId, String fkValue, boolean whole) {
        (whole ? hiddenUsers : hiddenItems).computeIfAbsent(viewerId, k -> ConcurrentHashMap.newKeySet()).add(fkValue);
    }

    /** Whether a viewer shielded this item or its author. */
    public boolean hidden(String viewerId, Item item) {
        return hiddenItems.getOrDefault(viewerId, Collections.<String>emptySet()).contains(item.id)
                || hiddenUsers.getOrDefault(viewerId, Collections.<String>emptySet()).contains(item.userId);
    }

    public Circle circle(String id) {
        for (Circle c : circles) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** Any item by id, or null. */
    public Item item(String id) {
        for (List<? extends Item> kind : kinds()) {
            for (Item item : kind) {
                if (item.id.equals(id)) {
                    return item;
                }
            }
        }
        for (Question q : questions) {
            for (Answer a : q.answers) {
                if (a.id.equals(id)) {
                    return a;
                }
            }
        }
        for (Vote v : votes) {
            for (VoteAnswer a : v.answers) {
                if (a.id.equals(id)) {
                    return a;
                }
            }
        }
        return null;
    }

    private List<List<? extends Item>> kinds() {
        List<List<? extends Item>> kinds = new ArrayList<>();
        kinds.add(feeds);
        kinds.add(careerQs);
        kinds.add(questions);
        kinds.add(headlines);
        kinds.add(votes);
        kinds.add(columns);
        kinds.add(resources);
        kinds.add(comments);
        return kinds;
    }

    /** A comment on an item; it counts in the item's comment count. */
    public Comment addComment(StubState.User user, String itemId, String content, String hideName, String hideNameUrl) {
        Comment c = new Comment(mState.nextId(), user.id, nextSeq(), itemId, null, content,
                hideName == null ? "" : hideName, hideNameUrl == null ? "" : hideNameUrl, "");
        comments.add(c);
        commentCounts.computeIfAbsent(itemId, k -> new AtomicInteger()).incrementAndGet();
        return c;
    }

    /** A reply to a comment, answering beAnsweredId; it counts in the commented item's count too. */
    public Comment addReply(StubState.User user, Comment comment, String beAnsweredId, String content) {
        Comment r = new Comment(mState.nextId(), user.id, nextSeq(), comment.fkValue, comment, content, "", "",
                beAnsweredId == null ? "" : beAnsweredId);
        comments.add(r);
        commentCounts.computeIfAbsent(comment.fkValue, k -> new AtomicInteger()).incrementAndGet();
        return r;
    }

    /** The replies to a comment, oldest first. */
    public List<Comment> replies(Comment comment) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments) {
            if (c.parent == comment) {
                list.add(c);
            }
        }
        return list;
    }

    /** Removes a comment with its replies (or one reply); returns how many left the item's count. */
    public int deleteComment(Comment comment) {
        List<Comment> gone = replies(comment);
        gone.add(comment);
        comments.removeAll(gone);
        AtomicInteger n = commentCounts.get(comment.fkValue);
        if (n != null) {
            n.addAndGet(-gone.size());
        }
        return gone.size();
    }

    /** A user forwards or shares out an item: counted, and kept in the item's list of sharers. */
    public void forward(String userId, String itemId) {
        countForward(itemId);
        forwarders.computeIfAbsent(itemId, k -> new CopyOnWriteArrayList<>()).add(userId);
    }

    /** A user's ballot on a vote, once: the chosen option ids. */
    public void vote(String userId, Vote vote, List<String> optionIds) {
        ballots.computeIfAbsent(vote.id, k -> new ConcurrentHashMap<>()).putIfAbsent(userId, new ArrayList<>(optionIds));
    }

    /** The option ids a user chose on a vote, empty before they voted. */
    public List<String> ballot(String userId, Vote vote) {
        return ballots.getOrDefault(vote.id, Collections.<String, List<String>>emptyMap())
                .getOrDefault(userId, Collections.<String>emptyList());
    }

    /** How many voters chose an option. */
    public int votesFor(Vote vote, String optionId) {
        int n = 0;
        for (List<String> chosen : ballots.getOrDefault(vote.id, Collections.<String, List<String>>emptyMap()).values()) {
            n += chosen.contains(optionId) ? 1 : 0;
        }
        return n;
    }

    /** The stable code shown beside a user's 职Q alias (not the user id, which would unmask them). */
    public String careerCode(String userId) {
        return mCareerCodes.computeIfAbsent(userId, k -> String.valueOf(100000 + mCareerCodes.size() * 7919 % 900000));
    }
}
