/*
 * Builds a one-row phone number input from an inflated layout: a prefix area with a TextView, an
 * EditText for the number and an optional bottom line. Attributes are read into fields before the
 * views are inflated and configured, so the constructor order matters. Each text change is passed
 * to PhoneFormatUtils, and the OnSuccessListener is called only when the resulting text is exactly
 * 13 characters long. Focus changes recolor the bottom line with two colors resolved at
 * construction, in the same way as CustomTextEditBackLine.
 */
package com.bj.zchj.app.basic.widget.linearlayout;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zchj.app.basic.R;
import com.bj.zchj.app.basic.util.PhoneFormatUtils;

/**
 * 单行显示手机号前缀和手机号
 */
public class CustomTextImageEditLine extends LinearLayout {

    private int bottom_line_focused_color;
    private int bottom_line_unfocused_color;
    private LinearLayout ll_select_phone_prefix;
    private TextView tv_phone_number_prefix;
    private EditText et_phone_number;
    private View view_line;

    private String phoneNumberPrefixValue;
    /**
     * Filled from the is_show_bottom_line attribute and controls only view_line's visibility.
     */
    private boolean mIsShowBack;
    private boolean mIsClickPhonePrefix;

    public CustomTextImageEditLine(Context context) {
        this(context, null);
    }

    public CustomTextImageEditLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTextImageEditLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getAttrs has to run first, because initView reads mIsShowBack and mIsClickPhonePrefix.
        getAttrs(context, attrs);
        init(context);
    }

    private void getAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.basic_custom_TextImageEditLine);
        Resources resources = this.getResources();//获取资源对象
        phoneNumberPrefixValue = typedArray.getString(R.styleable.basic_custom_TextImageEditLine_basic_TextImageEditLine_phone_number_prefix);
        mIsShowBack = typedArray.getBoolean(R.styleable.basic_custom_TextImageEditLine_basic_TextImageEditLine_is_show_bottom_line_ImageView, true);
        mIsClickPhonePrefix = typedArray.getBoolean(R.styleable.basic_custom_TextImageEditLine_basic_TextImageEditLine_is_click_phone_prefix, true);
        // Uses the same color resolution as CustomTextEditBackLine: the XML value, then the
        // theme's colorAccent, then the passed resource.
        bottom_line_focused_color = setStyleableColor(R.styleable.basic_custom_TextImageEditLine_basic_TextImageEditLine_bottom_line_focused_color, typedArray, resources, R.color.basic_theme_text_color_439AFF);
        bottom_line_unfocused_color = setStyleableColor(R.styleable.basic_custom_TextImageEditLine_basic_TextImageEditLine_bottom_line_unfocused_color, typedArray, resources, R.color.basic_grayBackground);
        typedArray.recycle();
    }

    private void init(Context context) {
        initView(context);
        initEvent();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.basic_custom_text_image_edit_line_layout, this, true);
        ll_select_phone_prefix = (LinearLayout) findViewById(R.id.ll_select_phone_prefix);
        tv_phone_number_prefix = (TextView) findViewById(R.id.tv_phone_number_prefix);
        et_phone_number = (EditText) findViewById(R.id.et_phone_number);
        view_line = findViewById(R.id.view_line);

        if (mIsShowBack) {
            view_line.setVisibility(VISIBLE);
        } else {
            view_line.setVisibility(GONE);
        }
        if (!mIsClickPhonePrefix) {
            // A disabled view does not deliver clicks to its OnClickListener, so the prefix area
            // stops responding to taps.
            ll_select_phone_prefix.setEnabled(false);//不可点击
        }
    }

    private void initEvent() {
        ll_select_phone_prefix.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //选择手机号前缀
            }
        });

        addTextChangedListener();

        et_phone_number.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {//获得焦点
                    view_line.setBackgroundColor(bottom_line_focused_color);
                } else {
                    view_line.setBackgroundColor(bottom_line_unfocused_color);
                }
            }
        });
    }

    /**
     * 设置手机号前缀
     *
     * @param phonePrefix
     */
    public void setPhoneNumberPrefix(String phonePrefix) {
        // Only changes the displayed text. No field here stores it, so getPhoneNumberPrefix reads
        // it back from the view.
        tv_phone_number_prefix.setText(phonePrefix);
    }

    /**
     * 获取手机号前缀
     */
    public String getPhoneNumberPrefix() {
        // Trimmed, so spaces around the prefix are dropped, and an empty view gives an empty
        // string.
        return tv_phone_number_prefix.getText().toString().trim();
    }

    public EditText getEditTextView() {
        return et_phone_number;
    }

    /**
     * Adds a watcher. The constructor already calls this once, and each extra call adds another
     * watcher whose formatting and 13-character check also run on every edit.
     */
    public EditText addTextChangedListener() {
        et_phone_number.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //电话号码格式化
                PhoneFormatUtils.onTextChanged344(et_phone_number, editable.toString());
                // The length is read from the EditText after PhoneFormatUtils has run, not from
                // editable, so it counts whatever text that call leaves in the field.
                int length = et_phone_number.getText().length();
                // Fires whenever a change leaves exactly 13 characters, so reports can repeat.
                // Text of 12 or 14 characters reports nothing.
                if (length == 13) {
                    if (mOnSuccessListener != null)
                        mOnSuccessListener.onSuccess(et_phone_number.getText().toString());
                }
            }
        });
        return et_phone_number;
    }

    /**
     * Resolves a color int from the XML attribute if present. Otherwise it uses the app's
     * colorAccent theme attribute when the package defines one, then the framework colorAccent on
     * Lollipop and later, and finally the resource given as the last parameter, which is also
     * getColor's fallback.
     */
    private int setStyleableColor(int styleableId, TypedArray typedArray, Resources resources, int basic_grayBackground) {
        int styleableColor;
        int attrId = getContext().getResources().getIdentifier("colorAccent", "attr", getContext().getPackageName());
        if (typedArray.hasValue(styleableId)) {
            styleableColor = typedArray.getColor(styleableId, resources.getColor(basic_grayBackground));
        } else {
            if (attrId != 0) {
                TypedValue typedValue = new TypedValue();
                getContext().getTheme().resolveAttribute(attrId, typedValue, true);
                styleableColor = typedValue.data;
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    int[] attrs = {android.R.attr.colorAccent};
                    TypedArray a = getContext().obtainStyledAttributes(attrs);
                    styleableColor = a.getColor(0, resources.getColor(basic_grayBackground));
                } else {
                    styleableColor = resources.getColor(basic_grayBackground);
                }
            }
        }
        return styleableColor;
    }

    /**
     * Null until setOnSuccessListener is called, so changes made before that are not reported.
     */
    private OnSuccessListener mOnSuccessListener;

    public void setOnSuccessListener(OnSuccessListener onSuccessListener) {
        mOnSuccessListener = onSuccessListener;
    }

    public interface OnSuccessListener {
        void onSuccess(String str);
    }
}
