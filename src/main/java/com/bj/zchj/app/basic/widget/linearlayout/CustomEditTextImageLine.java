/*
 * Builds a form row from an inflated layout: an edit field, a right-hand clickable text, an
 * optional arrow icon and a bottom line that changes color with the field's focus. The constructor
 * first reads the XML attributes into fields, then inflates the views and wires listeners from
 * those fields, so the attribute step must run first. When the row is set to be clickable, the
 * field cannot take focus, and taps on the row or the field go to the listener set through the
 * overload taking OnEditeTextClickListener. Taps on the right text go to the
 * OnRightTextClickListener.
 */
package com.bj.zchj.app.basic.widget.linearlayout;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zchj.app.basic.R;

public class CustomEditTextImageLine extends LinearLayout {

    private EditText et_content_text;
    private TextView tv_click_text;
    private LinearLayout ll_Onclick_next_page;
    private ImageView iv_in_next_page;

    private Context mContext;


    private String mRightHint;
    private String mEditTextHint;

    private OnRightTextClickListener mOnRightTextClickListener;

    //添加底部线条
    private View view_line;
    private boolean mIsShowBack;
    private boolean mIsShowBottomLine;
    private int bottom_line_focused_color;
    private int bottom_line_unfocused_color;
    private boolean mIsClickLinearLayout;
    public CustomEditTextImageLine(Context context) {
        this(context, null);
    }

    public CustomEditTextImageLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomEditTextImageLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept for later use by this view.
        mContext = context;
        // Must run before init, because initView and initEvent read the flags, hints and colors
        // this step stores.
        getAttrs(context, attrs);
        init(context);
    }

    private void getAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.basic_custom_EditTextImageLine);
        final Resources res = getResources();
        mIsClickLinearLayout = typedArray.getBoolean(R.styleable.basic_custom_EditTextImageLine_basic_EditTextImageLine_is_click_LinearLayout, false);
        mEditTextHint = typedArray.getString(R.styleable.basic_custom_EditTextImageLine_basic_EditTextImageLine_edit_init_content);
        mRightHint = typedArray.getString(R.styleable.basic_custom_EditTextImageLine_basic_EditTextImageLine_right_init_content);
        mIsShowBack = typedArray.getBoolean(R.styleable.basic_custom_EditTextImageLine_basic_EditTextImageLine_is_show_back_ImageView, false);
        // The bottom line defaults to shown; the back arrow and row clicking default to off.
        mIsShowBottomLine = typedArray.getBoolean(R.styleable.basic_custom_EditTextImageLine_basic_EditTextImageLine_is_show_bottom_line_ImageView, true);
        // Each color comes from setStyleableColor, so an unset attribute falls back to the theme
        // accent before the given color resource is used.
        bottom_line_focused_color = setStyleableColor(R.styleable.basic_custom_EditTextImageLine_basic_EditTextImageLine_bottom_line_focused_color, typedArray, res, R.color.basic_theme_text_color_439AFF);
        bottom_line_unfocused_color = setStyleableColor(R.styleable.basic_custom_EditTextImageLine_basic_EditTextImageLine_bottom_line_unfocused_color, typedArray, res, R.color.basic_grayBackground);
        typedArray.recycle();
    }

    private void init(Context context) {
        initView(context);
        initEvent();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.basic_custom_edit_text_image_line, this, true);
        ll_Onclick_next_page = findViewById(R.id.ll_Onclick_next_page);
        et_content_text = findViewById(R.id.et_content_text);
        tv_click_text = findViewById(R.id.tv_click_text);
        iv_in_next_page = findViewById(R.id.iv_in_next_page);
        view_line = findViewById(R.id.view_line);
        // The line is first shown or hidden by the back flag alone; the bottom-line check further
        // down can still turn it back on.
        if (mIsShowBack) {
            //后退键出现的话，下面加一条线
            view_line.setVisibility(VISIBLE);
        } else {
            view_line.setVisibility(GONE);
        }
        if (et_content_text != null) {
            // A missing hint attribute gives null, which clears the hint.
            et_content_text.setHint(mEditTextHint);
        }
        // The right text keeps its layout value unless an attribute supplied one; the same null
        // check later decides whether it gets a click listener.
        if (mRightHint != null) {
            tv_click_text.setText(mRightHint);
        }

        // The arrow is only ever made visible here; when the flag is off it keeps whatever
        // visibility the layout gives it.
        if(mIsShowBack){
            iv_in_next_page.setVisibility(View.VISIBLE);
        }
        // With the default of true, the line ends up visible when either flag is set, and hidden
        // only when both are false.
        if(mIsShowBottomLine){
            view_line.setVisibility(View.VISIBLE);
        }
        if(mIsClickLinearLayout){
            // A non-focusable field never gets focus, so the focus color change below never fires
            // and the row acts as a button.
            et_content_text.setFocusable(false);
        }
    }

    private void initEvent() {
        // The line's color is only set on a focus change, so before the first one it keeps the
        // layout's background.
        et_content_text.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    view_line.setBackgroundColor(bottom_line_focused_color);
                } else {
                    view_line.setBackgroundColor(bottom_line_unfocused_color);
                }
            }
        });
        // Both the row and the field forward to the same edit-text listener, so a tap on either
        // reports the tapped view.
        if(mIsClickLinearLayout){
            ll_Onclick_next_page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnEditeTextClickListener.onClick(v);
                }
            });
            et_content_text.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnEditeTextClickListener.onClick(v);
                }
            });
        }

        // The right text is only clickable when it was set from XML; setting it later through
        // getTextView does not add a listener.
        if (mRightHint != null) {
            tv_click_text.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnRightTextClickListener.onClick(v);
                }
            });
        }

    }

    public LinearLayout getBaseClickNextPageView() {
        return ll_Onclick_next_page;
    }

    public EditText getEditTextView() {
        return et_content_text;
    }

    public void setInputType(int i) {
        et_content_text.setInputType(i);
    }

    /**
     * Replaces any filters already on the field with a single length limit of max characters.
     */
    public void setFilters(int max) {
        et_content_text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
    }

    public void setTransformationMethod(){
        // Masks the typed characters as a password.
        et_content_text.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
    public TextView getTextView() {
        return tv_click_text;
    }


    /**
     * 取属性中的颜色；没有时取主题的 colorAccent，再没有时取 colorId 对应的颜色
     */
    private int setStyleableColor(int id, TypedArray typedArray, Resources res, int colorId) {
        int color;
        // Looks up a colorAccent attribute in the app's own package; 0 means the app defines none.
        int attrId = this.getContext().getResources().getIdentifier("colorAccent", "attr", this.getContext().getPackageName());
        // An attribute given in XML wins; the color resource is only its fallback if the value
        // cannot be read as a color.
        if (typedArray.hasValue(id)) {
            color =
                    typedArray.getColor(
                            id,
                            res.getColor(colorId));
        } else if (attrId != 0) {
            TypedValue typedValue = new TypedValue();
            // With references resolved, data holds the final color value of the theme's
            // colorAccent.
            this.getContext().getTheme().resolveAttribute(attrId, typedValue, true);
            color = typedValue.data;

        } else {
            // On Lollipop and later the platform colorAccent is tried, and colorId is used if the
            // theme does not set it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                color =
                        this.getContext()
                                .obtainStyledAttributes(new int[]{android.R.attr.colorAccent})
                                .getColor(0,
                                        res.getColor(colorId));
            } else {
                color =
                        res.getColor(colorId);
            }
        }

        return color;
    }

    public void setOnRightTextClickListener(OnRightTextClickListener mOnRightTextClickListener) {
        this.mOnRightTextClickListener = mOnRightTextClickListener;

    }


    private OnEditeTextClickListener mOnEditeTextClickListener;

    /**
     * This overload takes the edit-text listener used when the row is clickable, even though it
     * shares its name with the right-text setter.
     */
    public void setOnRightTextClickListener(OnEditeTextClickListener mOnEditeTextClickListener) {
        this.mOnEditeTextClickListener = mOnEditeTextClickListener;

    }

    public interface OnRightTextClickListener {
        void onClick(View view);
    }


    public interface OnEditeTextClickListener{
        void onClick(View view);
    }
}
