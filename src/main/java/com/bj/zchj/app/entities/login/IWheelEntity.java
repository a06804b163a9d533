/*
 * Declares the one method an implementing entity uses to supply its text as a String.
 */
package com.bj.zchj.app.entities.login;

public interface IWheelEntity {
    String getWheelText();
}
