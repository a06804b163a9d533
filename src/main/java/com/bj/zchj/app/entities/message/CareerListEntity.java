/*
 * Wraps one page of career groups as its own response's rows; the row type is shared with the
 * overview, so changing CareerListBean changes how both are read.
 */
package com.bj.zchj.app.entities.message;

import java.util.List;

/**
 * 职业友邻列表 (Connection/GetFriendList with DataType "5"): one page of the career groups. The rows
 * are the same beans as MyFriendsListEntity's CareerList, so the career screens show both in one list.
 * rows is null until it is set.
 */
public class CareerListEntity {

    private List<MyFriendsListEntity.CareerListBean> rows;

    public List<MyFriendsListEntity.CareerListBean> getRows() {
        return rows;
    }

    public void setRows(List<MyFriendsListEntity.CareerListBean> rows) {
        this.rows = rows;
    }
}
