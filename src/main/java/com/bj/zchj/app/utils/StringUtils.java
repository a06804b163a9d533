/*
 * Static string helpers for joining, empty and equality checks, first-letter case, decimal and
 * percent formatting, HTML stripping, compact counts with k, w and 亿 suffixes, and adding or
 * removing group separators in number strings. The methods share no state. formatBigNum(String)
 * relies on isNumeric to accept only plain digit strings. delDivider removes what addDivider
 * inserted when given the same divider and that divider has no regex meaning.
 */
package com.bj.zchj.app.utils;

import android.text.TextUtils;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * <pre>
 *     desc   : 字符相关工具类
 * </pre>
 */
public class StringUtils {
    /**
     * Throwing here, rather than only hiding the constructor, also stops instantiation through
     * reflection.
     */
    private StringUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Gives the same result as builder but uses the synchronized StringBuffer. A null element is
     * appended as the text "null".
     */
    public static String buffer(String... str) {
        StringBuffer result = new StringBuffer();
        for (String string : str) {
            result.append(string);
        }
        return result.toString();
    }

    public static String builder(String... str) {
        StringBuilder result = new StringBuilder();
        for (String string : str) {
            result.append(string);
        }
        return result.toString();
    }


    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isSpace(String s) {
        return (s == null || s.trim().length() == 0);
    }

    /**
     * Identical references, including two nulls, are equal. Otherwise the lengths must match,
     * Strings are compared with String.equals, and other CharSequences are compared char by char.
     */
    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) return true;
        int length;
        if (a != null && b != null && (length = a.length()) == b.length()) {
            if (a instanceof String && b instanceof String) {
                return a.equals(b);
            } else {
                for (int i = 0; i < length; i++) {
                    if (a.charAt(i) != b.charAt(i)) return false;
                }
                return true;
            }
        }
        return false;
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        // Once the lengths agree, regionMatches with ignoreCase true compares all of b against a
        // from index 0, so "Abc" and "aBC" match.
        return (a == b) || (b != null) && (a.length() == b.length()) && a.regionMatches(true, 0, b, 0, b.length());
    }

    public static int length(CharSequence s) {
        return s == null ? 0 : s.length();
    }

    public static String upperFirstLetter(String s) {
        if (isEmpty(s) || !Character.isLowerCase(s.charAt(0))) return s;
        // Subtracting 32 turns an ASCII lowercase letter into uppercase, for example 'a' (97) into
        // 'A' (65). Strings that are empty or start with anything not lowercase come back
        // unchanged.
        return String.valueOf((char) (s.charAt(0) - 32)) + s.substring(1);
    }

    public static String lowerFirstLetter(String s) {
        if (isEmpty(s) || !Character.isUpperCase(s.charAt(0))) return s;
        return String.valueOf((char) (s.charAt(0) + 32)) + s.substring(1);
    }


    public static float decimalFormatOne(String formatStr) {
        if (!isEmpty(formatStr)) {
            // The pattern keeps exactly one decimal, rounding half-even by default, so "3.14159"
            // gives 3.1 and "2" gives 2.0. Empty or null input returns 0.
            DecimalFormat df = new DecimalFormat("######0.0");
            return Float.parseFloat(df.format(new BigDecimal(formatStr)));
        } else {
            return 0;
        }
    }
    public static float decimalFormatTwo(String formatStr) {
        if (!isEmpty(formatStr)) {
            // Works like decimalFormatOne but keeps two decimals, so "3.14159" gives 3.14.
            DecimalFormat df = new DecimalFormat("######0.00");
            return Float.parseFloat(df.format(new BigDecimal(formatStr)));
        } else {
            return 0;
        }
    }

    /**格式化百分比*/
    public static String decimalFormatPercent(String formatStr){
        // The percent suffix makes DecimalFormat multiply by 100, and the 00 forces two integer
        // digits: "0.25" gives "25%" and "0.05" gives "05%". Null, empty or "0" short-circuit to
        // "0%".
        if(!isEmpty(formatStr)&&!"0".equals(formatStr)){
            Double d = Double.parseDouble(formatStr);
          return "" + new DecimalFormat("######00%").format(d);
      }else {
          return "0%";
        }
    }


    public static String getText(TextView textView) {
        if (textView == null) return "";
        return textView.getText().toString().trim();
    }

    private static final String REGEX_SCRIPT = "<script[^>]*?>[\\s\\S]*?<\\/script>"; // 定义script的正则表达式

    private static final String REGEX_STYLE = "<style[^>]*?>[\\s\\S]*?<\\/style>"; // 定义style的正则表达式

    private static final String REGEX_HTML = "<[^>]+>"; // 定义HTML标签的正则表达式

    private static final String REGEX_SPACE = "\\s*|\t|\r|\n";// 定义空格回车换行符

    public static String stripHtml(String content) {
        // Script and style blocks are removed with their bodies before the generic tag pass.
        // Otherwise only their tags would go, and the code or CSS text between them would remain.
        content = Pattern.compile("<script[^>]*?>[\\s\\S]*?<\\/script>", Pattern.CASE_INSENSITIVE).matcher(content).replaceAll("");
        content = Pattern.compile("<style[^>]*?>[\\s\\S]*?<\\/style>", Pattern.CASE_INSENSITIVE).matcher(content).replaceAll("");
        content = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE).matcher(content).replaceAll("");
        // This pass deletes every whitespace character, not only line breaks, so "<p>a b</p>" ends
        // as "ab".
        content = Pattern.compile("\\s*|\t|\r|\n", Pattern.CASE_INSENSITIVE).matcher(content).replaceAll("");
        return content.trim();
    }


    public static String null2Length0(String s) {
        return s == null ? "" : s;
    }

    public static boolean isNumeric(String str) {
        // Scans from the end and fails on the first non-digit. Character.isDigit also accepts
        // non-ASCII digits, and an empty string passes because the loop never runs.
        for (int i = str.length(); --i >= 0; ) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static String formatBigNum(int num) {
        // A negative int becomes a string with "-", which isNumeric rejects, so it formats as "0".
        return formatBigNum("" + num);
    }

    /**
     * 数字格式化
     *
     * @param raw
     * @return
     */
    public static String formatBigNum(String raw) {
        if (isEmpty(raw)) {
            return "0";
        }
        try {
            StringBuffer buffer = new StringBuffer();
            // Only plain digit strings are formatted, and signs, decimal points or spaces return
            // "0".
            if (isNumeric(raw)) {
                BigDecimal thousands = new BigDecimal("1000");
                BigDecimal tenthousand = new BigDecimal("10000");
                BigDecimal yi = new BigDecimal("100000000");
                BigDecimal raw2 = new BigDecimal(raw);
                String divResult = "";
                String subfix = "";
                // Below 1000 the number is printed as is and divResult stays empty, which skips
                // the suffix step.
                if ((raw2.compareTo(thousands) == -1)) {
                    divResult = "";
                    subfix = "";
                    buffer.append(raw2.toString());
                } else if ((raw2.compareTo(thousands) == 0 || raw2.compareTo(thousands) == 1)
                        && (raw2.compareTo(tenthousand) == -1)) {
                    // Dividing by a power of ten always terminates, so BigDecimal.divide needs no
                    // rounding mode here.
                    divResult = raw2.divide(thousands).toString();
                    subfix = "k";
                } else if ((raw2.compareTo(tenthousand) == 0 && (raw2.compareTo(tenthousand) == 1))
                        || (raw2.compareTo(yi) == -1)) {
                    // This branch is reached only for values of at least 10000, and it is taken
                    // for any value below 100000000, which is divided by 10000 for the w suffix.
                    divResult = raw2.divide(tenthousand).toString();
                    subfix = "w";
                } else if (raw2.compareTo(yi) == 0 || (raw2.compareTo(yi) == 1)) {
                    divResult = raw2.divide(yi).toString();
                    subfix = "亿";
                }
                if (!"".equals(divResult)) {
                    int poi = divResult.indexOf(".");
                    if (poi == -1) {
                        buffer.append(divResult);
                        buffer.append(subfix);
                    } else {
                        // One decimal is kept by truncation, not rounding, and it is dropped when
                        // it is 0. "1999" gives 1.999 and "1.9k", "10500" gives 1.05 and "1w", and
                        // "250000000" gives "2.5亿".
                        if (!divResult.substring(poi + 1, poi + 2).equals("0")) {
                            buffer.append(divResult.substring(0, poi + 2));
                            buffer.append(subfix);
                        } else {
                            buffer.append(divResult.substring(0, poi));
                            buffer.append(subfix);
                        }
                    }
                }
            } else {
                return "0";
            }
            if (buffer.length() == 0) {
                return "0";
            }
            return buffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception caught above falls through to here and returns the raw input unchanged.
        return raw;
    }

    /**
     * 给小数的前面加分隔符
     *
     * @param str 小数字符串
     * @param div 分隔符，一般用逗号或者空格
     * @param len 一组的数字个数
     * @return
     */
    public static String addDivider(String str, String div, int len) {
        // Null or empty input returns null rather than an empty string.
        if (TextUtils.isEmpty(str))
            return null;
        StringBuilder sb1 = null;
        String[] strs = null;
        if (str.contains(".")) {
            // Only the first fractional part is kept. "1.2.3" becomes "1" with ".2", and "5." keeps
            // an empty fractional part.
            strs = str.split("\\.", -1);
            sb1 = new StringBuilder(strs[0]);
        } else {
            sb1 = new StringBuilder(str);
        }
        StringBuilder sb2 = new StringBuilder();
        StringBuilder sb_s = new StringBuilder();
        // Each pass moves the last len digits, prefixed with div, to the front of sb2.
        // "1234567.89" with "," and 3 gives ",567", then ",234,567", then "1,234,567", and the
        // kept fraction makes "1,234,567.89". Each pass shrinks sb1 by len, so len must be at
        // least 1 for the loop to end.
        while (sb1.length() > 0) {
            if (sb1.length() > len) {
                sb_s.append(div);
                sb_s.append(sb1.substring(sb1.length() - len, sb1.length()));
                sb2.insert(0, sb_s);
                sb1.delete(sb1.length() - len, sb1.length());
                // sb_s is emptied so the next group is not prefixed by the previous one.
                sb_s.delete(0, sb_s.length());
            } else {
                sb2.insert(0, sb1);
                break;
            }
        }

        if (strs != null) {
            return sb2.append("." + strs[1]).toString();
        } else {
            return sb2.toString();
        }
    }

    /**
     * 去除小数字串中的自定义分割符
     *
     * @param str 小数字串
     * @param div 分割符
     * @return
     */
    public static String delDivider(String str, String div) {
        if (TextUtils.isEmpty(str))
            return null;
        // replaceAll treats div as a regular expression, so a divider such as "." must be escaped
        // or it matches every character.
        return str.replaceAll(div, "");
    }

    public static void main(String[] args) {
    }
}
