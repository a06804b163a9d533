/*
 * Groups the results of one combined search into separate lists, one per kind of result: users,
 * feeds, questions, careers, heads and circles. Each element type is a nested bean of String
 * fields, except circles, which use CircleInfoEntity. The outer accessors pass the list references
 * straight through without copying, so a list returned by a getter is the same object the entity
 * holds, and changes made through it show up here. Only CircleList starts as an empty ArrayList;
 * the other five lists stay null until their setters run, so code reading them must check for
 * null. QuestionListBean is the one nested type that does more than store values: it reports a
 * view type for a multi-item list adapter.
 */
package com.bj.zchj.app.entities.dynamic;

import com.bj.zchj.app.entities.circle.CircleInfoEntity;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchAllEntity {
  /**
   * Null until setUserList is called, unlike CircleList below, so iterating getUserList() on a
   * fresh instance throws NullPointerException.
   */
  private List<UserListBean> UserList;
  /**
   * FeedList, QuestionList, CareerList and HeadList are also null until set; each setter stores
   * the given reference, so a later change to the caller's list is visible here.
   */
  private List<FeedListBean> FeedList;
  private List<QuestionListBean> QuestionList;
  private List<CareerListBean> CareerList;
  private List<HeadListBean> HeadList;
  /**
   * Starts as an empty ArrayList, so getCircleList() on a fresh instance can be iterated with no
   * null check, but passing null to setCircleList removes that guarantee. It is typed as ArrayList
   * rather than List, so setCircleList accepts only ArrayList instances.
   */
  private ArrayList<CircleInfoEntity> CircleList = new ArrayList<>();

  /**
   * Returns the held reference itself, so adding to or clearing the result changes this entity.
   */
  public List<UserListBean> getUserList() {
    return UserList;
  }

  public void setUserList(List<UserListBean> UserList) {
    this.UserList = UserList;
  }

  public List<FeedListBean> getFeedList() {
    return FeedList;
  }

  public void setFeedList(List<FeedListBean> FeedList) {
    this.FeedList = FeedList;
  }

  public List<QuestionListBean> getQuestionList() {
    return QuestionList;
  }

  public void setQuestionList(List<QuestionListBean> QuestionList) {
    this.QuestionList = QuestionList;
  }

  public List<CareerListBean> getCareerList() {
    return CareerList;
  }

  public void setCareerList(List<CareerListBean> CareerList) {
    this.CareerList = CareerList;
  }

  public List<HeadListBean> getHeadList() {
    return HeadList;
  }

  public void setHeadList(List<HeadListBean> HeadList) {
    this.HeadList = HeadList;
  }

  public ArrayList<CircleInfoEntity> getCircleList() {
    return CircleList;
  }

  /**
   * Stores the passed list itself; null is accepted and replaces the empty default.
   */
  public void setCircleList(ArrayList<CircleInfoEntity> CircleList) {
    this.CircleList = CircleList;
  }

  /**
   * One user hit; all seven fields are Strings that start null, including IsFriend and IsCert,
   * which hold text rather than booleans.
   */
  public static class UserListBean {
    private String UserId;
    private String NickName;
    private String CompanyName;
    private String JobName;
    private String PhotoImg;
    private String IsFriend;
    private String IsCert;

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

    public String getPhotoImg() {
      return PhotoImg;
    }

    public void setPhotoImg(String PhotoImg) {
      this.PhotoImg = PhotoImg;
    }

    public String getIsFriend() {
      return IsFriend;
    }

    public void setIsFriend(String IsFriend) {
      this.IsFriend = IsFriend;
    }

    public String getIsCert() {
      return IsCert;
    }

    public void setIsCert(String IsCert) {
      this.IsCert = IsCert;
    }
  }

  /**
   * One feed hit with author details and counters; as in the other beans, counts such as LikeCount
   * and CommentCount are text and need parsing before any arithmetic.
   */
  public static class FeedListBean {
    private String NickName;
    private String CompanyName;
    private String JobName;
    private String IsCert;
    private String PhotoMiddle;
    private String UserFeedId;
    private String UserId;
    private String Content;
    private String LikeCount;
    private String ForwartCount;
    private String CommentCount;
    private String CreateOn;

    public String getUserId() {
      return UserId;
    }

    /**
     * Assigns the field without this. because the parameter userId differs in case from the field
     * UserId, so the parameter does not shadow the field.
     */
    public void setUserId(String userId) {
      UserId = userId;
    }

    public String getNickName() {
      return NickName;
    }

    public void setNickName(String NickName) {
      this.NickName = NickName;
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

    public String getIsCert() {
      return IsCert;
    }

    public void setIsCert(String IsCert) {
      this.IsCert = IsCert;
    }

    public String getPhotoMiddle() {
      return PhotoMiddle;
    }

    public void setPhotoMiddle(String PhotoMiddle) {
      this.PhotoMiddle = PhotoMiddle;
    }

    public String getUserFeedId() {
      return UserFeedId;
    }

    public void setUserFeedId(String UserFeedId) {
      this.UserFeedId = UserFeedId;
    }

    public String getContent() {
      return Content;
    }

    public void setContent(String Content) {
      this.Content = Content;
    }

    public String getLikeCount() {
      return LikeCount;
    }

    public void setLikeCount(String LikeCount) {
      this.LikeCount = LikeCount;
    }

    public String getForwartCount() {
      return ForwartCount;
    }

    public void setForwartCount(String ForwartCount) {
      this.ForwartCount = ForwartCount;
    }

    public String getCommentCount() {
      return CommentCount;
    }

    public void setCommentCount(String CommentCount) {
      this.CommentCount = CommentCount;
    }

    public String getCreateOn() {
      return CreateOn;
    }

    public void setCreateOn(String CreateOn) {
      this.CreateOn = CreateOn;
    }
  }

  /**
   * One question hit that a BaseRecyclerViewAdapterHelper multi-item adapter can show with
   * different layouts. getItemType reports the type field, and the adapter picks the layout
   * registered for that number.
   */
  public static class QuestionListBean implements MultiItemEntity {
    /**
     * These are the two values getItemType reports unless setType is given something else; 0 is
     * the default assigned to type, while 1 has to be set explicitly.
     */
    public static final int TYPE_ANSWER = 0;
    public static final int TYPE_GO_QUESTION = 1;

    private String UserId;
    private String NickName;
    private String PhotoMiddle;
    private String CompanyName;
    private String JobName;
    private String UserQuesId;
    private String UserFeedId;
    private String QuesTitle;
    private String LikeCount;
    private String ForwartCount;
    private String CommentCount;
    private String CreateOn;
    private String AnswerCount;
    private String QuesContent;
    /**
     * CircleId and CircleName start as empty strings, so on a fresh bean they read "" while every
     * other String field here reads null. A setter call with null still makes them return null.
     */
    private String CircleId = "";
    private String CircleName = "";
    private String QuesCreateOn;
    private String AnswerId;
    private String IsSelfLike;
    private String Abstract;
    /**
     * Up to three image URLs are held in fixed fields rather than a list; any slot that was never
     * set is null.
     */
    private String ImageUrl1;
    private String ImageUrl2;
    private String ImageUrl3;
    /**
     * HotValue is a String like the counters, so ranking by it means parsing it first.
     */
    private String HotValue;

    /**
     * Drives getItemType; it defaults to TYPE_ANSWER (0), so a bean that never had setType called
     * is shown as that type.
     */
    private int type = TYPE_ANSWER;
    /**
     * Only setClicked changes this flag and only isClicked reads it; it starts false.
     */
    private boolean isClicked = false;

    /**
     * Setters in this bean take lowercase parameter names, so each one assigns the capitalized
     * field directly; for example, setUserId("7") makes UserId "7".
     */
    public String getUserId() {
      return UserId;
    }

    public void setUserId(String userId) {
      UserId = userId;
    }

    public String getNickName() {
      return NickName;
    }

    public void setNickName(String nickName) {
      NickName = nickName;
    }

    public String getPhotoMiddle() {
      return PhotoMiddle;
    }

    public void setPhotoMiddle(String photoMiddle) {
      PhotoMiddle = photoMiddle;
    }

    public String getCompanyName() {
      return CompanyName;
    }

    public void setCompanyName(String companyName) {
      CompanyName = companyName;
    }

    public String getJobName() {
      return JobName;
    }

    public void setJobName(String jobName) {
      JobName = jobName;
    }

    public String getUserQuesId() {
      return UserQuesId;
    }

    public void setUserQuesId(String userQuesId) {
      UserQuesId = userQuesId;
    }

    public String getUserFeedId() {
      return UserFeedId;
    }

    public void setUserFeedId(String userFeedId) {
      UserFeedId = userFeedId;
    }

    public String getQuesTitle() {
      return QuesTitle;
    }

    public void setQuesTitle(String quesTitle) {
      QuesTitle = quesTitle;
    }

    public String getLikeCount() {
      return LikeCount;
    }

    public void setLikeCount(String likeCount) {
      LikeCount = likeCount;
    }

    public String getForwartCount() {
      return ForwartCount;
    }

    public void setForwartCount(String forwartCount) {
      ForwartCount = forwartCount;
    }

    public String getCommentCount() {
      return CommentCount;
    }

    public void setCommentCount(String commentCount) {
      CommentCount = commentCount;
    }

    public String getCreateOn() {
      return CreateOn;
    }

    public void setCreateOn(String createOn) {
      CreateOn = createOn;
    }

    public String getAnswerCount() {
      return AnswerCount;
    }

    public void setAnswerCount(String answerCount) {
      AnswerCount = answerCount;
    }

    public String getQuesContent() {
      return QuesContent;
    }

    public void setQuesContent(String quesContent) {
      QuesContent = quesContent;
    }

    public String getCircleId() {
      return CircleId;
    }

    public void setCircleId(String circleId) {
      CircleId = circleId;
    }

    public String getCircleName() {
      return CircleName;
    }

    public void setCircleName(String circleName) {
      CircleName = circleName;
    }

    public String getQuesCreateOn() {
      return QuesCreateOn;
    }

    public void setQuesCreateOn(String quesCreateOn) {
      QuesCreateOn = quesCreateOn;
    }

    public String getAnswerId() {
      return AnswerId;
    }

    public void setAnswerId(String answerId) {
      AnswerId = answerId;
    }

    public String getIsSelfLike() {
      return IsSelfLike;
    }

    public void setIsSelfLike(String isSelfLike) {
      IsSelfLike = isSelfLike;
    }

    public String getAbstract() {
      return Abstract;
    }

    /**
     * The parameter is named anAbstract because abstract is a Java keyword and cannot be used as a
     * variable name.
     */
    public void setAbstract(String anAbstract) {
      Abstract = anAbstract;
    }

    public String getImageUrl1() {
      return ImageUrl1;
    }

    public void setImageUrl1(String imageUrl1) {
      ImageUrl1 = imageUrl1;
    }

    public String getImageUrl2() {
      return ImageUrl2;
    }

    public void setImageUrl2(String imageUrl2) {
      ImageUrl2 = imageUrl2;
    }

    public String getImageUrl3() {
      return ImageUrl3;
    }

    public void setImageUrl3(String imageUrl3) {
      ImageUrl3 = imageUrl3;
    }

    public String getHotValue() {
      return HotValue;
    }

    public void setHotValue(String hotValue) {
      HotValue = hotValue;
    }


    public int getType() {
      return type;
    }

    /**
     * Accepts any int without checking; a value other than TYPE_ANSWER or TYPE_GO_QUESTION reaches
     * getItemType and the adapter unchanged.
     */
    public void setType(int type) {
      this.type = type;
    }

    public boolean isClicked() {
      return isClicked;
    }

    /**
     * Setter for the boolean isClicked; because the field name starts with "is", the getter is
     * isClicked() rather than getIsClicked().
     */
    public void setClicked(boolean clicked) {
      isClicked = clicked;
    }

    /**
     * Required by MultiItemEntity; it returns the same value as getType, so after
     * setType(TYPE_GO_QUESTION) both return 1.
     */
    @Override
    public int getItemType() {
      return type;
    }
  }

  /**
   * One career hit; every field, including Code, HideName and HideNameUrl, is a String that starts
   * null and is stored without checks.
   */
  public static class CareerListBean {
    private String Code;
    private String UserId;
    private String HideName;
    private String HideNameUrl;
    private String CompanyName;
    private String JobName;
    private String UserCareerQId;
    private String Content;
    private String LikeCount;
    private String ForwartCount;
    private String CommentCount;
    private String CreateOn;

    public String getCode() {
      return Code;
    }

    public void setCode(String Code) {
      this.Code = Code;
    }

    public String getUserId() {
      return UserId;
    }

    public void setUserId(String UserId) {
      this.UserId = UserId;
    }

    public String getHideName() {
      return HideName;
    }

    public void setHideName(String HideName) {
      this.HideName = HideName;
    }

    public String getHideNameUrl() {
      return HideNameUrl;
    }

    public void setHideNameUrl(String HideNameUrl) {
      this.HideNameUrl = HideNameUrl;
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

    public String getUserCareerQId() {
      return UserCareerQId;
    }

    public void setUserCareerQId(String UserCareerQId) {
      this.UserCareerQId = UserCareerQId;
    }

    public String getContent() {
      return Content;
    }

    public void setContent(String Content) {
      this.Content = Content;
    }

    public String getLikeCount() {
      return LikeCount;
    }

    public void setLikeCount(String LikeCount) {
      this.LikeCount = LikeCount;
    }

    public String getForwartCount() {
      return ForwartCount;
    }

    public void setForwartCount(String ForwartCount) {
      this.ForwartCount = ForwartCount;
    }

    public String getCommentCount() {
      return CommentCount;
    }

    public void setCommentCount(String CommentCount) {
      this.CommentCount = CommentCount;
    }

    public String getCreateOn() {
      return CreateOn;
    }

    public void setCreateOn(String CreateOn) {
      this.CreateOn = CreateOn;
    }
  }

  /**
   * One article hit in HeadList; PublicTime is kept as text and never parsed, and InNum, like the
   * counters, is a String.
   */
  public static class HeadListBean {
    private String ArticleId;
    private String Title;
    private String Author;
    private String PublicTime;
    private String SourceName;
    private String LikeCount;
    private String ForwartCount;
    private String CommentCount;
    private String FirstImg;
    private String InNum;

    public String getArticleId() {
      return ArticleId;
    }

    public void setArticleId(String articleId) {
      ArticleId = articleId;
    }

    public String getTitle() {
      return Title;
    }

    public void setTitle(String title) {
      Title = title;
    }

    public String getAuthor() {
      return Author;
    }

    public void setAuthor(String author) {
      Author = author;
    }

    public String getPublicTime() {
      return PublicTime;
    }

    public void setPublicTime(String publicTime) {
      PublicTime = publicTime;
    }

    public String getSourceName() {
      return SourceName;
    }

    public void setSourceName(String sourceName) {
      SourceName = sourceName;
    }

    public String getLikeCount() {
      return LikeCount;
    }

    public void setLikeCount(String likeCount) {
      LikeCount = likeCount;
    }

    public String getForwartCount() {
      return ForwartCount;
    }

    public void setForwartCount(String forwartCount) {
      ForwartCount = forwartCount;
    }

    public String getCommentCount() {
      return CommentCount;
    }

    public void setCommentCount(String commentCount) {
      CommentCount = commentCount;
    }

    public String getInNum() {
      return InNum;
    }

    public void setInNum(String inNum) {
      InNum = inNum;
    }

    public String getFirstImg() {
      return FirstImg;
    }

    public void setFirstImg(String firstImg) {
      FirstImg = firstImg;
    }
  }
}
