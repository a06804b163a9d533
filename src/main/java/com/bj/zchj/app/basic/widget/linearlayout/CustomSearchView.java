/*
 * Wraps an inflated search box with a rounded background, a hint, a gravity and a clear icon, all
 * configured from XML attributes. When not made focusable, the text field shows no cursor and
 * cannot take focus, so the box acts as a tap target. Callers use the getters to attach listeners
 * to the field and the clear icon.
 */
package com.bj.zchj.app.basic.widget.linearlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bj.zchj.app.basic.R;

public class CustomSearchView extends LinearLayout {

    private EditText et_search;
    private ImageView iv_clear;
    private LinearLayout ll_search;
    private int mBackground;
    private String hintContent;
    private boolean mEditFocusable = false;
    private int index;
    public CustomSearchView(Context context) {
        this(context,null);
    }

    public CustomSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.basic_include_search,this,true);
        ll_search = findViewById(R.id.ll_search);
        et_search = findViewById(R.id.et_search);
        iv_clear = findViewById(R.id.iv_clear);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.basic_custom_search);
        // Only whether this attribute is present matters below; its resource id picks nothing by
        // itself.
        mBackground = typedArray.getResourceId(R.styleable.basic_custom_search_basic_background, -1);
        hintContent = typedArray.getString(R.styleable.basic_custom_search_basic_hint);
        mEditFocusable = typedArray.getBoolean(R.styleable.basic_custom_search_basic_focusable,false);
        index = typedArray.getInt(R.styleable.basic_custom_search_basic_gravity,Gravity.LEFT);
        // No background attribute gives the white rounded shape; any value given gives the light
        // gray rounded shape instead.
        if (mBackground == -1) {
            ll_search.setBackgroundResource(R.drawable.basic_shape_bg_white_radius_6);
        } else {
            ll_search.setBackgroundResource(R.drawable.basic_shape_bg_f5f6f6_radius_6);
        }
        et_search.setHint(hintContent);
        // Focusable defaults to false, so a plain search view cannot be typed into until this
        // attribute is set to true.
        if (!mEditFocusable) {
            et_search.setCursorVisible(false);
            et_search.setFocusable(false);
            et_search.setFocusableInTouchMode(false);
        } else {
            et_search.setCursorVisible(true);
            et_search.setFocusable(true);
            et_search.setFocusableInTouchMode(true);
        }
        // The gravity attribute is passed as is and defaults to Gravity.LEFT, placing the search
        // contents in the box.
        ll_search.setGravity(index);


        typedArray.recycle();
    }



    public EditText getSearch(){
        return et_search;
    }

    public ImageView getClearView(){
        return iv_clear;
    }
}
