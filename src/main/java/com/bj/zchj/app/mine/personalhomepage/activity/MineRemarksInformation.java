/*
 * Screen for entering a name and managing a row of group labels shown as tappable chips in a flow
 * layout. The first chip is fixed and opens a text dialog. A name that is not already in mLabels
 * is appended to both mLabels and mNewLabels, and initLabel then rebuilds every chip from mLabels.
 * Tapping any other chip shows its text in a toast, and the bottom button only checks that the
 * name field is not blank.
 */
package com.bj.zchj.app.mine.personalhomepage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.basic.util.WindowUtils;
import com.bj.zchj.app.basic.widget.button.CustomBottomButton;
import com.bj.zchj.app.basic.widget.dialog.DialogUtils;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.basic.widget.viewgroup.ZFlowLayout;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.utils.StringUtils;

import java.util.Arrays;

/**
 * 备注信息
 */
public class MineRemarksInformation extends BaseActivity<BasePresenter> {

    private EditText et_input_name;
    private ZFlowLayout mFlowLayout;
    private CustomBottomButton mBtn_bottom_button;
    private Button mButton;
    private ViewGroup.MarginLayoutParams mLayoutParams;
    /**
     * Index 0 is the add-group entry, and initLabel treats position 0 as the add action, so new
     * labels are only ever appended after it.
     */
    String[] mLabels = {"+添加分组"};
    /**
     * Holds only the labels added through the dialog, in the order they were added.
     */
    String[] mNewLabels = {};//新增标签


    /**
     * 跳转到当前页面
     */
    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, MineRemarksInformation.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.mine_activity_remarks_information;
    }

    @Override
    protected void onInitView() {
        setDefaultTitle("备注信息");
        //流式布局
        mLayoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // Left and top margins of 15dp, converted to pixels, space the chips; the same params
        // object is passed to every addView call.
        mLayoutParams.setMargins(WindowUtils.dp2px(this, 15), WindowUtils.dp2px(this, 15)
                , 0, 0);  // 4个参数按顺序分别是左上右下

        et_input_name = $(R.id.et_input_name);
        mFlowLayout = $(R.id.custom_zflow);
        mBtn_bottom_button = $(R.id.btn_bottom_button);//自定义底部按钮布局
        mBtn_bottom_button.addAllEditTextListener(et_input_name);
        mButton = mBtn_bottom_button.bottomButton();
        initLabel();
    }

    /**
     * 初始化标签
     */
    final void initLabel() {
        // Clears all chips first so that a rebuild after adding a label does not duplicate the
        // existing ones.
        mFlowLayout.removeAllViews();
        for (int i = 0; i < mLabels.length; i++) {
            TextView tv_label = new TextView(this);
            // The tag stores the chip's index into mLabels, which the click handler reads back.
            tv_label.setTag(i);
            tv_label.setTextSize(12);
            tv_label.setText(mLabels[i]);
            tv_label.setPadding(20, 20, 20, 20);
            tv_label.setTextColor(getResources().getColor(R.color.basic_theme_text_color_439AFF));
            tv_label.setBackgroundResource(R.drawable.basic_shape_frame_theme_radius_10);
            mFlowLayout.addView(tv_label, mLayoutParams);
            // Effectively final copy of i that the lambda can capture; index 0 selects the add
            // dialog.
            final int index = i;
            tv_label.setOnClickListener(view -> {
                if (index == 0) {
                    DialogUtils.showEditTextDialog(this, "添加分组", "取消", "确定", 20, new DialogUtils.CallbackEditViewLinstener() {
                        @Override
                        public void onEditView(String msgText) {
                            //在添加的时候，判断有没有重复数据
                            for (int i = 0; i < mLabels.length; i++) {
                                // Exact, case-sensitive match against every entry, including index
                                // 0, so the add-group text itself is also rejected as a new label.
                                if (mLabels[i].equals(msgText)) {
                                    ToastUtils.popUpToast("已经存在此分组");
                                    return;
                                }
                            }
                            //新增标签
                            mLabels = Arrays.copyOf(mLabels, mLabels.length + 1);
                            mLabels[mLabels.length - 1] = msgText;
                            //新增标签
                            mNewLabels = Arrays.copyOf(mNewLabels, mNewLabels.length + 1);
                            mNewLabels[mNewLabels.length - 1] = msgText;
                            // Rebuilds from scratch so the new chip appears with its own index and
                            // listener.
                            initLabel();
                        }
                    }, true);
                } else {
                    // Looks up the label by the chip's tag, which holds the same value as index.
                    ToastUtils.popUpToast(mLabels[(Integer) tv_label.getTag()]);
                }
            });
        }
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        // Routes the bottom button to onClick in this class.
        mButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the bottom button's id is handled here, and a name that is blank after trimming
        // stops with a prompt.
        if (v.getId() == R.id.btn_button) {//保存
            if (StringUtils.isEmpty(et_input_name.getText().toString().trim())) {
                ToastUtils.popUpToast("请输入姓名");
                return;
            }
        }
    }

    @Override
    protected void onLoadData2Remote() {

    }

}
