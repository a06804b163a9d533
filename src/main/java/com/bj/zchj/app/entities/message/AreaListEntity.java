/*
 * Wraps one page of area groups as its own response's rows; the row type is shared with the
 * overview, so changing AreaListBean changes how both are read.
 */
package com.bj.zchj.app.entities.message;

import java.util.List;

/**
 * 地区友邻列表 (Connection/GetFriendList with DataType "4"): one page of the area groups. The rows
 * are the same beans as MyFriendsListEntity's AreaList, so the area screens show both in one list.
 * rows is null until it is set.
 */
public class AreaListEntity {

    private List<MyFriendsListEntity.AreaListBean> rows;

    public List<MyFriendsListEntity.AreaListBean> getRows() {
        return rows;
    }

    public void setRows(List<MyFriendsListEntity.AreaListBean> rows) {
        this.rows = rows;
    }
}
