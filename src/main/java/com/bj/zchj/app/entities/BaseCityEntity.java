/*
 * Holds one level of the area dictionary as a list of rows, each pairing an area id with its
 * display name, plus a selection flag kept per row on the client.
 */
package com.bj.zchj.app.entities;

import java.util.List;

/**
 * One level of the area dictionary (provinces, the cities of a province or the areas of a city),
 * as returned for a parent area id.
 */
public class BaseCityEntity {

    /**
     * Null until set.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One area: its id (sent back when asking for the next level) and its name.
     */
    public static class RowsBean {
        private String Id;
        private String Text;
        /**
         * Client-side only: whether the row is the one picked in the city dialog.
         */
        private boolean isSelected;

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

        public boolean isSelected() {
            return isSelected;
        }

        /**
         * Sets the flag that isSelected reads. Nothing in this class clears the flags of other
         * rows, so keeping one pick per level is up to the caller.
         */
        public void setIsSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }
    }
}
