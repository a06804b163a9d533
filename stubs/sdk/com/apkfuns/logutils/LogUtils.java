/*
 * Stand-in for the com.apkfuns LogUtils library, which no registry here serves.
 * Only the calls the app makes (getLogConfig, d, i, e); output goes through android.util.Log.
 */
package com.apkfuns.logutils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.IllegalFormatException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static logger. A message with format specifiers (%s, %d, ...) is formatted with the arguments;
 * otherwise the arguments are appended after it, separated by spaces. A Throwable as the last
 * argument is printed with its stack trace.
 */
public final class LogUtils {

    private static final LogConfig CONFIG = new LogConfig();

    private static final Pattern FORMAT_SPECIFIER = Pattern.compile("%(\\d+\\$)?[-#+ 0,(]*\\d*(\\.\\d+)?[a-zA-Z%]");
    private static final Pattern DATE_TOKEN = Pattern.compile("%d\\{([^}]*)\\}");
    private static final Pattern CALLER_TOKEN = Pattern.compile("%c(\\{[^}]*\\})?");

    private static final String TOP_BORDER = "╔════════════════════════════════════════════════════════════════";
    private static final String BOTTOM_BORDER = "╚════════════════════════════════════════════════════════════════";
    private static final String SIDE_BORDER = "║ ";

    private LogUtils() {
    }

    public static LogConfig getLogConfig() {
        return CONFIG;
    }

    /**
     * Only a string message is taken here; the library's LogUtils also accepts any object and
     * prints lists, maps, bundles and the like in a readable layout.
     */
    public static void d(String message, Object... args) {
        print(Log.DEBUG, message, args);
    }

    public static void i(String message, Object... args) {
        print(Log.INFO, message, args);
    }

    public static void e(String message, Object... args) {
        print(Log.ERROR, message, args);
    }

    private static void print(int priority, String message, Object... args) {
        if (!CONFIG.isAllowLog()) {
            return;
        }
        StackTraceElement caller = findCaller();
        Throwable throwable = null;
        Object[] values = args == null ? new Object[0] : args;
        if (values.length > 0 && values[values.length - 1] instanceof Throwable) {
            throwable = (Throwable) values[values.length - 1];
            Object[] rest = new Object[values.length - 1];
            System.arraycopy(values, 0, rest, 0, rest.length);
            values = rest;
        }
        StringBuilder text = new StringBuilder(buildMessage(String.valueOf(message), values));
        if (throwable != null) {
            text.append('\n').append(Log.getStackTraceString(throwable));
        }
        String header = CONFIG.getFormatTag() == null ? null : formatHeader(CONFIG.getFormatTag(), caller);
        String tag = buildTag(caller);
        StringBuilder out = new StringBuilder();
        if (CONFIG.isShowBorders()) {
            out.append(TOP_BORDER).append('\n');
            if (header != null) {
                out.append(SIDE_BORDER).append(header).append('\n');
            }
            for (String line : text.toString().split("\n", -1)) {
                out.append(SIDE_BORDER).append(line).append('\n');
            }
            out.append(BOTTOM_BORDER);
        } else {
            if (header != null) {
                out.append(header).append('\n');
            }
            out.append(text);
        }
        Log.println(priority, tag, out.toString());
    }

    private static String buildMessage(String message, Object[] args) {
        if (args.length == 0) {
            return message;
        }
        if (FORMAT_SPECIFIER.matcher(message).find()) {
            try {
                return String.format(Locale.getDefault(), message, args);
            } catch (IllegalFormatException ignored) {
                // Not a format string after all; fall through to plain joining.
            }
        }
        StringBuilder builder = new StringBuilder(message);
        for (Object arg : args) {
            builder.append(' ').append(arg);
        }
        return builder.toString();
    }

    private static String buildTag(StackTraceElement caller) {
        String prefix = CONFIG.getTagPrefix();
        String name = caller == null ? "" : simpleClassName(caller.getClassName());
        if (prefix.isEmpty()) {
            return name.isEmpty() ? "LogUtils" : name;
        }
        return name.isEmpty() ? prefix : prefix + "-" + name;
    }

    private static String formatHeader(String format, StackTraceElement caller) {
        String result = format;
        Matcher date = DATE_TOKEN.matcher(result);
        StringBuffer buffer = new StringBuffer();
        while (date.find()) {
            String value;
            try {
                value = new SimpleDateFormat(date.group(1), Locale.getDefault()).format(new Date());
            } catch (IllegalArgumentException e) {
                value = date.group(0);
            }
            date.appendReplacement(buffer, Matcher.quoteReplacement(value));
        }
        date.appendTail(buffer);
        result = buffer.toString();
        result = result.replace("%t", Thread.currentThread().getName());
        String callerText = caller == null ? "" : simpleClassName(caller.getClassName()) + "."
                + caller.getMethodName() + "(" + caller.getFileName() + ":" + caller.getLineNumber() + ")";
        result = CALLER_TOKEN.matcher(result).replaceAll(Matcher.quoteReplacement(callerText));
        return result;
    }

    /**
     * The first stack frame outside this class: the code that called LogUtils.
     */
    private static StackTraceElement findCaller() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        for (StackTraceElement element : trace) {
            if (!element.getClassName().equals(LogUtils.class.getName())) {
                return element;
            }
        }
        return null;
    }

    private static String simpleClassName(String className) {
        String name = className.substring(className.lastIndexOf('.') + 1);
        int inner = name.indexOf('$');
        return inner > 0 ? name.substring(0, inner) : name;
    }
}
