/*
 * Text helpers: one colors every occurrence of a keyword with foreground-color spans, the other
 * strips tag-like markup with a regex.
 */
package com.bj.zchj.app.dynamic.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

public class WordUtil {
    public WordUtil() {
    }

    /**
     * 用于一条字符串中有多个关键字变色
     *
     * @param str     需要检测的字符串
     * @param color   关键字颜色
     * @param keyword 关键字
     * @return CharSequence
     */
    public static CharSequence getHighLightText(String str, int color, String keyword) {
        int pos = 0;
        int end = 0;
        if (TextUtils.isEmpty(str)) {
            return "";
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder(str);
            // An empty keyword is skipped because indexOf("") matches at 0 and str would never
            // shrink, so the loop would not end.
            if (!keyword.isEmpty()) {
                int offset = 0;//已截掉部分在原字符串中的长度
                // Each pass searches only the remaining tail, so pos is relative to it and offset
                // maps it back. Example: str "abab", keyword "ab": the first pass colors 0–2 and
                // offset becomes 2; the second colors 2–4 and the tail is empty.
                do {
                    pos = str.indexOf(keyword);//第一次出现的位置
                    if (pos >= 0) {
                        end = pos + keyword.length();//关键字尾
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(color);
                        int start = offset + pos;
                        offset += end;
                        builder.setSpan(redSpan, start, offset, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        str = str.substring(end);//字尾，用于第二次判断
                    }
                } while (pos >= 0 && str.length() > 0);

                return builder;
            } else {
                return builder;
            }
        }
    }

    public static String replaceHtml(String sourceString) {
        //正则匹配替换掉Html标签
        sourceString = sourceString.replaceAll("</?[^>]+>", "");
        return sourceString;
    }
}
