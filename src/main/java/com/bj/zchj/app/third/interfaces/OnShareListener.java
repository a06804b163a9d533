/*
 * Three outcomes of a share; ShareDialog implements it and reports through it.
 */
package com.bj.zchj.app.third.interfaces;

/**
 * Result of an outward share (WeChat, Weibo): told once the other app answers.
 */
public interface OnShareListener {

    void onShareSuccess();

    void onShareFail();

    void onShareCancel();
}
