/*
 * Shows a list of education entries passed in by the caller and hands the possibly edited list
 * back when the screen closes. jumpTo packs the list and an ownership flag into the intent and
 * starts this screen for a result. onInitView unpacks them and builds the adapter, and only when
 * the flag is true does a row tap open the editor for that position. A result with the right codes
 * swaps in the returned list and refreshes the adapter. finish always writes the current list back
 * under RESULT_EDUCATION_EXPERIENCE_CODE, so the caller gets the list however the screen is left.
 */
package com.bj.zchj.app.mine.personalhomepage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.base.BasePresenter;
import com.bj.zchj.app.basic.util.click.ClickUtils;
import com.bj.zchj.app.basic.widget.listview.CustomNestingListView;
import com.bj.zchj.app.entities.mine.PersonalHomePageEntity;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.mine.personalhomepage.adapter.EducationExperienceAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 教育经历列表
 */

public class EducationExperienceListUI extends BaseActivity<BasePresenter> {
    /**
     * Request code that jumpTo starts this screen with; finish answers it with
     * RESULT_EDUCATION_EXPERIENCE_CODE.
     */
    public static final int REQUEST_EDUCATION_EXPERIENCE_CODE = 0x136;
    public static final int RESULT_EDUCATION_EXPERIENCE_CODE = 0x137;

    private CustomNestingListView mCnlvEducationExperienceListView;
    private EducationExperienceAdapter mEducationExperienceAdapter;
    private List<PersonalHomePageEntity.SchoolExperiencesBean> mSchoolExperiencesBeanList = new ArrayList<>();
    private boolean mIsOwn;

    /**
     * 跳转到当前页面
     */
    public static void jumpTo(Context context, List<PersonalHomePageEntity.SchoolExperiencesBean> mSchoolExperiencesBeanList, boolean mIsOwn) {
        Intent intent = new Intent(context, EducationExperienceListUI.class);
        // The cast throws ClassCastException if the list passed in is not Serializable.
        intent.putExtra("schoolExperiencesBeanList", (Serializable) mSchoolExperiencesBeanList);
        // The context is cast to Activity on the next line, so jumpTo must be called with an
        // Activity, not an application context.
        intent.putExtra("isOwn", mIsOwn);
        ((Activity) context).startActivityForResult(intent, REQUEST_EDUCATION_EXPERIENCE_CODE);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.mine_homepage_look_more;
    }

    @Override
    protected void onInitView() {
        setDefaultTitle("教育经历", view -> {
            //点击标题栏时判断是否为快速点击
            if (!ClickUtils.isClick()) {
                return;
            }
            finish();
        });
        // Replaces the empty list created at field initialization; getSerializableExtra gives null
        // if the caller did not put the extra.
        mSchoolExperiencesBeanList = (List<PersonalHomePageEntity.SchoolExperiencesBean>) getIntent().getSerializableExtra("schoolExperiencesBeanList");
        mIsOwn = getIntent().getBooleanExtra("isOwn", false);
        //初始化教育经历列表控件
        mCnlvEducationExperienceListView = $(R.id.lv_more_list);
        //教育经历列表适配器
        mEducationExperienceAdapter = new EducationExperienceAdapter(this, mSchoolExperiencesBeanList, true);
        mCnlvEducationExperienceListView.setAdapter(mEducationExperienceAdapter);
        // Only the owner gets the row click that opens the editor; for anyone else the list stays
        // view-only.
        if (mIsOwn) {
            //添加item监听
            mCnlvEducationExperienceListView.setOnItemClickListener((parent, view, position, id) -> {
                //点击条目时判断是否为快速点击
                if (!ClickUtils.isClick()) {
                    return;
                }
                //跳转到编辑教育经历详情页面
                EditEducationExperienceUI.jumpTo(this, mSchoolExperiencesBeanList, position);
            });
        }
    }

    @Override
    protected void onLoadData2Remote() {

    }

    /**
     * 更新当前的教育经历列表
     */
    private void getUserEducationExperience(List<PersonalHomePageEntity.SchoolExperiencesBean> mSchoolExperiencesBeanList) {
        // Points the field at the list the adapter now shows, so finish returns exactly what is on
        // screen.
        this.mSchoolExperiencesBeanList = mSchoolExperiencesBeanList;
        //重置适配器
        mEducationExperienceAdapter.setData(mSchoolExperiencesBeanList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode 300 together with resultCode 301 replaces the list; any other result
        // leaves it unchanged.
        if (requestCode == 300 && resultCode == 301) {
            List<PersonalHomePageEntity.SchoolExperiencesBean> mSchoolExperiencesBeanInfoList = (List<PersonalHomePageEntity.SchoolExperiencesBean>) data.getSerializableExtra("schoolExperiencesBeanList");
            mSchoolExperiencesBeanList.clear();
            mSchoolExperiencesBeanList = mSchoolExperiencesBeanInfoList;

            //重置适配器
            getUserEducationExperience(mSchoolExperiencesBeanInfoList);
        }
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back calls the overridden finish so the list is set as the result; super.onKeyDown still
        // runs for the same key afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // Returns whichever list the field holds at this point, either the one from the intent or
        // one returned by the editor.
        intent.putExtra("schoolExperiencesBeanList", (Serializable) mSchoolExperiencesBeanList);
        setResult(RESULT_EDUCATION_EXPERIENCE_CODE, intent);
        super.finish();
    }
}
