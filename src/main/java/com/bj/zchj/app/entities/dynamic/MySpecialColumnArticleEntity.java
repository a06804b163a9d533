/*
 * Holds one page of column articles, each with the id that opens it, its title and its creation
 * text.
 */
package com.bj.zchj.app.entities.dynamic;

import java.util.List;

/**
 * 我的专栏文章列表 (UserColumn/GetColumnDataList): one page of the articles of a special column.
 * rows is null until it is set.
 */
public class MySpecialColumnArticleEntity {

    /**
     * Left null when never set; this class never creates an empty list.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One article; UserColumnId opens its details.
     */
    public static class RowsBean {
        private String UserColumnId;
        /**
         * May hold HTML; the list shows it through Html.fromHtml, so it must not be null there.
         */
        private String ColumnTitle;
        /**
         * Shown as sent, so it is display text rather than a value to parse.
         */
        private String CreateOn;

        public String getUserColumnId() {
            return UserColumnId;
        }

        public void setUserColumnId(String UserColumnId) {
            this.UserColumnId = UserColumnId;
        }

        public String getColumnTitle() {
            return ColumnTitle;
        }

        /**
         * Stored exactly as given; no HTML is stripped or escaped here.
         */
        public void setColumnTitle(String ColumnTitle) {
            this.ColumnTitle = ColumnTitle;
        }

        public String getCreateOn() {
            return CreateOn;
        }

        public void setCreateOn(String CreateOn) {
            this.CreateOn = CreateOn;
        }
    }
}
