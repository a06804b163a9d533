/*
 * Screen titled "热门头条" that hosts the headlines list fragment for one category id. jumpTo passes
 * the id in the Intent and also in a static field, and onInitView reads the Intent first.
 */
package com.bj.zchj.app.dynamic.details.ui;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.tab.fragment.IndustryHeadlinesFragment;

public class IndustryHeadlinesUI extends BaseActivity {
    /**
     * Set by jumpTo, also carried in the intent, and read in onInitView; a later jumpTo call replaces it.
     */
    private static String mNavId;

    /**
     * @param navId   头条分类ID
     */
    public static void jumpTo(Context context, String navId) {
        Intent intent = new Intent(context, IndustryHeadlinesUI.class);
        intent.putExtra("navId", navId);
        mNavId = navId;
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.dynamic_ui_industry_headlines;
    }

    @Override
    protected void onInitView() {
        setDefaultTitle("热门头条", view -> finish());
        // An id in the Intent wins; without one, the static value from the latest jumpTo call in
        // this process is used.
        if (getIntent().hasExtra("navId")) {
            mNavId = getIntent().getStringExtra("navId");
        }
        // The fragment gets the category id and an empty second argument.
        addFragment(IndustryHeadlinesFragment.newInstance(mNavId, ""), R.id.fr_industry_headlines);
    }

    @Override
    protected void onLoadData2Remote() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and finishes the screen; other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }

        return false;
    }
}
