/*
 * Wraps a Button inflated from a layout and uses its selected state as a filled or unfilled
 * indicator. One shared TextWatcher is attached to each registered EditText and rechecks every
 * field after any edit. Registration adds up across calls and no watcher is ever removed here, so
 * fields passed in separate calls are all checked together.
 */
package com.bj.zchj.app.basic.widget.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.bj.zchj.app.basic.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面底部的大按钮（内部 Button 的 id 为 btn_button，文字由 basic_bottom_button_text 指定）。
 * <p>
 * addAllEditTextListener 之后，只有所有输入框都有内容时按钮才显示为可提交的颜色；按钮始终可以点击，
 * 未填完时由页面自己的检查提示用户。
 */
public class CustomBottomButton extends FrameLayout {

    private final Button mButton;
    private final List<EditText> mEditTexts = new ArrayList<>();

    /**
     * Ignores which field changed and rescans the whole list, so one instance serves every field.
     */
    private final TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateButtonState();
        }
    };

    public CustomBottomButton(Context context) {
        this(context, null);
    }

    public CustomBottomButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBottomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the layout becomes this FrameLayout's child and findViewById
        // below finds btn_button inside it.
        LayoutInflater.from(context).inflate(R.layout.basic_custom_bottom_button, this, true);
        mButton = findViewById(R.id.btn_button);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.basic_custom_BottomButton);
        String text = ta.getString(R.styleable.basic_custom_BottomButton_basic_bottom_button_text);
        ta.recycle();
        if (text != null) {
            mButton.setText(text);
        }
        // 没有关联输入框时按钮显示为可提交
        mButton.setSelected(true);
    }

    /**
     * 底部按钮（设置点击事件、文字等）
     */
    public Button bottomButton() {
        return mButton;
    }

    /**
     * 关联输入框：全部非空（去掉首尾空格后）时按钮显示为可提交，否则显示为未完成。
     *
     * @return 底部按钮
     */
    public Button addAllEditTextListener(EditText... editTexts) {
        if (editTexts != null) {
            for (EditText editText : editTexts) {
                // Nulls and fields already registered are skipped, so passing the same field twice
                // does not attach the watcher twice.
                if (editText != null && !mEditTexts.contains(editText)) {
                    mEditTexts.add(editText);
                    editText.addTextChangedListener(mWatcher);
                }
            }
        }
        // Runs once at once, so the button matches the fields' current text and not only later
        // edits; with no fields at all it stays selected.
        updateButtonState();
        return mButton;
    }

    private void updateButtonState() {
        boolean allFilled = true;
        for (EditText editText : mEditTexts) {
            // A field holding only spaces counts as empty, since "  " trims to length 0.
            if (editText.getText() == null || editText.getText().toString().trim().length() == 0) {
                allFilled = false;
                break;
            }
        }
        // Only the selected state changes; the button stays enabled and clickable either way.
        mButton.setSelected(allFilled);
    }
}
