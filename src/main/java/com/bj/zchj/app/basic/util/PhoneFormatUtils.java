/*
 * Static helpers for mobile numbers. checkMobile tests an exact 11-digit string, correctMobile and
 * getPhoneNumber keep only digits, and hideMobile masks the middle. onEditViewChangeListener sets
 * up the field, and its TextWatcher sends every edit to onTextChanged344, which rebuilds the text
 * with format344 and puts the cursor back after the same digit.
 */
package com.bj.zchj.app.basic.util;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * <pre>
 *     desc   : 手机号格式工具：校验、纠正、脱敏，以及输入框的3-4-4分隔显示（如"138 0000 0000"）
 * </pre>
 */
public class PhoneFormatUtils {

    /**
     * 大陆手机号：1开头，第二位3-9，共11位
     */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 手机号位数
     */
    private static final int MOBILE_LENGTH = 11;

    /**
     * 3-4-4分隔后的长度：11位数字加两个空格
     */
    private static final int FORMATTED_LENGTH = 13;

    /**
     * Inserted by format344 and removed again by getPhoneNumber.
     */
    private static final char SEPARATOR = ' ';

    private PhoneFormatUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 校验手机号
     */
    public static boolean checkMobile(String mobile) {
        // The whole string must match, so "138 0000 0000" fails; pass the result of correctMobile.
        return mobile != null && MOBILE_PATTERN.matcher(mobile).matches();
    }

    /**
     * 纠正手机号：去掉空格、横线等分隔符，以及+86/0086/86国家码
     */
    public static String correctMobile(String mobile) {
        if (mobile == null) {
            return "";
        }
        String number = mobile.trim();
        // The "+" is recorded first because the next step strips it.
        boolean international = number.startsWith("+");
        // For example, "+86 138-0000-0000" becomes "8613800000000".
        number = number.replaceAll("[^0-9]", "");
        if (number.startsWith("0086")) {
            number = number.substring(4);
        } else if (number.startsWith("86") && (international || number.length() == MOBILE_LENGTH + 2)) {
            number = number.substring(2);
        }
        return number;
    }

    /**
     * 获取输入框中的手机号（去掉分隔空格）
     */
    public static String getPhoneNumber(EditText editText) {
        if (editText == null || editText.getText() == null) {
            return "";
        }
        // Keeps only digits, so the separating spaces are removed.
        return editText.getText().toString().replaceAll("[^0-9]", "");
    }

    /**
     * 手机号脱敏：保留前3位和后4位，中间用*代替，如"138****0000"
     */
    public static String hideMobile(String mobile) {
        if (mobile == null) {
            return "";
        }
        String number = mobile.trim();
        // For example, "1234567" is returned unchanged; from 8 characters on, the middle is
        // replaced.
        if (number.length() < 8) {
            // Too short to keep both ends visible.
            return number;
        }
        // For example, "13800000000" becomes "138****0000".
        return number.substring(0, 3) + "****" + number.substring(number.length() - 4);
    }

    /**
     * 手机号输入框初始化：电话键盘、最长13个字符，输入时自动按3-4-4分隔
     */
    public static void onEditViewChangeListener(final EditText editText) {
        if (editText == null) {
            return;
        }
        // The phone keyboard also offers symbols such as "+" and "-", which format344 drops.
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        // setFilters replaces any earlier filters; 13 fits a fully formatted number.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(FORMATTED_LENGTH)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs for every change, including the setText made by onTextChanged344 itself.
                onTextChanged344(editText, s.toString());
            }
        });
    }

    /**
     * 把输入框内容重排为3-4-4格式，光标保持在同一个数字之后。
     * Safe to call from afterTextChanged: the text is set only when it changes, so the second pass
     * it causes stops at once.
     */
    public static void onTextChanged344(EditText editText, String text) {
        if (editText == null || text == null) {
            return;
        }
        String formatted = format344(text);
        // The field may already have been rewritten by another watcher of the same edit.
        String current = editText.getText() == null ? "" : editText.getText().toString();
        if (formatted.equals(current)) {
            return;
        }
        // Count the digits before the cursor, then put the cursor after the same digit again.
        int selection = editText.getSelectionEnd();
        // A missing or out-of-range selection counts as the end of the text.
        if (selection < 0 || selection > current.length()) {
            selection = current.length();
        }
        int digitsBefore = 0;
        for (int i = 0; i < selection; i++) {
            if (Character.isDigit(current.charAt(i))) {
                digitsBefore++;
            }
        }
        // This fires afterTextChanged again; that pass returns at the equality check above.
        editText.setText(formatted);
        int cursor = 0;
        int digits = 0;
        while (cursor < formatted.length() && digits < digitsBefore) {
            if (Character.isDigit(formatted.charAt(cursor))) {
                digits++;
            }
            cursor++;
        }
        // Clamped so the cursor never passes the end of the text that was set.
        editText.setSelection(Math.min(cursor, editText.getText().length()));
    }

    /**
     * 只保留数字（最多11位），按3-4-4插入空格
     */
    private static String format344(String text) {
        String digits = text.replaceAll("[^0-9]", "");
        // Digits beyond 11 are dropped, e.g. pasting 12 digits keeps the first 11.
        if (digits.length() > MOBILE_LENGTH) {
            digits = digits.substring(0, MOBILE_LENGTH);
        }
        StringBuilder builder = new StringBuilder(FORMATTED_LENGTH);
        for (int i = 0; i < digits.length(); i++) {
            // Spaces go before the 4th and 8th digits: "13800000000" becomes "138 0000 0000", and
            // "1380" becomes "138 0".
            if (i == 3 || i == 7) {
                builder.append(SEPARATOR);
            }
            builder.append(digits.charAt(i));
        }
        return builder.toString();
    }
}
