/*
 * Stand-in for the com.apkfuns LogUtils library (its LogConfig), which no registry here serves.
 * Only the setters the app calls; each returns the config so calls chain.
 */
package com.apkfuns.logutils;

/**
 * Settings of LogUtils, changed through LogUtils.getLogConfig().
 */
public class LogConfig {

    private boolean allowLog = true;
    private String tagPrefix = "";
    private boolean showBorders;
    private String formatTag;

    LogConfig() {
    }

    /**
     * Whether anything is printed at all.
     */
    public LogConfig configAllowLog(boolean allowLog) {
        this.allowLog = allowLog;
        return this;
    }

    /**
     * Prefix of every tag; the calling class's simple name follows it.
     */
    public LogConfig configTagPrefix(String tagPrefix) {
        this.tagPrefix = tagPrefix == null ? "" : tagPrefix;
        return this;
    }

    /**
     * Whether each entry is framed by border lines.
     */
    public LogConfig configShowBorders(boolean showBorders) {
        this.showBorders = showBorders;
        return this;
    }

    /**
     * Header line printed above each message. Understands %d{date pattern}, %t (thread name) and
     * %c{n} (the calling method, as Class.method(File:line)); other text is kept as it is.
     */
    public LogConfig configFormatTag(String formatTag) {
        this.formatTag = formatTag;
        return this;
    }

    boolean isAllowLog() {
        return allowLog;
    }

    String getTagPrefix() {
        return tagPrefix;
    }

    boolean isShowBorders() {
        return showBorders;
    }

    String getFormatTag() {
        return formatTag;
    }
}
