/*
 * Shows a clickable row with a left label, a right label, a red dot, an optional back arrow and an
 * optional bottom line, set from XML at inflation. The attribute values are applied through the
 * same public setters callers use later, so the look at startup and after changes comes from one
 * path. Unset string attributes keep the layout's text, and -1 marks an unset image resource.
 */
package com.bj.zchj.app.basic.widget.linearlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.zchj.app.basic.R;
import com.bj.zchj.app.basic.util.ResUtils;

public class CustomTextBackLine extends LinearLayout {

    private LinearLayout ll_Onclick_next_page;
    private TextView tv_left_text;
    private TextView tv_right_text;
    private ImageView iv_red_dot;
    private ImageView iv_back;

    private View view_line;
    private String mLeftText;
    private int mRedDot;
    private String mRightText;
    private int mRightBack;

    public CustomTextBackLine(Context context) {
        this(context, null);
    }

    public CustomTextBackLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTextBackLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.basic_custom_text_back_line_layout, this, true);
        ll_Onclick_next_page = findViewById(R.id.ll_Onclick_next_page);
        tv_left_text = findViewById(R.id.tv_left_text);
        tv_right_text = findViewById(R.id.tv_right_text);
        iv_red_dot = findViewById(R.id.iv_red_dot);
        iv_back = findViewById(R.id.iv_back);
        view_line = findViewById(R.id.view_line);

        // Read after the child lookups, because the setters below need the views.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.basic_custom_TextBackLine);

        mLeftText = typedArray.getString(R.styleable.basic_custom_TextBackLine_basic_TextBackLine_left_TextView);
        mRightText = typedArray.getString(R.styleable.basic_custom_TextBackLine_basic_TextBackLine_right_TextView);
        mRedDot = typedArray.getResourceId(R.styleable.basic_custom_TextBackLine_basic_TextBackLine_red_dot_ImageView, -1);
        // The arrow, the line and the line margin all default to off.
        boolean isShowBack = typedArray.getBoolean(R.styleable.basic_custom_TextBackLine_basic_TextBackLine_is_show_right_back_ImageView, false);
        mRightBack = typedArray.getResourceId(R.styleable.basic_custom_TextBackLine_basic_TextBackLine_right_back_ImageView, -1);
        boolean isShowLine = typedArray.getBoolean(R.styleable.basic_custom_TextBackLine_basic_TextBackLine_is_show_bottom_line_ImageView, false);
        boolean isMarginLine = typedArray.getBoolean(R.styleable.basic_custom_TextBackLine_basic_TextBackLine_is_margin_bottom_line_ImageView, false);

        if (mLeftText != null) {
            tv_left_text.setText(mLeftText);
        }
        if (mRightText != null) {
            tv_right_text.setText(mRightText);
        }
        // A false value hides the arrow whatever the layout set.
        setShowBackIcon(isShowBack);
        if (mRightBack != -1) {
            // A custom arrow image is applied even if the arrow is hidden.
            iv_back.setImageResource(mRightBack);
        }
        setShowViewLine(isShowLine);
        setMarginLine(isMarginLine);
        typedArray.recycle();
    }

    public String getLeftText() {
        // Returns the label with leading and trailing whitespace removed, so "  Name " gives
        // "Name".
        return tv_left_text.getText().toString().trim();
    }

    public void setRightText(String content) {
        // Passing 0 as the color keeps the label's current text color.
        setRightText(content, 0);
    }

    public void setRightText(String content, int color) {
        tv_right_text.setText(content);
        // 0 means "no color", so a fully transparent color cannot be applied here.
        if (color != 0) {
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

    public boolean getShowBackIcon() {
        // 0 is View.VISIBLE; both INVISIBLE and GONE give false.
        return (iv_back.getVisibility() == 0);
    }

    public void setShowRedDot(boolean isShow) {
        if (isShow) {
            iv_red_dot.setVisibility(VISIBLE);
        } else {
            iv_red_dot.setVisibility(GONE);
        }
    }

    public void setShowViewLine(boolean isShow) {
        if (isShow) {
            view_line.setVisibility(VISIBLE);
        } else {
            view_line.setVisibility(GONE);
        }
    }

    public void setMarginLine(boolean isMargin) {
        if (isMargin) {
            // The cast requires the line's parent in the layout to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view_line.getLayoutParams();
            // Insets the line by the basic_x30 dimension on the left and right; passing false
            // later does not remove margins already set.
            layoutParams.setMargins(ResUtils.getDimen(R.dimen.basic_x30), 0, ResUtils.getDimen(R.dimen.basic_x30), 0);

        }
    }

}
