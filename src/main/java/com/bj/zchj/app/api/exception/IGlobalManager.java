/*
 * Declares one app-wide callback, exitLogin, for implementers to supply.
 */
package com.bj.zchj.app.api.exception;

public interface IGlobalManager {//全局管理

    void exitLogin();

}
