/*
 * Holds two fixed numeric-string identifiers as shared constants.
 */
package com.bj.zchj.app.message.utils;

public class MessageConstants {

    public static final String PEN_MAT = "92136985439798272";
    public static final String QUE_ANS = "98375212684313600";
}
