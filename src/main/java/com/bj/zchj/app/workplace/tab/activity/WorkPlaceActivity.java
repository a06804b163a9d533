/*
 * Hosts the workplace screen by putting a single WorkPlaceFragment into the layout's frame
 * container and showing it.
 */
package com.bj.zchj.app.workplace.tab.activity;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.workplace.R;
import com.bj.zchj.app.workplace.tab.fragment.WorkPlaceFragment;

/**
 * 工作台界面
 */
public class WorkPlaceActivity extends BaseActivity {

    @Override
    public int setLayoutResource() {
        return R.layout.workplace_activity;
    }

    @Override
    protected boolean getFitsSystemWindows() {
        // Returns false, and WorkPlaceFragment pads its own title bar by the status bar height
        // instead.
        return false;
    }

    @Override
    protected void onLoadData2Remote() {

    }

    @Override
    protected void onInitView() {
        WorkPlaceFragment fragment = new WorkPlaceFragment();
        // The fragment is added to main_frame_layout before showFragment is called on it.
        addFragment(fragment, R.id.main_frame_layout);
        showFragment(fragment);
    }
}
