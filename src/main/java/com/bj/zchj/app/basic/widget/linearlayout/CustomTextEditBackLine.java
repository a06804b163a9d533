/*
 * Builds a one-row input widget from an inflated layout: a label, an EditText, an optional
 * trailing image and an optional bottom line. Attributes are read into fields first and only then
 * applied to the inflated child views, so the constructor order matters. Focus changes on the
 * EditText recolor the bottom line with two colors resolved once at construction. Every text
 * change is passed as a string to an optional OnSuccessListener.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zchj.app.basic.R;
import com.bj.zchj.app.utils.StringUtils;

/**
 * 单行显示文本和内容
 */
public class CustomTextEditBackLine extends LinearLayout {

    /**
     * Color ints, not resource ids, resolved once by setStyleableColor. They are applied only on
     * focus changes, so before the first change the line keeps whatever background the layout
     * gives it.
     */
    private int bottom_line_focused_color;
    private int bottom_line_unfocused_color;
    private String mHintName;
    private String mEt_content_text;
    private int mRightBack;
    private boolean mIsShowBack;
    private boolean mIsShowBottomLine;
    private boolean mIsFocusable;
    private EditText et_content_text;
    private TextView tv_hint_name;
    private ImageView iv_back;
    private View view_line;

    public CustomTextEditBackLine(Context context) {
        this(context, null);
    }

    public CustomTextEditBackLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTextEditBackLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getAttrs must run before init, because initView decides the text, visibility and image
        // from the fields it fills.
        getAttrs(context, attrs);
        init(context);
    }

    private void getAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.basic_custom_TextEditBackLine);
        Resources resources = this.getResources();//获取资源对象
        mHintName = typedArray.getString(R.styleable.basic_custom_TextEditBackLine_basic_TextEditBackLine_hint_name);
        mEt_content_text = typedArray.getString(R.styleable.basic_custom_TextEditBackLine_basic_TextEditBackLine_edit_content_text);
        mIsShowBack = typedArray.getBoolean(R.styleable.basic_custom_TextEditBackLine_basic_TextEditBackLine_is_show_back_ImageView, true);
        bottom_line_focused_color = setStyleableColor(R.styleable.basic_custom_TextEditBackLine_basic_TextEditBackLine_bottom_line_focused_color, typedArray, resources, R.color.basic_theme_text_color_439AFF);
        bottom_line_unfocused_color = setStyleableColor(R.styleable.basic_custom_TextEditBackLine_basic_TextEditBackLine_bottom_line_unfocused_color, typedArray, resources, R.color.basic_grayBackground);
        mIsShowBottomLine = typedArray.getBoolean(R.styleable.basic_custom_TextEditBackLine_basic_TextEditBackLine_is_show_bottom_line_ImageView, true);
        // -1 is the default when no image resource is given, and initView treats it as keeping the
        // layout's own image.
        mRightBack = typedArray.getResourceId(R.styleable.basic_custom_TextEditBackLine_basic_TextEditBackLine_right_back_ImageView, -1);
        mIsFocusable = typedArray.getBoolean(R.styleable.basic_custom_TextEditBackLine_basic_TextEditBackLine_is_focusable, true);
        // Recycled here because every needed attribute has already been copied into fields.
        typedArray.recycle();
    }

    private void init(Context context) {
        initView(context);
        initEvent();
    }

    private void initView(Context context) {
        // Attaching to this (true) makes the layout's views children of this LinearLayout, which
        // is why the findViewById calls below search this view.
        LayoutInflater.from(context).inflate(R.layout.basic_custom_text_edit_back_line_layout, this, true);
        tv_hint_name = (TextView) findViewById(R.id.tv_hint_name);
        et_content_text = (EditText) findViewById(R.id.et_content_text);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        view_line = findViewById(R.id.view_line);
        if (!StringUtils.isEmpty(mHintName)) {
            tv_hint_name.setText(mHintName);
        }
        if (!StringUtils.isEmpty(mEt_content_text)) {
            // The edit_content_text attribute becomes the EditText's hint, not its text, so
            // getText stays empty until the user types.
            et_content_text.setHint(mEt_content_text);
        }
        if (!mIsFocusable) {
            // An unfocusable field cannot be typed into, and since it never gains focus the focus
            // listener never recolors the line.
            et_content_text.setFocusable(false);//是否可以编辑
        }
        if (mRightBack != -1) {
            iv_back.setImageResource(mRightBack);
        }
        //是否显示右边图标
        if (mIsShowBack) {
            iv_back.setVisibility(VISIBLE);
        } else {
            iv_back.setVisibility(GONE);
        }
        //底部线
        if (mIsShowBottomLine) {
            view_line.setVisibility(VISIBLE);
        } else {
            view_line.setVisibility(GONE);
        }
    }

    /**
     * Returns the inner EditText so callers can read or set the entered text directly.
     */
    public EditText getEditTextView() {
        return et_content_text;
    }

    private void initEvent() {
        addTextChangedListener();
        et_content_text.setOnFocusChangeListener(new OnFocusChangeListener() {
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
     * Adds a watcher that reports the full text after each change, including an empty string when
     * everything is deleted. The constructor already calls this once, and each further call adds
     * another watcher, so each edit then reaches onSuccess once per watcher. Returns the same
     * EditText for chaining.
     */
    public EditText addTextChangedListener() {
        et_content_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Edits made before setOnSuccessListener is called are not reported and are not
                // replayed later.
                if (mOnSuccessListener != null) {
                    mOnSuccessListener.onSuccess(et_content_text.getText().toString());
                }
            }
        });
        return et_content_text;
    }


    /**
     * Picks a color in priority order: the XML attribute when set; otherwise the app theme's
     * colorAccent if the app defines that attribute; otherwise the framework colorAccent on
     * Lollipop and later; otherwise the resource passed as the last parameter, which is also
     * getColor's fallback. For example, with no XML color and an app-defined colorAccent, the
     * result is that theme value.
     */
    private int setStyleableColor(int styleableId, TypedArray typedArray, Resources resources, int basic_grayBackground) {
        int styleableColor;
        // getIdentifier returns 0 when the app package has no attribute named colorAccent, and
        // that 0 is what sends the lookup to the framework attribute below.
        int attrId = getContext().getResources().getIdentifier("colorAccent", "attr", getContext().getPackageName());
        if (typedArray.hasValue(styleableId)) {
            styleableColor = typedArray.getColor(styleableId, resources.getColor(basic_grayBackground));
        } else {
            if (attrId != 0) {
                TypedValue typedValue = new TypedValue();
                getContext().getTheme().resolveAttribute(attrId, typedValue, true);
                // With resolveRefs set to true, a reference is followed, so data holds the final
                // resolved value, which is the color int when the attribute is a color.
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
     * Stays null until it is set, so the watcher checks for null on every change.
     */
    private OnSuccessListener mOnSuccessListener;

    public void setOnSuccessListener(OnSuccessListener onSuccessListener) {
        mOnSuccessListener = onSuccessListener;
    }

    public interface OnSuccessListener {
        void onSuccess(String str);
    }
}
