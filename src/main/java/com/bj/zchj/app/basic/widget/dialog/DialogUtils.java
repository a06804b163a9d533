/*
 * Builds and shows the app's stock dialogs: a QR code card, a bottom sheet, a text-entry prompt,
 * one- and two-button tip boxes, a server picker and a user-agreement prompt. Each static method
 * inflates its own layout (or takes a given view) and fills in the texts. It wires the buttons so
 * they dismiss the dialog and hand control to the caller's listener, then calls show() and returns
 * the dialog already on screen. No state is kept between calls except in systemSelect, which
 * writes the chosen server into Host.BASE_URL, the saved preferences and the shared ApiEngine.
 * TipsAgreementDialog also requires the context to be an Activity.
 */
package com.bj.zchj.app.basic.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.zchj.app.api.ApiEngine;
import com.bj.zchj.app.api.Host;
import com.bj.zchj.app.basic.R;
import com.bj.zchj.app.basic.ui.activity.ZCWebActivity;
import com.bj.zchj.app.basic.util.HttpUtils;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.basic.util.ResUtils;
import com.bj.zchj.app.basic.util.WindowUtils;
import com.bj.zchj.app.basic.util.qrcode.QrCodeUtil;
import com.bj.zchj.app.basic.widget.imageview.CircleImageView;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.sharedPreferences.PrefUtilsNoData;
import com.bj.zchj.app.utils.MLog;
import com.bj.zchj.app.utils.StringUtils;

public class DialogUtils {

    /**
     * Shows the current user's card: name, company and position, an avatar loaded asynchronously,
     * and a QR code. The default head image serves as both placeholder and error image, and touch
     * decides whether tapping outside closes the dialog.
     */
    public static Dialog showQrCodeDialog(final Context context,String head_portrait, String user_name, String company_position, boolean touch) {
        final Dialog dialog = new Dialog(context, R.style.basic_dialog_anim);
        View contentView = LayoutInflater.from(context).inflate(R.layout.basic_custom_dialog_qrcode, null);
        dialog.setContentView(contentView);
        final TextView tv_user_name = (TextView) contentView.findViewById(R.id.tv_user_name);
        tv_user_name.setText(user_name);
        final TextView tv_user_company_name_and_position = (TextView) contentView.findViewById(R.id.tv_user_company_name_and_position);
        tv_user_company_name_and_position.setText(company_position);
        CircleImageView civ_user_head_portrait = contentView.findViewById(R.id.civ_user_head_portrait);
        ImageLoader.getInstance().load(head_portrait)
                .placeholder(R.drawable.basic_user_head_portrait)
                .error(R.drawable.basic_user_head_portrait)
                .into(civ_user_head_portrait);
        ImageView iv_qr_code = contentView.findViewById(R.id.iv_qr_code);
        // 二维码中间的图标
        Bitmap bip = BitmapFactory.decodeResource(context.getResources(), R.mipmap.basic_ic_launcher);
        // The QR code encodes PrefUtilsData.getUserId() into a square bitmap 200dp wide, converted
        // to pixels for this device (600x600 px at a density of 3), with bip passed in as the
        // embedded icon.
        iv_qr_code.setImageBitmap(QrCodeUtil.getBitmap(PrefUtilsData.getUserId(), WindowUtils.dp2px(context,200), WindowUtils.dp2px(context,200),bip));
        dialog.setCanceledOnTouchOutside(touch);
        dialog.show();
        return dialog;
    }


    /**
     * Shows a full-width sheet anchored to the bottom of the screen. When dialog is null, a new
     * one is built around contentView. When an existing dialog is passed, contentView is ignored
     * and that dialog is reused as it is, so callers can keep the returned dialog and pass it back
     * to show it again.
     */
    public static Dialog showBottomWindowDialog(Context context, Dialog dialog, View contentView) {

        if (dialog == null) {
            dialog = new Dialog(context, R.style.basic_bottom_dialog_anim_style);
            dialog.setContentView(contentView);
        }

        //设置dialog点击外部消失
        dialog.setCanceledOnTouchOutside(true);
        //显示dialog
        dialog.show();
        //设置在底部，并设置宽度占满全屏
        Window window = dialog.getWindow();
        // The layout parameters are written on every call, after show(), so a reused dialog is
        // also bottom-anchored and full width. Clearing the decor padding lets the content reach
        // both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        return dialog;
    }

    /**
     * Shows a prompt with a title, a text field capped at max_num characters and cancel/confirm
     * buttons labelled left_name and right_name. Only a confirm with non-blank text reaches
     * linstener, which gets the trimmed text, so linstener must be non-null.
     */
    public static Dialog showEditTextDialog(final Context context, String hint_name, String left_name, String right_name, final int max_num, final CallbackEditViewLinstener linstener, boolean touch) {
        final Dialog dialog = new Dialog(context, R.style.basic_dialog_anim);
        View contentView = LayoutInflater.from(context).inflate(R.layout.basic_custom_dialog_edittext, null);
        final TextView tv_hint_name = (TextView) contentView.findViewById(R.id.tv_hint_name);
        tv_hint_name.setText(hint_name);
        final EditText et_content_text = (EditText) contentView.findViewById(R.id.et_content_text);
        et_content_text.addTextChangedListener(new TextWatcher() {

            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // temp keeps the text as it stands after the change, and afterTextChanged compares
                // its length with max_num.
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = et_content_text.getSelectionStart();
                selectionEnd = et_content_text.getSelectionEnd();

                // 超过最大字数时删除刚输入的字符
                if (temp.length() > max_num) {
                    // The character just before the caret is removed, together with any selection.
                    // Example with max_num 5: typing a sixth character at the end leaves the caret
                    // at 6, so the range 5..6 is deleted and five characters remain.
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    // setText runs this watcher again with the shortened text, which is now within
                    // the limit, so the branch does not run a second time for it.
                    et_content_text.setText(s.toString().trim());
                    // The caret is put back where it was before setText moved it to the start; if
                    // trim removed characters, it is kept within the end of the text.
                    et_content_text.setSelection(Math.min(tempSelection, et_content_text.getText().length()));
                }
            }
        });
        final TextView tv_left_text = (TextView) contentView.findViewById(R.id.tv_left_text);
        final TextView tv_right_text = (TextView) contentView.findViewById(R.id.tv_right_text);
        tv_left_text.setText(left_name);
        tv_right_text.setText(right_name);
        tv_left_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //用户取消
                dialog.dismiss();
            }
        });
        tv_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //用户确定
                if (!StringUtils.isEmpty(et_content_text.getText().toString().trim())) {
                    linstener.onEditView(et_content_text.getText().toString().trim());
                    dialog.dismiss();
                } else {
                    ToastUtils.popUpToast("内容不能空");
                }
            }
        });

        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(touch);
        dialog.show();
        return dialog;
    }

    /**
     * Two-button tip box. The left button only closes it; the right one first runs listener with
     * the clicked view and then closes it, so listener must be non-null.
     */
    public static Dialog showTipsDialog(final Context context, String hint_name, String content_name, String left_name, String right_name, final View.OnClickListener listener, boolean touch) {
        final Dialog dialog = new Dialog(context, R.style.basic_dialog_anim);
        View contentView = LayoutInflater.from(context).inflate(R.layout.basic_custom_dialog_textview, null);
        final TextView tv_hint_name = (TextView) contentView.findViewById(R.id.tv_hint_name);
        final TextView tv_content_name = (TextView) contentView.findViewById(R.id.tv_content_name);
        final TextView tv_left_text = (TextView) contentView.findViewById(R.id.tv_left_text);
        final TextView tv_right_text = (TextView) contentView.findViewById(R.id.tv_right_text);
        tv_hint_name.setText(hint_name);
        tv_content_name.setText(content_name);
        tv_left_text.setText(left_name);
        tv_right_text.setText(right_name);
        tv_left_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(touch);
        dialog.show();
        return dialog;
    }

    /**
     * One-button variant with its own layout. The single centre button, labelled tips_name, always
     * runs listener before closing the dialog, so listener must be non-null.
     */
    public static Dialog showTipsDialog(final Context context, String hint_name, String content_name, String tips_name, final View.OnClickListener listener, boolean touch) {
        final Dialog dialog = new Dialog(context, R.style.basic_dialog_anim);
        View contentView = LayoutInflater.from(context).inflate(R.layout.basic_custom_dialog_tip, null);
        final TextView tv_hint_name = (TextView) contentView.findViewById(R.id.tv_hint_name);
        final TextView tv_content_name = (TextView) contentView.findViewById(R.id.tv_content_name);
        final TextView tv_center_text = (TextView) contentView.findViewById(R.id.tv_center_text);
        tv_hint_name.setText(hint_name);
        tv_content_name.setText(content_name);
        tv_center_text.setText(tips_name);
        tv_center_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(touch);
        dialog.show();
        return dialog;
    }

    /**
     * Lets the user pick the server base address from the string array basic_head_address and
     * applies the choice to the running app at once. When onClickListener is non-null, it is then
     * called with a null view.
     */
    public static void systemSelect(Context context, View.OnClickListener onClickListener) {
        final String[] items = context.getResources().getStringArray(R.array.basic_head_address);
        // The scan runs from the last entry down to the first and overwrites e on each match. So e
        // ends at the lowest index equal to Host.BASE_URL, or at -1 when nothing matches, in which
        // case no item starts checked. Example: items {A, B, A} with BASE_URL A gives e = 0.
        int index = items.length - 1;
        int e = -1;
        while (index >= 0) {
            e = Host.BASE_URL.equals(items[index]) ? index : e;
            index--;
        }
        new AlertDialog.Builder(context).setTitle("请您选择服务器").setSingleChoiceItems(items, e, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int i) {
                String tip = items[i];
                // For this one entry a fixed query path is appended before saving, so the stored
                // base address differs from the listed item. On a later call Host.BASE_URL no
                // longer equals that item, and it will not appear checked.
                if (items[i].equals("http://203.0.113.10:8802/server/")) {
                    tip = items[i] + "index.php?g=Web&c=Mock&o=simple&projectID=2&uri=api/";
                }
                MLog.w("切换地址",tip);
                // The choice is saved and also written to Host.BASE_URL, so it holds for this run
                // and can be read back later through PrefUtilsNoData. The engine's interceptor
                // rewrites the base URL its Retrofit was built with to the chosen one.
                PrefUtilsNoData.putHost(tip);
                ApiEngine.getInstance().setCommonInterceptor(tip);
                Host.BASE_URL = tip;
                d.dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(null);
                }
            }
        }).show();
    }

    /**
     * Receives the trimmed, non-blank text confirmed in showEditTextDialog.
     */
    public interface CallbackEditViewLinstener {
        void onEditView(String content);
    }

    /**
     * Shows the agreement prompt, which an outside touch cannot close. Declining closes the dialog
     * and sends a back press to the hosting activity, so context must be an Activity; agreeing
     * closes it and then runs rListener.
     */
    public static Dialog TipsAgreementDialog(final Context context, final View.OnClickListener rListener) {
        final Dialog dialog = new Dialog(context, R.style.basic_dialog_anim);
        View contentView = LayoutInflater.from(context).inflate(R.layout.basic_custom_dialog_agreement, null);
        final TextView tv_left_text = (TextView) contentView.findViewById(R.id.tv_left_text);
        tv_left_text.setText("暂不使用");
        final TextView tv_right_text = (TextView) contentView.findViewById(R.id.tv_right_text);
        tv_right_text.setText("同意");
        final TextView tv_content_name = (TextView) contentView.findViewById(R.id.tv_content_name);

        String agreement = ResUtils.getString(context, R.string.basic_dialog_agreement);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(agreement);
        // Two fixed character ranges of the basic_dialog_agreement string, [111, 115) and [118,
        // 122), are each coloured and made clickable. They open the service protocol page and the
        // privacy policy page respectively. The offsets are tied to the string's exact text: it
        // must be at least 122 characters long or setSpan throws, and rewording it shifts which
        // characters become links.
        builder.setSpan(
                new ForegroundColorSpan(ResUtils.getColor(R.color.basic_theme_text_color_439AFF)),
                111,
                115,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        );
        builder.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        ZCWebActivity.jumpTo(context, ResUtils.getString(R.string.basic_ui_zc_server_protocol), HttpUtils.BASE_SERVER_PROTOCOL);
                    }
                },
                111,
                115,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        );

        builder.setSpan(
                new ForegroundColorSpan(ResUtils.getColor(R.color.basic_theme_text_color_439AFF)),
                118,
                122,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        );
        builder.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {

                        ZCWebActivity.jumpTo(context, ResUtils.getString(R.string.basic_ui_privacy_policy), HttpUtils.BASE_PRIVACY_POLICY);

                    }
                },
                118,
                122,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        );
        tv_content_name.setText(builder);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans, and
        // the two links would not respond.
        tv_content_name.setMovementMethod(LinkMovementMethod.getInstance());
        tv_left_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ((Activity) context).onBackPressed();
            }
        });
        tv_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the tip dialogs, this one is dismissed before its listener runs.
                dialog.dismiss();
                rListener.onClick(view);
            }
        });
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }


}
