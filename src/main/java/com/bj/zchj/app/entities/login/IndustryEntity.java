/*
 * Models a two-level dictionary of top rows, each holding its children, with a client-side check
 * flag at both levels. Rows also implement IWheelEntity, so a wheel picker can show them by their
 * Text.
 */
package com.bj.zchj.app.entities.login;

import java.util.ArrayList;
import java.util.List;

/**
 * A dictionary tree (industries, occupations, degrees, ...) requested by its DictId: the top
 * rows, each with its children. The check flags are client-side only and mark the current pick.
 */
public class IndustryEntity {

    /**
     * Unlike children, this list has no default and stays null until set.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * A top-level entry. It is also shown in wheel pickers, which display its text.
     */
    public static class RowsBean implements IWheelEntity {
        private String Id;
        private String Text;
        /**
         * Kept as sent; nothing in this class links it to another row's Id.
         */
        private String ParentId;
        /**
         * Never null: a row without children has an empty list, because callers read its size
         * directly.
         */
        private List<ChildrenBean> children = new ArrayList<>();
        /**
         * Starts false on every new instance, and nothing here keeps only one row checked.
         */
        private boolean check;

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getText() {
            return Text;
        }

        public void setText(String text) {
            Text = text;
        }

        public String getParentId() {
            return ParentId;
        }

        public void setParentId(String parentId) {
            ParentId = parentId;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            // A null argument is replaced with a new empty list, so the never-null rule holds even
            // when the data has no children.
            this.children = children == null ? new ArrayList<ChildrenBean>() : children;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        @Override
        public String getWheelText() {
            return Text;
        }

        /**
         * A second-level entry under a row.
         */
        public static class ChildrenBean {
            private String Id;
            private String Text;
            private String ParentId;
            /**
             * Separate from the parent row's flag: checking a child does not change its row here.
             */
            private boolean check;

            public String getId() {
                return Id;
            }

            public void setId(String id) {
                Id = id;
            }

            public String getText() {
                return Text;
            }

            public void setText(String text) {
                Text = text;
            }

            public String getParentId() {
                return ParentId;
            }

            public void setParentId(String parentId) {
                ParentId = parentId;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
