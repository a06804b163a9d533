/*
 * Shows the static ranking and points rules page, with a title and a bottom button that closes it.
 */
package com.bj.zchj.app.dynamic.circle.ui;

import android.view.View;
import android.widget.Button;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.widget.button.CustomBottomButton;
import com.bj.zchj.app.dynamic.R;

/**
 *  描述：上榜及积分规则
 */
public class CreativeTalentUI extends BaseActivity {

    private Button bottomButton;

    @Override
    public int setLayoutResource() {
        return R.layout.dynamic_ui_creative_talent;
    }

    @Override
    protected void onInitView() {
        setDefaultTitle("上榜及积分规则").setIsShowBottomLine(false);
        bottomButton = ((CustomBottomButton)$(R.id.btn_bottom_button)).bottomButton();
        bottomButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The button is matched by identity because it is taken from CustomBottomButton rather
        // than found by id.
        if(v == bottomButton){
            finish();
        }
    }

    @Override
    protected void onLoadData2Remote() {

    }
}
