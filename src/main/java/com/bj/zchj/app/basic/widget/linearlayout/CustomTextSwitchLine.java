/*
 * Builds a one-row settings line from an inflated layout: left and right TextViews, an IosSwitch
 * and a bottom line. Attributes set the initial text and whether the switch and line are visible,
 * and both stay hidden unless the XML turns them on. Public setters change the right text, its
 * color and the two visibilities after construction, and the switch itself is exposed so callers
 * can configure it.
 */
package com.bj.zchj.app.basic.widget.linearlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zchj.app.basic.R;
import com.bj.zchj.app.basic.widget.Switch.IosSwitch;

public class CustomTextSwitchLine extends LinearLayout {

    private String mLeftText;
    private String mRightText;
    private boolean mIsShowSwitch;
    private boolean mIsShowLine;
    private TextView tv_left_text;
    private TextView tv_right_text;
    private IosSwitch ios_switch;
    private View view_line;

    public CustomTextSwitchLine(Context context) {
        this(context, null);
    }

    public CustomTextSwitchLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTextSwitchLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private int mRightBack;

    private void init(Context context, AttributeSet attrs) {
        // Inflation comes before reading the attributes because the attribute values are applied
        // straight to the views found here.
        LayoutInflater.from(context).inflate(R.layout.basic_custom_text_switch_line_layout, this, true);
        tv_left_text = (TextView) findViewById(R.id.tv_left_text);
        tv_right_text = (TextView) findViewById(R.id.tv_right_text);
        ios_switch = (IosSwitch) findViewById(R.id.ios_switch);
        view_line = findViewById(R.id.view_line);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.basic_custom_TextSwitchLine);
        mLeftText = typedArray.getString(R.styleable.basic_custom_TextSwitchLine_basic_TextSwitchLine_left_TextView);
        mRightText = typedArray.getString(R.styleable.basic_custom_TextSwitchLine_basic_TextSwitchLine_right_TextView);
        mIsShowSwitch = typedArray.getBoolean(R.styleable.basic_custom_TextSwitchLine_basic_TextSwitchLine_is_show_switch_ImageView, false);
        mIsShowLine = typedArray.getBoolean(R.styleable.basic_custom_TextSwitchLine_basic_TextSwitchLine_is_show_bottom_line_ImageView, false);

        // A missing attribute gives null, and the layout's own text is then kept.
        if (mLeftText != null) {
            tv_left_text.setText(mLeftText);
        }
        if (mRightText != null) {
            tv_right_text.setText(mRightText);
        }
        // Going through the public setters keeps the XML and runtime visibility handling
        // identical, and GONE also frees the row's space.
        setShowSwitchIcon(mIsShowSwitch);
        setShowViewLine(mIsShowLine);

        typedArray.recycle();
    }

    /**
     * 获取文本
     *
     * @return
     */
    public String getLeftText() {
        return tv_left_text.getText().toString().trim();
    }

    public void setRightText(String str) {
        // Passes 0 so the current text color is left unchanged.
        setRightText(str, 0);
    }

    /**
     * 显示右侧文字
     *
     * @param str
     * @param color 文字颜色，0表示默认的颜色
     */
    public void setRightText(String str, int color) {
        tv_right_text.setText(str);
        // 0 is the marker for keeping the color, so a fully transparent black color int cannot be
        // set this way. The color is an int for setTextColor, not a resource id.
        if (color != 0) {
            tv_right_text.setTextColor(color);
        }
    }

    /**
     * 显示右侧开关
     *
     * @param isShow
     */
    public void setShowSwitchIcon(boolean isShow) {
        if (isShow) {//显示开关
            ios_switch.setVisibility(VISIBLE);
        } else {
            ios_switch.setVisibility(GONE);
        }
    }

    /**
     * 获取iosSwitch
     *
     * @return
     */
    public IosSwitch getIosSwitch() {
        // Returns the inflated switch, and the visibility that setShowSwitchIcon toggles applies
        // to this same instance.
        return ios_switch;
    }

    /**
     * 显示底部线
     *
     * @param isShow
     */
    public void setShowViewLine(boolean isShow) {
        if (isShow) {//显示底部线
            view_line.setVisibility(VISIBLE);
        } else {
            view_line.setVisibility(GONE);
        }
    }
}
