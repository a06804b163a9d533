/*
 * Detail screen for one industry question and its expert answer. jumpTo starts it with no extras.
 * onInitView binds the views. onLoadData2Remote fills them with fixed sample text, so it must run
 * after the views are bound. Tapping the follow label shows a "followed" toast.
 */
package com.bj.zchj.app.workplace.industryasked.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.widget.imageview.CircleImageView;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.workplace.R;

public class IndustryAskDetailsActivity extends BaseActivity {
    private TextView mTv_industry_name;//业问
    private ImageView mIv_img;//问的图片
    private TextView mTv_industry_describe;//问的描述
    private TextView mTv_time;//问的发布时间
    private CircleImageView mCiv_large_logo;//答问的行家的大头像
    private TextView mTv_expert_name;//行家的姓名
    private TextView mTv_follow_question;//关注此问题
    private CircleImageView mCiv_small_logo;//行家回答的当前用户大头像
    private TextView mTv_nickname;//行家回答时的用户昵称
    private TextView mTv_company_name_and_position;//公司名·职位
    private TextView mTv_steal_price;//偷听的价格
    private TextView mTv_steal_time;//偷听的时间

    /**
     * No question id is passed, so the screen cannot tell which question to show.
     */
    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, IndustryAskDetailsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.workplace_industry_ask_details;
    }

    @Override
    protected void onInitView() {
        // The three-dot button in the title bar has a listener that takes no action.
        setDefaultTitle("业问详情").addRightImgButton(R.drawable.basic_horizontal_three_theme_dot, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mTv_industry_name = (TextView) $(R.id.tv_industry_name);
        mIv_img = (ImageView) $(R.id.iv_img);
        mTv_industry_describe = (TextView) $(R.id.tv_industry_describe);
        mTv_time = (TextView) $(R.id.tv_time);
        mCiv_large_logo = (CircleImageView) $(R.id.civ_large_logo);
        mTv_expert_name = (TextView) $(R.id.tv_expert_name);
        mTv_follow_question = (TextView) $(R.id.tv_follow_question);
        mCiv_small_logo = (CircleImageView) $(R.id.civ_small_logo);
        mTv_nickname = (TextView) $(R.id.tv_nickname);
        mTv_company_name_and_position = (TextView) $(R.id.tv_company_name_and_position);
        mTv_steal_price = (TextView) $(R.id.tv_steal_price);
        mTv_steal_time = (TextView) $(R.id.tv_steal_time);


    }

    /**
     * 前端数据模拟
     */
    @Override
    protected void onLoadData2Remote() {
        // Fixed sample strings stand in for loaded data; the image views are left as the layout
        // defines them.
        mTv_industry_name.setText("业问：标题标题标题标题xxxxxxxxx");
        mTv_industry_describe.setText("业问描述：xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx");
        mTv_time.setText("2018-10-17 15: 02");
        mTv_expert_name.setText("张三");
        mTv_nickname.setText("昵称");
        mTv_company_name_and_position.setText("公司名·职位");
        mTv_steal_price.setText("一元偷偷听");
        mTv_steal_time.setText("60''");

    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        // This activity is the listener, and onClick tells the follow label apart by its view id.
        mTv_follow_question.setOnClickListener(this);//关注问题
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The follow tap only shows a toast; nothing is stored or sent.
        if (v.getId() == R.id.tv_follow_question) {//关注问题
            ToastUtils.popUpToast("已关注");
        }
    }
}
