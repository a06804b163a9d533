/*
 * Holds the result of an image upload as a list of rows, where each row gives the URL and id of
 * the full image and the URLs of its thumbnails in several sizes.
 */
package com.bj.zchj.app.entities.login;

import java.util.List;

public class UploadFileEntity {

    /**
     * The list stays null until setRows is called, so callers should check for null before
     * iterating over it.
     */
    private List<RowsBean> rows;

    /**
     * Returns the same list reference that setRows stored, without copying it, so changes made
     * through either reference affect both.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Each row carries the complete image URL, three thumbnail URLs (default, mid and min) and ids
     * for the complete image and the default thumbnail only; every value is a String that defaults
     * to null.
     */
    public static class RowsBean {
        private String CompImgUrl;
        private String ThumImgUrl;

        private String ThumMidImgUrl;
        private String ThumMinImgUrl;

        public String getCompImgUrl() {
            return CompImgUrl;
        }

        public void setCompImgUrl(String compImgUrl) {
            CompImgUrl = compImgUrl;
        }

        public String getThumImgUrl() {
            return ThumImgUrl;
        }

        public void setThumImgUrl(String thumImgUrl) {
            ThumImgUrl = thumImgUrl;
        }

        public String getThumMidImgUrl() {
            return ThumMidImgUrl;
        }

        public void setThumMidImgUrl(String thumMidImgUrl) {
            ThumMidImgUrl = thumMidImgUrl;
        }

        public String getThumMinImgUrl() {
            return ThumMinImgUrl;
        }

        public void setThumMinImgUrl(String thumMinImgUrl) {
            ThumMinImgUrl = thumMinImgUrl;
        }


        /**
         * The ids are declared after the URL accessors but belong to the same row as the URLs
         * above.
         */
        private String ThumImgId;
        private String CompImgId;

        public String getThumImgId() {
            return ThumImgId;
        }

        public void setThumImgId(String thumImgId) {
            ThumImgId = thumImgId;
        }

        public String getCompImgId() {
            return CompImgId;
        }

        public void setCompImgId(String compImgId) {
            CompImgId = compImgId;
        }
    }
}
