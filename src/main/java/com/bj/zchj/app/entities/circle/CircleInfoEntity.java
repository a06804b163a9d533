/*
 * Carries the details of one circle and lets them travel through an Android Parcel. All ten values
 * are Strings, including the counts and the follow flag. The parcel constructor and writeToParcel
 * handle the ten fields in the same fixed order. CircleListEntity rebuilds its rows through this
 * class's CREATOR, so any change to that order affects parcelled lists as well.
 */
package com.bj.zchj.app.entities.circle;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 圈子详情
 */
public class CircleInfoEntity implements Parcelable {
    /**
     * CircleId: 圈子Id
     * Name: 圈子名称
     * Introduce: 圈子简介
     * Image: 圈子头像
     * FollowCount: 粉丝数
     * FeedCount: 动态数
     * HotValue: 活跃度
     * ImpactValue: 影响力
     * IsFollow: 1关注 0取消 是否已关注
     * Background: 圈子背景
     */
    private String CircleId;
    private String Name;
    private String Introduce;
    private String Image;
    /**
     * The counts are kept as Strings and never parsed here, so a null or non-numeric value passes
     * through unchanged; any arithmetic has to parse the value and write it back with a setter.
     */
    private String FollowCount;
    private String FeedCount;
    private String HotValue;
    private String ImpactValue;
    /**
     * Because the follow flag is a String, callers compare it against "1" or "0"; any other value
     * is stored exactly as given.
     */
    private String IsFollow;
    private String Background;

    /**
     * The ten reads must match the write order in writeToParcel, from CircleId through Background,
     * or values land in the wrong fields.
     */
    protected CircleInfoEntity(Parcel in) {
        CircleId = in.readString();
        Name = in.readString();
        Introduce = in.readString();
        Image = in.readString();
        FollowCount = in.readString();
        FeedCount = in.readString();
        HotValue = in.readString();
        ImpactValue = in.readString();
        IsFollow = in.readString();
        Background = in.readString();
    }

    /**
     * Leaves every field null until its setter is called.
     */
    public CircleInfoEntity() {
    }

    public static final Creator<CircleInfoEntity> CREATOR = new Creator<CircleInfoEntity>() {
        @Override
        public CircleInfoEntity createFromParcel(Parcel in) {
            return new CircleInfoEntity(in);
        }

        @Override
        public CircleInfoEntity[] newArray(int size) {
            return new CircleInfoEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract the parcel constructor reads back; add any new field at
        // the same position on both sides.
        dest.writeString(CircleId);
        dest.writeString(Name);
        dest.writeString(Introduce);
        dest.writeString(Image);
        dest.writeString(FollowCount);
        dest.writeString(FeedCount);
        dest.writeString(HotValue);
        dest.writeString(ImpactValue);
        dest.writeString(IsFollow);
        dest.writeString(Background);
    }

    public String getCircleId() {
        return CircleId;
    }

    public void setCircleId(String circleId) {
        CircleId = circleId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getIntroduce() {
        return Introduce;
    }

    public void setIntroduce(String introduce) {
        Introduce = introduce;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getFollowCount() {
        return FollowCount;
    }

    public void setFollowCount(String followCount) {
        FollowCount = followCount;
    }

    public String getFeedCount() {
        return FeedCount;
    }

    public void setFeedCount(String feedCount) {
        FeedCount = feedCount;
    }

    public String getHotValue() {
        return HotValue;
    }

    public void setHotValue(String hotValue) {
        HotValue = hotValue;
    }

    public String getImpactValue() {
        return ImpactValue;
    }

    public void setImpactValue(String impactValue) {
        ImpactValue = impactValue;
    }

    public String getIsFollow() {
        return IsFollow;
    }

    public void setIsFollow(String isFollow) {
        IsFollow = isFollow;
    }

    public String getBackground() {
        return Background;
    }

    public void setBackground(String background) {
        Background = background;
    }
}
