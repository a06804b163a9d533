/*
 * Stand-in for com.sina.weibo.sdk.api.TextObject of the old Weibo share SDK (3.x), which no
 * registry here serves (only the new 11.x SDK, without this API). Plain: it holds what is shared.
 */
package com.sina.weibo.sdk.api;

/** The text of a Weibo post. */
public class TextObject {

    public String text;
}
