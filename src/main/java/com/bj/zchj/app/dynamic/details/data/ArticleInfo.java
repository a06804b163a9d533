package com.bj.zchj.app.dynamic.details.data;

import java.io.Serializable;

/**
 * An article handed to IndustryStroriesDetailsUI.jumpTo(Context, ArticleInfo): the details page
 * then shows this title at once and loads the page of this content id itself, instead of waiting
 * for the headline details response.
 */
public class ArticleInfo implements Serializable {

    private String contentId;
    private String title;

    public ArticleInfo() {
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
