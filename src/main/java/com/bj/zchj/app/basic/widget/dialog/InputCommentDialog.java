/*
 * Bottom-anchored comment input with a send button. The constructor builds the whole window (no
 * dim, transparent, full width, at the bottom) and wires the field and button to the listener from
 * setOnSendMessageListener. That listener must be set before the user types or sends, because both
 * paths call it without a null check. Showing the dialog can copy text from another view and then
 * raises the keyboard after a short delay. Sending hides the keyboard, hands over the text, clears
 * the field and dismisses.
 */
package com.bj.zchj.app.basic.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bj.zchj.app.basic.R;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.utils.StringUtils;

/**
 * 自定义dialog：底部弹出的评论输入框
 */

public class InputCommentDialog extends Dialog {

    private OnSendMessageListener mOnSendMessageListener;
    private EditText mMessageView;
    /**
     * Bound to the looper of the thread that builds the dialog, which is where the delayed
     * keyboard request in show runs.
     */
    private Handler mHandler = new Handler(Looper.myLooper());

    /**
     * 点击发送消息回调
     */
    public interface OnSendMessageListener {
        /**
         * 发送消息回调
         */
        void onSendMessage(String content);

        /**
         * 输入内容回调
         */
        void onChangeText(String s);
    }

    public void setOnSendMessageListener(OnSendMessageListener onSendMessageListener) {
        mOnSendMessageListener = onSendMessageListener;
    }

    public InputCommentDialog(Context context) {
        super(context);
        setContentView(R.layout.basic_dialog_comment_input);
        final Window window = getWindow();
        window.setDimAmount(0f);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawableResource(R.color.basic_transparent);
        final WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);

        mMessageView = (EditText) findViewById(R.id.et_send_text);
        // Keeps the input method from switching to its full-screen extracted editor, so the field
        // stays visible in landscape.
        mMessageView.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        View mMessageSend = findViewById(R.id.tv_send_message);

        mMessageView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including the text copied in show(input) and the clearing
                // after a send, so once a message is sent the listener's last value is the empty
                // string.
                mOnSendMessageListener.onChangeText(StringUtils.getText(mMessageView));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mMessageSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmpty(StringUtils.getText(mMessageView))) {
                    ToastUtils.popUpToast("请输入评论内容");
                    return;
                }
                final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mMessageView.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                mOnSendMessageListener.onSendMessage(StringUtils.getText(mMessageView));
                mMessageView.setText("");
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // Plain show() goes through show(null), so the keyboard is raised either way.
        show(null);
    }

    public void show(TextView input) {
        if (input != null) {
            mMessageView.setText(StringUtils.getText(input));
            // The caret goes to the end of the copied text.
            mMessageView.setSelection(StringUtils.getText(mMessageView).length());
        }
        super.show();
        // The 100 ms delay gives the window that was just shown time to take focus before the
        // keyboard is requested.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mMessageView, 0);
            }
        }, 100);
    }

}
