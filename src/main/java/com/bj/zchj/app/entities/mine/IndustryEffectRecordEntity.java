/*
 * Groups effect records by time: each RowsBean has a DateTime string and a Data list of rule-name
 * and effect-value pairs, all kept as Strings.
 */
package com.bj.zchj.app.entities.mine;

import java.util.List;

public class IndustryEffectRecordEntity {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        /**
         * DateTime : yyyy-MM-dd HH:mm:ss
         * Data : [{"RuleName":"开始匹配","EffectValue":"80"},{"RuleName":"开始匹配","EffectValue":"80"}]
         */

        private String DateTime;
        private List<DataBean> Data;

        /**
         * The sample gives the pattern yyyy-MM-dd HH:mm:ss rather than a value, so a parser such
         * as SimpleDateFormat built with that pattern turns it into a date.
         */
        public String getDateTime() {
            return DateTime;
        }

        public void setDateTime(String dateTime) {
            DateTime = dateTime;
        }

        public List<DataBean> getData() {
            return Data;
        }

        public void setData(List<DataBean> data) {
            Data = data;
        }

        /**
         * The sample repeats the same RuleName with value 80 twice, so names are not unique within
         * one Data list, and keying a map by RuleName would drop entries.
         */
        public static class DataBean {
            /**
             * RuleName : 开始匹配
             * EffectValue : 80
             */

            private String RuleName;
            private String EffectValue;

            public String getRuleName() {
                return RuleName;
            }

            public void setRuleName(String RuleName) {
                this.RuleName = RuleName;
            }

            public String getEffectValue() {
                return EffectValue;
            }

            public void setEffectValue(String EffectValue) {
                this.EffectValue = EffectValue;
            }
        }
    }
}
