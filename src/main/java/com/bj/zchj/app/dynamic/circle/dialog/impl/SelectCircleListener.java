/*
 * Single-method callback that hands the implementer an id string and a name string.
 */
package com.bj.zchj.app.dynamic.circle.dialog.impl;

//查询圈子选择条列表对话框监听
public interface SelectCircleListener {

    void selectCircle(String answerId,String answerName);
}
