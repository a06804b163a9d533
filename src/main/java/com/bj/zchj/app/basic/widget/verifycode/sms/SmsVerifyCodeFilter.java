/*
 * Decides whether an SMS is the expected code message by its sender prefix, the start of its body
 * and a phrase it must contain, then takes the first run of exactly mVerifyCodeCount digits. Each
 * check applies only when its setter was given a non-empty value. The checks run in that order,
 * and any failure returns null before the digit search.
 */
package com.bj.zchj.app.basic.widget.verifycode.sms;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信验证码过滤器：决定一条短信是不是我们的验证码短信，并从中取出验证码。
 * Every condition left unset (null or empty) lets all messages through.
 */
public class SmsVerifyCodeFilter {

    /** 发送方号码前缀，如 "1069" */
    private String mSmsSenderStart;
    /** 短信内容开头，如短信签名 "【...】" */
    private String mSmsBodyStart;
    /** 短信内容包含的文字，如 "验证码" */
    private String mSmsBodyContains;
    /** 验证码位数 */
    private int mVerifyCodeCount = 6;

    public SmsVerifyCodeFilter() {
    }

    public void setSmsSenderStart(String smsSenderStart) {
        mSmsSenderStart = smsSenderStart;
    }

    public void setSmsBodyStart(String smsBodyStart) {
        mSmsBodyStart = smsBodyStart;
    }

    public void setSmsBodyContains(String smsBodyContains) {
        mSmsBodyContains = smsBodyContains;
    }

    public void setVerifyCodeCount(int verifyCodeCount) {
        mVerifyCodeCount = verifyCodeCount;
    }

    /**
     * 过滤一条短信。The sender may carry a country prefix (+86 / 86), which is ignored.
     *
     * @return 验证码（恰好 verifyCodeCount 位、前后不紧挨其他数字的一段数字），不符合条件时为 null
     */
    public String filter(String sender, String body) {
        if (body == null) {
            return null;
        }
        if (!isEmpty(mSmsSenderStart)) {
            // Spaces and dashes are removed and a +86 prefix dropped before the prefix test, so
            // "+86 106-90" becomes "10690". A bare leading "86" is stripped only when the wanted
            // prefix doesn't itself start with "86".
            String number = sender == null ? "" : sender.replace(" ", "").replace("-", "");
            if (number.startsWith("+86")) {
                number = number.substring(3);
            } else if (number.startsWith("86") && !mSmsSenderStart.startsWith("86")) {
                number = number.substring(2);
            }
            if (!number.startsWith(mSmsSenderStart)) {
                return null;
            }
        }
        String content = body.trim();
        if (!isEmpty(mSmsBodyStart) && !content.startsWith(mSmsBodyStart)) {
            return null;
        }
        if (!isEmpty(mSmsBodyContains) && !content.contains(mSmsBodyContains)) {
            return null;
        }
        // A zero or negative count rejects every message.
        if (mVerifyCodeCount <= 0) {
            return null;
        }
        // The lookarounds forbid a digit on either side of the run. With a count of 6, "码123456，"
        // gives "123456", but a 7-digit run gives nothing. find returns the first match.
        Matcher matcher = Pattern.compile("(?<!\\d)\\d{" + mVerifyCodeCount + "}(?!\\d)").matcher(content);
        return matcher.find() ? matcher.group() : null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
