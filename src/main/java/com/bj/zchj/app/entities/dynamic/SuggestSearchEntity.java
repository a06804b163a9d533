/*
 * Wraps a String list that starts empty rather than null; the setter can replace it with any list,
 * null included.
 */
package com.bj.zchj.app.entities.dynamic;

import java.util.ArrayList;
import java.util.List;

public class SuggestSearchEntity {
  private List<String> QuestionList = new ArrayList<>();

  public List<String> getQuestionList() {
    return QuestionList;
  }

  public void setQuestionList(List<String> questionList) {
    QuestionList = questionList;
  }
}
