/*
 * Shows a row with a left icon, a left label, a right label, a red dot and an optional back arrow,
 * all set from XML attributes when the layout is inflated. Resource attributes use -1 to mean "not
 * given", and in that case the layout's own image stays. After construction, the right text, red
 * dot and arrow can be changed through the public setters.
 */
package com.bj.zchj.app.basic.widget.linearlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zchj.app.basic.R;

public class CustomImageTextBack extends LinearLayout {

    private ImageView iv_icon;
    private TextView tv_left_text;
    private TextView tv_right_text;
    private ImageView iv_red_dot;
    private ImageView iv_back;


    private int mLeftIcon;
    private String mLeftText;
    private int mRedDot;
    private String mRightText;
    private boolean mIsShowBack;
    private int mRightBack;

    public CustomImageTextBack(Context context) {
        this(context, null);
    }

    public CustomImageTextBack(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomImageTextBack(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The child views must exist before the attributes are applied, so inflation and the
        // lookups come first.
        LayoutInflater.from(context).inflate(R.layout.basic_custom_image_text_back_layout, this, true);
        iv_icon = findViewById(R.id.iv_icon);
        tv_left_text = findViewById(R.id.tv_left_text);
        tv_right_text = findViewById(R.id.tv_right_text);
        iv_red_dot = findViewById(R.id.iv_red_dot);
        iv_back = findViewById(R.id.iv_back);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.basic_custom_ImageTextBack);

        // -1 is the marker for an icon attribute that was not set; only other values replace the
        // layout's image.
        mLeftIcon = typedArray.getResourceId(R.styleable.basic_custom_ImageTextBack_basic_left_icon_ImageView, -1);
        mLeftText = typedArray.getString(R.styleable.basic_custom_ImageTextBack_basic_left_TextView);
        mRedDot = typedArray.getResourceId(R.styleable.basic_custom_ImageTextBack_basic_red_dot_ImageView, -1);
        mRightText = typedArray.getString(R.styleable.basic_custom_ImageTextBack_basic_right_TextView);
        mIsShowBack = typedArray.getBoolean(R.styleable.basic_custom_ImageTextBack_basic_is_show_right_back_ImageView, false);
        mRightBack = typedArray.getResourceId(R.styleable.basic_custom_ImageTextBack_basic_right_back_ImageView, -1);

        if (mLeftIcon != -1) {
            iv_icon.setImageResource(mLeftIcon);
        }
        // Null means the attribute was not set, so the layout's text is kept.
        if (mLeftText != null) {
            tv_left_text.setText(mLeftText);
        }
        if (mRightText != null) {
            tv_right_text.setText(mRightText);
        }
        // The arrow defaults to hidden unless the attribute is true.
        if (mIsShowBack) {
            iv_back.setVisibility(VISIBLE);
        } else {
            iv_back.setVisibility(GONE);
        }
        // A custom arrow image is applied even when the arrow is hidden, so it shows if
        // setShowBackIcon(true) is called later.
        if (mRightBack != -1) {
            iv_back.setImageResource(mRightBack);
        }

        typedArray.recycle();
    }

    /**
     * Only the visibility changes; the dot's image comes from the layout.
     */
    public void setShowRedDot(boolean isShow) {
        if (isShow) {
            iv_red_dot.setVisibility(VISIBLE);
        } else {
            iv_red_dot.setVisibility(GONE);
        }
    }

    public void setRightText(String content){
        // Passing 0 as the color keeps the label's current text color.
        setRightText(content, 0);
    }

    public void setRightText(String content, int color){
        tv_right_text.setText(content);
        // 0 is taken to mean "no color", so a fully transparent color cannot be set through this
        // method.
        if(color != 0){
            tv_right_text.setTextColor(color);
        }
    }
    public void setShowBackIcon(boolean isShow) {
        if (isShow) {
            iv_back.setVisibility(VISIBLE);
        } else {
            iv_back.setVisibility(GONE);
        }
    }


    public TextView getRithtTextView() {
        return tv_right_text;
    }

}
