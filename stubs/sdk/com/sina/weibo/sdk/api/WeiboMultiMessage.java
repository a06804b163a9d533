/*
 * Stand-in for com.sina.weibo.sdk.api.WeiboMultiMessage of the old Weibo share SDK (3.x), which no
 * registry here serves. Plain: it holds what is shared.
 */
package com.sina.weibo.sdk.api;

/** One post made of a text, a picture and a card, each optional. */
public class WeiboMultiMessage {

    public TextObject textObject;
    public ImageObject imageObject;
    public BaseMediaObject mediaObject;
}
