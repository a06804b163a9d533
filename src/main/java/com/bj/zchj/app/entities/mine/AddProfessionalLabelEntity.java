/*
 * Holds a two-level tree of professional labels read from a response whose top key is rows. Each
 * RowsBean is a top-level label that carries a list of ChildrenBean entries. A child links to its
 * parent by ParentId, which equals the parent's FlagId: in the sample, child 627209823 has
 * ParentId 627062672. Every value is kept as a String, ids and flags included, so callers compare
 * with "0" or parse before doing arithmetic.
 */
package com.bj.zchj.app.entities.mine;

import java.util.List;

public class AddProfessionalLabelEntity {

    /**
     * Stores and returns the list reference it is handed, without copying, and is null until
     * setRows is called.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        /**
         * FlagId : 627062672
         * FlagName : 游戏
         * ParentId : 0
         * IsChecked : 0
         * Children : [{"FlagId":"627209823","FlagName":"体验游戏","ParentId":"627062672","IsChecked":"0","Children":[]}]
         */

        private String FlagId;
        private String FlagName;
        /**
         * In the sample a top-level label has ParentId 0, while each child carries its parent's
         * FlagId.
         */
        private String ParentId;
        private String IsChecked;
        /**
         * Typed as ChildrenBean, so only the second level gets named fields; it is null until set
         * and may be empty when a label has no children.
         */
        private List<ChildrenBean> Children;

        public String getFlagId() {
            return FlagId;
        }

        public void setFlagId(String flagId) {
            FlagId = flagId;
        }

        public String getFlagName() {
            return FlagName;
        }

        public void setFlagName(String flagName) {
            FlagName = flagName;
        }

        public String getParentId() {
            return ParentId;
        }

        public void setParentId(String parentId) {
            ParentId = parentId;
        }

        public String getIsChecked() {
            return IsChecked;
        }

        public void setIsChecked(String isChecked) {
            IsChecked = isChecked;
        }

        public List<ChildrenBean> getChildren() {
            return Children;
        }

        public void setChildren(List<ChildrenBean> children) {
            Children = children;
        }

        public static class ChildrenBean {
            /**
             * FlagId : 627209823
             * FlagName : 体验游戏
             * ParentId : 627062672
             * IsChecked : 0
             * Children : []
             */

            private String FlagId;
            private String FlagName;
            private String ParentId;
            /**
             * Same string flag as at the top level; the sample uses "0".
             */
            private String IsChecked;
            /**
             * Declared as List<?>, so a third level has no typed field access and callers must
             * cast its elements; the sample shows it empty.
             */
            private List<?> Children;

            public String getFlagId() {
                return FlagId;
            }

            public void setFlagId(String flagId) {
                FlagId = flagId;
            }

            public String getFlagName() {
                return FlagName;
            }

            public void setFlagName(String flagName) {
                FlagName = flagName;
            }

            public String getParentId() {
                return ParentId;
            }

            public void setParentId(String parentId) {
                ParentId = parentId;
            }

            public String getIsChecked() {
                return IsChecked;
            }

            public void setIsChecked(String isChecked) {
                IsChecked = isChecked;
            }

            public List<?> getChildren() {
                return Children;
            }

            public void setChildren(List<?> children) {
                Children = children;
            }
        }
    }
}
