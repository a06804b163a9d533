/*
 * Draws a row of boxes in place of the EditText's own text and caret: each typed digit goes in one
 * box, and the next empty box is outlined in the focus color and shows a blinking caret line. init
 * limits input to numbers and the length to the box count, and turns off the copy/paste menus;
 * onSelectionChanged keeps the caret at the end. SMS autofill uses a broadcast receiver and an
 * inbox ContentObserver. startListen registers both on the application context, and stopListen
 * removes them; onDetachedFromWindow also calls stopListen. A matching code goes to fillCode,
 * which posts setVcText to the main thread.
 */
package com.bj.zchj.app.basic.widget.verifycode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatEditText;

import com.bj.zchj.app.basic.R;
import com.bj.zchj.app.basic.widget.verifycode.sms.SmsVerifyCodeFilter;

/**
 * 验证码输入框：一排方框（默认 6 个），每个方框一位数字，当前要输入的方框高亮并显示光标。
 * <p>
 * It is an EditText underneath, so the soft keyboard, typing and deleting work as usual; the text is
 * kept to digits and to the box count, and the caret always stays at the end.
 * {@link #startListen(SmsVerifyCodeFilter)} fills the boxes from an incoming SMS that passes the
 * filter (the caller must hold the SMS permissions).
 */
public class VerifyCodeView extends AppCompatEditText {

    private static final Uri SMS_URI = Uri.parse("content://sms/");
    private static final Uri SMS_INBOX_URI = Uri.parse("content://sms/inbox");
    /**
     * Each toggle of mCursorOn waits this long, so one full on-off blink takes twice this.
     */
    private static final long CURSOR_BLINK_MS = 500;

    private int mVcTextCount;
    /**
     * Preferred side of one box; onDraw shrinks it when the view is too small, but never makes it
     * larger.
     */
    private float mBoxSize;
    /**
     * A negative value (the default -1) means no fixed spacing: onMeasure then uses a third of the
     * box size, and onDraw spreads the boxes across the whole width.
     */
    private float mBoxSpacing;
    private float mBoxRadius;
    private float mBoxStrokeWidth;
    private int mBoxColor;
    private int mBoxFocusColor;
    /**
     * When true, each box is drawn as its bottom edge only, and mBoxRadius is not used.
     */
    private boolean mUnderline;

    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Whether the caret line is drawn in this frame; mBlink toggles it, and every focus change
     * resets it to visible.
     */
    private boolean mCursorOn = true;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private SmsVerifyCodeFilter mSmsFilter;
    private BroadcastReceiver mSmsReceiver;
    private ContentObserver mSmsObserver;
    /**
     * Wall-clock time of the last startListen call; the inbox query accepts messages dated up to
     * one minute before it.
     */
    private long mListenStartTime;

    /**
     * Flips the caret and schedules itself again while the view has focus; onFocusChanged also
     * removes it whenever focus changes.
     */
    private final Runnable mBlink = new Runnable() {
        @Override
        public void run() {
            mCursorOn = !mCursorOn;
            invalidate();
            if (hasFocus()) {
                mMainHandler.postDelayed(this, CURSOR_BLINK_MS);
            }
        }
    };

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.basic_VerifyCodeView);
        // A count below 1 from the layout is raised to 1, so onDraw always has at least one box.
        mVcTextCount = Math.max(1, ta.getInt(R.styleable.basic_VerifyCodeView_basic_vcv_count, 6));
        mBoxSize = ta.getDimension(R.styleable.basic_VerifyCodeView_basic_vcv_boxSize, dp(44));
        // -1 marks the spacing as unset; see mBoxSpacing.
        mBoxSpacing = ta.getDimension(R.styleable.basic_VerifyCodeView_basic_vcv_boxSpacing, -1);
        mBoxRadius = ta.getDimension(R.styleable.basic_VerifyCodeView_basic_vcv_boxRadius, dp(4));
        mBoxStrokeWidth = ta.getDimension(R.styleable.basic_VerifyCodeView_basic_vcv_boxStrokeWidth, dp(1));
        mBoxColor = ta.getColor(R.styleable.basic_VerifyCodeView_basic_vcv_boxColor, 0xFFDCDFE6);
        mBoxFocusColor = ta.getColor(R.styleable.basic_VerifyCodeView_basic_vcv_boxFocusColor, 0xFF439AFF);
        mUnderline = ta.getBoolean(R.styleable.basic_VerifyCodeView_basic_vcv_underline, false);
        ta.recycle();

        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Limits the text to one character per box; setVcText trims to the same count.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mVcTextCount)});
        setMaxLines(1);
        // The platform caret is hidden because onDraw draws its own caret in the current box.
        setCursorVisible(false);
        setBackground(null);
        setLongClickable(true);
        // 不弹出复制/粘贴菜单：长按交给调用方（从剪贴板填入验证码）
        ActionMode.Callback noMenu = new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        };
        // From API 23, where that setter exists, the same callback also blocks the menu on the
        // insertion handle.
        setCustomSelectionActionModeCallback(noMenu);
        if (Build.VERSION.SDK_INT >= 23) {
            setCustomInsertionActionModeCallback(noMenu);
        }
        // Boxes, underlines and the caret are all stroked with this paint; only its color and
        // stroke width are set during each draw.
        mBoxPaint.setStyle(Paint.Style.STROKE);
    }

    /* ====================================== 验证码 ====================================== */

    /**
     * 当前输入的验证码（可能不足位数）
     */
    public String getVcText() {
        Editable text = getText();
        return text == null ? "" : text.toString();
    }

    /**
     * 填入验证码：只保留数字，超过位数的部分丢掉
     */
    public void setVcText(String code) {
        // Example with 6 boxes: "12-34 5678" keeps "123456". The loop stops once the count is
        // reached, so later digits are never appended.
        StringBuilder digits = new StringBuilder();
        if (code != null) {
            for (int i = 0; i < code.length() && digits.length() < mVcTextCount; i++) {
                char c = code.charAt(i);
                if (c >= '0' && c <= '9') {
                    digits.append(c);
                }
            }
        }
        setText(digits);
        // Puts the caret at the end, the same rule that onSelectionChanged enforces.
        setSelection(digits.length());
    }

    /**
     * 验证码位数（方框数）
     */
    public int getVcTextCount() {
        return mVcTextCount;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        Editable text = getText();
        // 光标始终在末尾：只能从最后一位删除、在末尾追加
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
        }
    }

    /* ====================================== 测量与绘制 ====================================== */

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Worked example at the defaults: 6 boxes of 44dp with spacing 44/3 ≈ 14.67dp give 6×44 +
        // 5×14.67 ≈ 337.3dp, rounded up, plus padding. resolveSize then fits this to the parent's
        // spec.
        float spacing = mBoxSpacing >= 0 ? mBoxSpacing : mBoxSize / 3;
        int width = (int) Math.ceil(mVcTextCount * mBoxSize + (mVcTextCount - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(mBoxSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 不调用 super：EditText 自己的文字和光标由方框代替
        int count = mVcTextCount;
        float availableW = getWidth() - getPaddingLeft() - getPaddingRight();
        float availableH = getHeight() - getPaddingTop() - getPaddingBottom();
        float minSpacing = mBoxSpacing >= 0 ? mBoxSpacing : mBoxSize / 3;
        // The box is the preferred size, shrunk if needed to fit the height, or to fit every box
        // with the minimum spacing across the width. With 6 boxes, a preferred size of 44, unset
        // spacing and 300 available: (300 − 5×14.67)/6 ≈ 37.8, so each box is 37.8 wide.
        float box = Math.min(mBoxSize, Math.min(availableH, (availableW - (count - 1) * minSpacing) / count));
        // Nothing is drawn when the padding leaves no room.
        if (box <= 0) {
            return;
        }
        // With unset spacing, the leftover width is shared among the gaps. At 400 available with
        // 44-wide boxes, (400 − 264)/5 = 27.2 per gap, so the row fills the width. A single box
        // has no gap.
        float spacing = count > 1
                ? (mBoxSpacing >= 0 ? mBoxSpacing : (availableW - count * box) / (count - 1))
                : 0;
        float used = count * box + (count - 1) * spacing;
        // Centers the row horizontally and the boxes vertically; with fixed spacing the row can be
        // narrower than the view.
        float left = getPaddingLeft() + (availableW - used) / 2;
        float top = getPaddingTop() + (availableH - box) / 2;

        String text = getVcText();
        // The box waiting for the next digit. When every box is filled it stays on the last box,
        // so that box keeps the focus color.
        int current = Math.min(text.length(), count - 1);
        boolean focused = isFocused();

        Paint textPaint = mTextPaint;
        // Copies the EditText's own paint, so the digits use its text size and typeface.
        textPaint.set(getPaint());
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Moves the baseline so the span from ascent to descent is centered on the box's center.
        float baselineOffset = -(fm.ascent + fm.descent) / 2;

        mBoxPaint.setStrokeWidth(mBoxStrokeWidth);
        for (int i = 0; i < count; i++) {
            float l = left + i * (box + spacing);
            // Insets the rectangle by half the stroke width, so the stroked outline stays inside
            // the box's bounds.
            mRect.set(l + mBoxStrokeWidth / 2, top + mBoxStrokeWidth / 2, l + box - mBoxStrokeWidth / 2, top + box - mBoxStrokeWidth / 2);
            // && binds tighter than ||: filled boxes are always highlighted, and the current box
            // only while the view is focused.
            boolean highlight = focused && i == current || i < text.length();
            mBoxPaint.setColor(highlight ? mBoxFocusColor : mBoxColor);
            if (mUnderline) {
                canvas.drawLine(mRect.left, mRect.bottom, mRect.right, mRect.bottom, mBoxPaint);
            } else {
                canvas.drawRoundRect(mRect, mBoxRadius, mBoxRadius, mBoxPaint);
            }
            if (i < text.length()) {
                canvas.drawText(text.substring(i, i + 1), mRect.centerX(), mRect.centerY() + baselineOffset, textPaint);
            } else if (focused && i == text.length() && mCursorOn) {
                float half = box / 4;
                mBoxPaint.setColor(mBoxFocusColor);
                canvas.drawLine(mRect.centerX(), mRect.centerY() - half, mRect.centerX(), mRect.centerY() + half, mBoxPaint);
            }
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Clears any pending tick first, so repeated focus changes never run two blink loops; the
        // caret starts visible after each change.
        mMainHandler.removeCallbacks(mBlink);
        mCursorOn = true;
        if (focused) {
            mMainHandler.postDelayed(mBlink, CURSOR_BLINK_MS);
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the blink loop and SMS listening, so that neither one outlives the view.
        mMainHandler.removeCallbacks(mBlink);
        stopListen();
    }

    /* ====================================== 短信自动填入 ====================================== */

    /**
     * 开始监听短信：收到符合过滤条件的短信时把其中的验证码填入。
     * Listens both to the SMS_RECEIVED broadcast and to new rows in the SMS inbox (for phones whose
     * SMS app takes the broadcast first). Calling it again replaces the previous filter.
     */
    public void startListen(SmsVerifyCodeFilter filter) {
        // Removes any earlier registration first, so listeners never pile up; passing a null
        // filter therefore only stops listening.
        stopListen();
        if (filter == null) {
            return;
        }
        mSmsFilter = filter;
        mListenStartTime = System.currentTimeMillis();
        // Registers on the application context; stopListen unregisters from the same context.
        Context appContext = getContext().getApplicationContext();
        mSmsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onSmsReceived(intent);
            }
        };
        IntentFilter intentFilter = new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        // Asks to be ordered just below SYSTEM_HIGH_PRIORITY among the receivers of this
        // broadcast.
        intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY - 1);
        try {
            // From API 33, a receiver registered at runtime must say whether it is exported; this
            // one gets its broadcasts from the system, which is outside the app.
            if (Build.VERSION.SDK_INT >= 33) {
                appContext.registerReceiver(mSmsReceiver, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                appContext.registerReceiver(mSmsReceiver, intentFilter);
            }
        } catch (RuntimeException e) {
            // If registration fails, the observer below can still fill in the code; the null field
            // also tells stopListen there is nothing to unregister.
            mSmsReceiver = null;
        }
        mSmsObserver = new ContentObserver(mMainHandler) {
            @Override
            public void onChange(boolean selfChange) {
                readNewestInboxSms();
            }
        };
        try {
            // true also reports changes to child URIs such as single messages; onChange runs on
            // mMainHandler.
            appContext.getContentResolver().registerContentObserver(SMS_URI, true, mSmsObserver);
        } catch (RuntimeException e) {
            mSmsObserver = null;
        }
    }

    /**
     * 停止监听短信（没有在监听时什么也不做）
     */
    public void stopListen() {
        Context appContext = getContext().getApplicationContext();
        if (mSmsReceiver != null) {
            try {
                appContext.unregisterReceiver(mSmsReceiver);
            } catch (RuntimeException ignored) {
                // already unregistered
            }
            mSmsReceiver = null;
        }
        if (mSmsObserver != null) {
            appContext.getContentResolver().unregisterContentObserver(mSmsObserver);
            mSmsObserver = null;
        }
        // With the filter cleared, any callbacks already queued return early in onSmsReceived and
        // readNewestInboxSms.
        mSmsFilter = null;
    }

    private void onSmsReceived(Intent intent) {
        if (mSmsFilter == null) {
            return;
        }
        try {
            // A long SMS arrives as several PDUs. Their bodies are joined in order before
            // filtering, and the sender is taken from the first part.
            SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
            if (messages == null || messages.length == 0) {
                return;
            }
            StringBuilder body = new StringBuilder();
            for (SmsMessage message : messages) {
                if (message != null && message.getDisplayMessageBody() != null) {
                    body.append(message.getDisplayMessageBody());
                }
            }
            String sender = messages[0] == null ? null : messages[0].getDisplayOriginatingAddress();
            fillCode(mSmsFilter.filter(sender, body.toString()));
        } catch (RuntimeException ignored) {
            // a malformed PDU is not a code
        }
    }

    /** Reads the newest inbox message that arrived after listening started. */
    private void readNewestInboxSms() {
        if (mSmsFilter == null) {
            return;
        }
        Cursor cursor = null;
        try {
            cursor = getContext().getContentResolver().query(SMS_INBOX_URI,
                    new String[]{"address", "body", "date"},
                    "date > ?", new String[]{String.valueOf(mListenStartTime - 60 * 1000)},
                    "date desc");
            if (cursor != null && cursor.moveToFirst()) {
                String sender = cursor.getString(cursor.getColumnIndexOrThrow("address"));
                String body = cursor.getString(cursor.getColumnIndexOrThrow("body"));
                fillCode(mSmsFilter.filter(sender, body));
            }
        } catch (RuntimeException ignored) {
            // no permission or no SMS provider
        } finally {
            // Closed in finally, so an exception from the column lookup or getString still
            // releases the cursor.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void fillCode(final String code) {
        // filter returns null for a message that doesn't match, and such a message leaves the
        // boxes unchanged.
        if (code == null) {
            return;
        }
        // Always posted to the main handler, so the text changes on the UI thread after the
        // current callback has returned.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                setVcText(code);
            }
        });
    }

    private float dp(float value) {
        // Converts dp to pixels using this view's display density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
