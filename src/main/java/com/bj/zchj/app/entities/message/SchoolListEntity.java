/*
 * Wraps one page of school groups as its own response's rows; the row type is shared with the
 * overview, so changing SchoolListBean changes how both are read.
 */
package com.bj.zchj.app.entities.message;

import java.util.List;

/**
 * 学校友邻列表 (Connection/GetFriendList with DataType "3"): one page of the school groups. The rows
 * are the same beans as MyFriendsListEntity's SchoolList, so the school screens show both in one list.
 * rows is null until it is set.
 */
public class SchoolListEntity {

    private List<MyFriendsListEntity.SchoolListBean> rows;

    public List<MyFriendsListEntity.SchoolListBean> getRows() {
        return rows;
    }

    public void setRows(List<MyFriendsListEntity.SchoolListBean> rows) {
        this.rows = rows;
    }
}
