/*
 * Wraps one page of company groups as its own response's rows; the row type is shared with the
 * overview, so changing CompanyListBean changes how both are read.
 */
package com.bj.zchj.app.entities.message;

import java.util.List;

/**
 * 公司友邻列表 (Connection/GetFriendList with DataType "2"): one page of the company groups. The rows
 * are the same beans as MyFriendsListEntity's CompanyList, so the company screens show both in one list.
 * rows is null until it is set.
 */
public class CompanyListEntity {

    private List<MyFriendsListEntity.CompanyListBean> rows;

    public List<MyFriendsListEntity.CompanyListBean> getRows() {
        return rows;
    }

    public void setRows(List<MyFriendsListEntity.CompanyListBean> rows) {
        this.rows = rows;
    }
}
