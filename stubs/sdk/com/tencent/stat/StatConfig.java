/*
 * Stand-in for Tencent MTA's StatConfig (the mta-sdk jar), which no registry here serves.
 * Only the setting the app calls.
 */
package com.tencent.stat;

/**
 * Settings of the local StatService stand-in.
 */
public class StatConfig {

    private static volatile boolean sDebugEnable;

    private StatConfig() {
    }

    /**
     * With debug on, StatService writes what it records to the log (tag "MtaSDK").
     */
    public static void setDebugEnable(boolean debugEnable) {
        sDebugEnable = debugEnable;
    }

    public static boolean isDebugEnable() {
        return sDebugEnable;
    }
}
