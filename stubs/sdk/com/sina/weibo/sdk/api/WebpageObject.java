/*
 * Stand-in for com.sina.weibo.sdk.api.WebpageObject of the old Weibo share SDK (3.x), which no
 * registry here serves. Plain: it holds what is shared.
 */
package com.sina.weibo.sdk.api;

/** A web page card: the page is actionUrl; defaultText is the post's text when the card is dropped. */
public class WebpageObject extends BaseMediaObject {

    public String defaultText;
}
