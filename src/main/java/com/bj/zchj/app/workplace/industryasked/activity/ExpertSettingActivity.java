/*
 * Expert settings screen. It sets its title, binds the skills row and the price text, and
 * registers this activity for clicks on the skills row. Those clicks reach onClick after
 * BaseActivity's own handling.
 */
package com.bj.zchj.app.workplace.industryasked.activity;

import android.view.View;
import android.widget.TextView;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.widget.linearlayout.CustomTextBackLine;
import com.bj.zchj.app.workplace.R;

public class ExpertSettingActivity extends BaseActivity {

    private CustomTextBackLine mCtbl_good_skills;
    private TextView mTv_money_number;

    @Override

    public int setLayoutResource() {
        return R.layout.workplace_expert_setting;
    }

    @Override
    protected void onInitView() {
        setDefaultTitle("行家设置");
        mCtbl_good_skills = (CustomTextBackLine) $(R.id.ctbl_good_skills);
        // Clicks on the skills row arrive in onClick, which checks the view id.
        mCtbl_good_skills.setOnClickListener(this);
        mTv_money_number = (TextView) $(R.id.tv_money_number);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ctbl_good_skills) {

        }
    }

    @Override
    protected void onLoadData2Remote() {

    }


}
