/*
 * Shows a block of text with a toggle button that switches between expanded and collapsed views.
 * The button's click listener moves through three states kept in hideOrShow: 0 at start, 2 when
 * expanded and 1 when collapsed.
 */
package com.bj.zchj.app.basic.widget.linearlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zchj.app.basic.R;

public class CustomShowMoreTextView extends LinearLayout {
    private TextView tv_content;
    private TextView button;
    /**
     * 0 leads to 2 on the first click; after that each click switches between 2 and 1.
     */
    private int hideOrShow = 0;//0初始, 1收起, 2展开

    public void setContent(String content) {
        tv_content.setText(content);
    }
    /**
     * This constructor delegates to the two-argument constructor so the layout is inflated.
     */
    public CustomShowMoreTextView(Context context) {
        this(context, null);

    }

    public CustomShowMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.basic_custom_show_more, this);

        tv_content = findViewById(R.id.tv_content);
        button = findViewById(R.id.hide_show);
        // Starting label before any click; a collapse later sets a different label.
        button.setText("全部");

        // Registers the toggle listener; without this call the button does nothing.
        hideOrShow();

    }
    /**
     * Calling this again only replaces the listener, and the current state is kept.
     */
    public void hideOrShow() {

        button.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // From the start state the first click expands, since the text is taken to start
                // collapsed.
                if(hideOrShow == 0){
                    button.setText("收起");
                    // 100 lines is the limit used for "expanded"; longer text is still cut at 100
                    // lines.
                    tv_content.setMaxLines(100);
                    hideOrShow = 2;
                }
                else if(hideOrShow == 2){
                    button.setText("全文");
                    // Collapsing limits the text to 3 lines.
                    tv_content.setMaxLines(3);
                    hideOrShow = 1;
                }
                else if(hideOrShow == 1){
                    button.setText("收起");
                    tv_content.setMaxLines(100);
                    hideOrShow = 2;
                }

            }
        });

    }
}
