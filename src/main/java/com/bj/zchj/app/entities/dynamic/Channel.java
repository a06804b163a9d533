/*
 * Describes one navigation channel, combining values such as id, name, system flag, parent id,
 * sort order and nested child channels with local-only state: a group marker, a movable marker and
 * a selection flag. Two separate code fields exist: the int code with its default of -1, and the
 * String Code. getCode and setCode(int) use the int. setCode(String) writes the String, which only
 * toString reads. Channels can nest through childList to form a tree.
 */
package com.bj.zchj.app.entities.dynamic;

import java.util.List;

public class Channel {
    /**************本地仅有的字段*******/
    // 1 代表频道分配  0 代表项目频道，默认是0
    int channelBelong = 0;
    // -1 代表标记不能移动置顶的按钮，1代表可以移动置顶按钮，默认是-1
    int code = -1 ;
    // false 代表没有被选中，true 代表被选中， 默认是false
    private boolean isSelect;

    private String NavId;
    private String Name;
    /**
     * IsSystem and Sort are ints, so they read as 0 until set.
     */
    private int IsSystem;
    private String ParentId;
    private String Code;
    private int Sort;
    private String UserId;
    private String NavList;
    /**
     * Null until setChildList is called. toString leaves it out, so printing a channel never walks
     * into its children.
     */
    private List<Channel> childList;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getChannelBelong() {
        return channelBelong;
    }

    public void setChannelBelong(int channelBelong) {
        this.channelBelong = channelBelong;
    }

    /**
     * Returns the int code, which stays -1 unless setCode(int) changes it, not the String Code.
     */
    public int getCode() {
        return code;
    }

    /**
     * This overload writes the String Code field; getCode does not see it.
     */
    public void setCode(String code) {
        Code = code;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getNavList() {
        return NavList;
    }

    public void setNavList(String navList) {
        NavList = navList;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * This overload writes the int code that getCode returns.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getNavId() {
        return NavId;
    }

    public void setNavId(String navId) {
        NavId = navId;
    }

    public int getIsSystem() {
        return IsSystem;
    }

    public void setIsSystem(int isSystem) {
        IsSystem = isSystem;
    }

    public String getParentId() {
        return ParentId;
    }

    public void setParentId(String parentId) {
        ParentId = parentId;
    }

    public List<Channel> getChildList() {
        return childList;
    }

    public void setChildList(List<Channel> childList) {
        this.childList = childList;
    }

    @Override
    public String toString() {
        // Prints both code fields: the int appears as "code" and the String as "Code".
        return "Channel{" +
                "channelBelong=" + channelBelong +
                ", code=" + code +
                ", isSelect=" + isSelect +
                ", NavId='" + NavId + '\'' +
                ", Name='" + Name + '\'' +
                ", IsSystem=" + IsSystem +
                ", ParentId='" + ParentId + '\'' +
                ", Code='" + Code + '\'' +
                ", Sort=" + Sort +
                ", UserId='" + UserId + '\'' +
                ", NavList='" + NavList + '\'' +
                '}';
    }
}
