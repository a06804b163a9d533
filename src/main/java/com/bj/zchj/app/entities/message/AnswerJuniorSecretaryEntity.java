/*
 * Carries one page of question invitations as a list of flat beans whose values, counts and time
 * included, are all kept as strings. A screen reads rows and then each bean's getters; nothing
 * here parses, checks or formats, so that work falls to the code that shows a row.
 */
package com.bj.zchj.app.entities.message;

import java.util.List;

/**
 * 小秘书聊天列表 (UserQuestion/GetUserQuestionDataList): the question invitations sent to the user.
 * rows is null until it is set.
 */
public class AnswerJuniorSecretaryEntity {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One invitation: who invited, when, to which question, and the question's counts.
     */
    public static class RowsBean {
        /**
         * The question the user is invited to answer.
         */
        private String UserQuesId;
        /**
         * PhotoImg and NickName belong to the one who invited; the picture key here is PhotoImg,
         * not the PhotoMiddle of the friend beans, so code written for those beans cannot read it.
         */
        private String PhotoImg;
        private String NickName;
        /**
         * Time as "yyyy-MM-dd HH:mm:ss"; DateUtil.getTimeJustShow formats it for display.
         */
        private String CreateOn;
        private String QuesTitle;
        /**
         * AnswerCount and LikeCount are text; an empty value is left out of the row.
         */
        private String AnswerCount;
        private String LikeCount;

        public String getUserQuesId() {
            return UserQuesId;
        }

        public void setUserQuesId(String UserQuesId) {
            // The parameter has the field's name, so only the this qualifier makes the value reach
            // the field; without it the parameter would be assigned to itself.
            this.UserQuesId = UserQuesId;
        }

        public String getPhotoImg() {
            return PhotoImg;
        }

        public void setPhotoImg(String PhotoImg) {
            this.PhotoImg = PhotoImg;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getCreateOn() {
            return CreateOn;
        }

        public void setCreateOn(String CreateOn) {
            this.CreateOn = CreateOn;
        }

        public String getQuesTitle() {
            return QuesTitle;
        }

        public void setQuesTitle(String QuesTitle) {
            this.QuesTitle = QuesTitle;
        }

        public String getAnswerCount() {
            return AnswerCount;
        }

        public void setAnswerCount(String AnswerCount) {
            this.AnswerCount = AnswerCount;
        }

        public String getLikeCount() {
            return LikeCount;
        }

        public void setLikeCount(String LikeCount) {
            this.LikeCount = LikeCount;
        }
    }
}
