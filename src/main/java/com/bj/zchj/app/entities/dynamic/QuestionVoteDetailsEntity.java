/*
 * Carries one vote question in detail: the poster's profile, title, content, vote type, counters
 * and follow flag, plus the options offered and the result list. VoteResultBean holds only an
 * option id, which callers can match against VoteOptionsBean.getVoteOptionId to find the options
 * it refers to. Each VoteOptionsBean also carries three UI state fields for multi-select and
 * single-select views, so the same objects hold both received data and the user's current picks.
 * No method here keeps options, results and these flags consistent.
 */
package com.bj.zchj.app.entities.dynamic;

import java.util.List;

public class QuestionVoteDetailsEntity {

    private String UserId;
    private String NickName;
    private String PhotoMiddle;
    private String CompanyName;
    private String JobName;
    private String VoteId;
    private String VoteTitle;
    private String Content;
    /**
     * Vote type is a string; this class does not say which values call for the single-select or
     * multi-select state kept in VoteOptionsBean.
     */
    private String VoteType;
    private String AnswerCount;
    private String LikeCount;
    private String CreateOn;
    private String IsAttention;
    /**
     * Null until set. The setter stores the caller's list, so the option objects, including their
     * selection flags, are shared with whoever built the list.
     */
    private List<VoteOptionsBean> VoteOptions;
    /**
     * Entries point to options only by id; an id with no matching option is not detected here.
     */
    private List<VoteResultBean> VoteResult;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getPhotoMiddle() {
        return PhotoMiddle;
    }

    public void setPhotoMiddle(String PhotoMiddle) {
        this.PhotoMiddle = PhotoMiddle;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public String getJobName() {
        return JobName;
    }

    public void setJobName(String JobName) {
        this.JobName = JobName;
    }

    public String getVoteId() {
        return VoteId;
    }

    public void setVoteId(String VoteId) {
        this.VoteId = VoteId;
    }

    public String getVoteTitle() {
        return VoteTitle;
    }

    public void setVoteTitle(String VoteTitle) {
        this.VoteTitle = VoteTitle;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getVoteType() {
        return VoteType;
    }

    public void setVoteType(String VoteType) {
        this.VoteType = VoteType;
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

    public String getCreateOn() {
        return CreateOn;
    }

    public void setCreateOn(String CreateOn) {
        this.CreateOn = CreateOn;
    }

    public String getIsAttention() {
        return IsAttention;
    }

    public void setIsAttention(String IsAttention) {
        this.IsAttention = IsAttention;
    }

    public List<VoteOptionsBean> getVoteOptions() {
        return VoteOptions;
    }

    public void setVoteOptions(List<VoteOptionsBean> VoteOptions) {
        this.VoteOptions = VoteOptions;
    }

    public List<VoteResultBean> getVoteResult() {
        return VoteResult;
    }

    public void setVoteResult(List<VoteResultBean> VoteResult) {
        this.VoteResult = VoteResult;
    }

    public static class VoteOptionsBean {
        /**
         * VoteOptionId : 3214b259-dd4d-4c92-b3ef-16d6473a8d30
         * OptionContent : jhghj
         * OptionValue : C
         * VoteCount : 0
         */

        private String VoteOptionId;
        private String OptionContent;
        private String OptionValue;
        /**
         * Held as a string, like the sample value "0" above; parse it before totalling counts or
         * working out percentages.
         */
        private String VoteCount;
        /**
         * These three fields start at false, 0 and false on every new instance. Nothing here keeps
         * maxValue within the option list's bounds or keeps isSelected in step with it; updating
         * them together is left to the caller.
         */
        private boolean isChecked = false;//多选 是否选中
        private int maxValue = 0;//单选选择的item的 小标
        private boolean isSelected = false;//单选 this item是否被选中


        public String getVoteOptionId() {
            return VoteOptionId;
        }

        public void setVoteOptionId(String VoteOptionId) {
            this.VoteOptionId = VoteOptionId;
        }

        public String getOptionContent() {
            return OptionContent;
        }

        public void setOptionContent(String OptionContent) {
            this.OptionContent = OptionContent;
        }

        public String getOptionValue() {
            return OptionValue;
        }

        public void setOptionValue(String OptionValue) {
            this.OptionValue = OptionValue;
        }

        public String getVoteCount() {
            return VoteCount;
        }

        public void setVoteCount(String VoteCount) {
            this.VoteCount = VoteCount;
        }

        /**
         * The getter and setter follow the boolean bean convention, so they expose the property as
         * checked rather than isChecked.
         */
        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public int getMaxValue() {
            return maxValue;
        }

        public void setMaxValue(int maxValue) {
            this.maxValue = maxValue;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }

    /**
     * Holds only the option id; the matching VoteOptionsBean carries the content and counts.
     */
    public static class VoteResultBean {
        private String VoteOptionId;

        public String getVoteOptionId() {
            return VoteOptionId;
        }

        public void setVoteOptionId(String VoteOptionId) {
            this.VoteOptionId = VoteOptionId;
        }
    }
}
