/*
 * Plain data classes that carry one change, such as a follow, comment, like, forward, count, list
 * refresh, channel list or device token, from the code that creates it to the code that reacts to
 * it. None of them holds logic: each constructor copies its arguments into public fields, and
 * where getters and setters exist they read and write those same fields, so a change through
 * either route is seen by the other. The list-item events pair an int position with a whichList
 * String so a receiver can find the row; nothing here checks either value.
 */
package com.bj.zchj.app.entities.eventbus;

import com.bj.zchj.app.entities.dynamic.Channel;

import java.util.List;

public class Event {
    /**
     * 关注事件Event
     */
    public static class FollowEvent {
        public String mFollow;
        public int mPosition;
        public String mWhichList;

        /**
         * The parameter order (position, follow state, list) differs from the field order, so
         * match arguments by name. The follow state is a String, and no setter exists for the list
         * name.
         */
        public FollowEvent(int position, String isFollow, String whichList) {
            mPosition = position;
            mFollow = isFollow;
            mWhichList = whichList;
        }

        public int getPosition() {
            return mPosition;
        }

        public void setPosition(int mPosition) {
            this.mPosition = mPosition;
        }

        public String getFollow() {
            return mFollow;
        }

        public void setFollow(String isFollow) {
            this.mFollow = isFollow;
        }

        public String getWhichList() {
            return mWhichList;
        }
    }

    /**
     * 评论事件Event
     */
    public static class CommentEvent {
        public int mPosition;
        public String mCommentCount;
        public String mWhichList;

        /**
         * The comment count travels as a String, so a receiver must parse it before doing
         * arithmetic; a null or non-numeric value is passed on unchanged.
         */
        public CommentEvent(int mPosition, String mCommentCount, String mWhichList) {
            this.mPosition = mPosition;
            this.mCommentCount = mCommentCount;
            this.mWhichList = mWhichList;
        }

        public int getPosition() {
            return mPosition;
        }

        public void setPosition(int mPosition) {
            this.mPosition = mPosition;
        }

        public String getCommentCount() {
            return mCommentCount;
        }

        public void setCommentCount(String mCommentCount) {
            this.mCommentCount = mCommentCount;
        }

        public String getWhichList() {
            return mWhichList;
        }

        public void setWhichList(String mWhichList) {
            this.mWhichList = mWhichList;
        }
    }


    /**
     * 赞事件Event
     */
    public static class FabulousEvent {
        public String mLikeCount;
        public String mIsSelfLike;//是否自己已点赞
        public int mPosition;
        public String mWhichList;

        /**
         * Both isSelfLike and likeCount are Strings in adjacent positions, so swapping them still
         * compiles. For example, new FabulousEvent(3, "1", "12", list) stores "1" as the own-like
         * flag and "12" as the count.
         */
        public FabulousEvent(int position, String isSelfLike, String likeCount, String whichList) {
            mLikeCount = likeCount;
            mIsSelfLike = isSelfLike;
            mPosition = position;
            mWhichList = whichList;

        }

        public String getLikeCount() {
            return mLikeCount;
        }

        public void setLikeCount(String mLikeCount) {
            this.mLikeCount = mLikeCount;
        }

        public int getPosition() {
            return mPosition;
        }

        public void setPosition(int mPosition) {
            this.mPosition = mPosition;
        }

        public String getIsSelfLike() {
            return mIsSelfLike;
        }

        public void setIsSelfLike(String mIsSelfLike) {
            this.mIsSelfLike = mIsSelfLike;
        }

        public String getWhichList() {
            return mWhichList;
        }
    }


    /**
     * 转发事件Event
     */
    public static class ForwartEvent {
        public String mForwartCount;
        public int mPosition;
        public String mWhichList;
        /**
         * The count is stored as the String given, and the list name and position are set without
         * any check.
         */
        public ForwartEvent(int position, String forWartCount, String whichList) {
            mForwartCount = forWartCount;

            mPosition = position;
            mWhichList = whichList;
        }
        /**
         * These accessors keep the m prefix in their names, unlike the other events, so callers
         * must use getmPosition and not getPosition.
         */
        public int getmPosition() {
            return mPosition;
        }

        public void setmPosition(int mPosition) {
            this.mPosition = mPosition;
        }

        public String getmForwartCount() {
            return mForwartCount;
        }

        public void setmForwartCount(String mForwartCount) {
            this.mForwartCount = mForwartCount;
        }

        public String getmWhichList() {
            return mWhichList;
        }

        public void setmWhichList(String mWhichList) {
            this.mWhichList = mWhichList;
        }
    }
    /**
     * 控制消息数
     */
    public static class ControlMessageNumEvent {
        public int messageNum;

        public ControlMessageNumEvent(int num) {
            messageNum = num;

        }

    }
    /**
     * 退出app
     */
    public static class ExitAppEvent {
        /**
         * The tag is an int the receiver interprets; this class gives it no meaning.
         */
        public int tag;
        public ExitAppEvent(int tag) {
            this.tag = tag;
        }
    }

    /**
     * 好友数
     */
    public static class GoodFriendsNumEvent {
        public int goodFriendsNum;

        public GoodFriendsNumEvent(int num) {
            goodFriendsNum = num;
        }
    }

    /**
     * 消息数
     */
    public static class MessageNumEvent {
        public int messageNum;

        public MessageNumEvent(int num) {
            messageNum = num;
        }
    }
    /**
     * 动态列表刷新
     */
    public static class DyanmicListEvent {
        /**
         * The payload is a bare Object, so a receiver must know its real type and cast it, and the
         * cast fails at run time if the sender posted something else.
         */
        public int vpIndex;
        public Object object;

        public DyanmicListEvent(int vpIndex, Object object) {
            this.vpIndex = vpIndex;
            this.object = object;
        }
    }
    /**
     * 圈子动态列表刷新
     */
    public static class CircleDynamicListEvent {
        public int vpIndex;
        public Object object;

        public CircleDynamicListEvent(int vpIndex, Object object) {
            this.vpIndex = vpIndex;
            this.object = object;
        }
    }

    /**
     * 频道列表
     */
    public static class ChannelType {
        /**
         * The constructor stores the caller's list reference itself, so later changes to that list
         * by the sender are visible through this field.
         */
        public List<Channel> list;

        public ChannelType(List<Channel> list) {
            this.list = list;
        }
    }


    // 更新名片
    public static class UpdateUserCard {
    }

    /**
     * 关注人数
     */
    public static class FollowNumEvent {
        public int followNum;

        public FollowNumEvent(int num) {
            followNum = num;
        }
    }

    /**
     * 友盟设备token
     */
    public static class RegisterUmeng {
        public String deviceToken;

        public RegisterUmeng(String deviceToken) {
            this.deviceToken = deviceToken;
        }
    }

}
