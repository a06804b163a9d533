/*
 * Shows a user's work-experience entries in a list and hands the current list back to the screen
 * that opened it. jumpTo packs the list and an own-profile flag into the Intent, and onInitView
 * reads them back to build the adapter. Only when the flag is true does tapping a row open
 * EditWorkExperienceUI. A result from that screen replaces the list the adapter shows. finish
 * always returns the list held at that moment under RESULT_WORK_EXPERIENCE_CODE, so the opener
 * gets it back on every exit that goes through finish.
 */
package com.bj.zchj.app.mine.personalhomepage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.util.click.ClickUtils;
import com.bj.zchj.app.basic.widget.listview.CustomNestingListView;
import com.bj.zchj.app.entities.mine.PersonalHomePageEntity;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.mine.personalhomepage.adapter.WorkExperienceAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
* 工作经历列表页面
*
* */
public class WorkExperienceListUI extends BaseActivity {

    /**
     * The opener should match this code in its own onActivityResult to receive the list that
     * finish returns.
     */
    public static final int REQUEST_WORK_EXPERIENCE_CODE = 110;  // 请求码
    public static final int RESULT_WORK_EXPERIENCE_CODE = 111; // 结果码
    private List<PersonalHomePageEntity.WorkExperiencesBean> mWorkExperiencesBeanList = new ArrayList<PersonalHomePageEntity.WorkExperiencesBean>();
    private CustomNestingListView mCnlvWorkExperienceListView;
    private WorkExperienceAdapter mWorkExperienceAdapter;
    /**
     * Read from the "isOwn" extra, which defaults to false. Only when it is true are rows tappable
     * for editing.
     */
    private boolean mIsOwn; // 是否个人查看自己的

    /**
     * The context must be an Activity, because the result is requested through
     * startActivityForResult. The list object must also implement Serializable, or the casts below
     * throw ClassCastException.
     */
    public static void jumpTo(Context context, List<PersonalHomePageEntity.WorkExperiencesBean> mWorkExperiencesBeanList, boolean mIsOwn) {
        Intent intent = new Intent(context, WorkExperienceListUI.class);
        intent.putExtra("workExperiencesBeanList", (Serializable) mWorkExperiencesBeanList);
        intent.putExtra("isOwn", mIsOwn);
        ((Activity) context).startActivityForResult(intent, REQUEST_WORK_EXPERIENCE_CODE);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.mine_homepage_look_more;
    }

    @Override
    protected void onInitView() {
        setDefaultTitle("工作经历", v -> {
            if (!ClickUtils.isClick()) {
                return;
            }
            finish();
        });
        // If the extra is missing this is null, and the adapter is built with a null list.
        this.mWorkExperiencesBeanList = (List<PersonalHomePageEntity.WorkExperiencesBean>) getIntent().getSerializableExtra("workExperiencesBeanList"); //获取到从上一个界面的传递参数
        mIsOwn = getIntent().getBooleanExtra("isOwn", false); // true 个人查看自己的信息, false个人查看别人的信息
        mCnlvWorkExperienceListView = (CustomNestingListView) $(R.id.lv_more_list);
        // The adapter keeps this same list, and getUserWorkExperiences later swaps in a new one
        // through setData.
        mWorkExperienceAdapter = new WorkExperienceAdapter(WorkExperienceListUI.this, mWorkExperiencesBeanList, true);
        mCnlvWorkExperienceListView.setAdapter(mWorkExperienceAdapter);

        if (mIsOwn) { // true 个人查看自己的信息
            // Passes the whole list plus the tapped position, so the edit screen knows which entry
            // to change.
            mCnlvWorkExperienceListView.setOnItemClickListener((parent, view, position, id) -> {
                if (!ClickUtils.isClick()) {
                    return;
                }
                //跳转到编辑工作经历界面
                EditWorkExperienceUI.jumpTo(WorkExperienceListUI.this, mWorkExperiencesBeanList, position);
            });
        }
    }

    /**
     * 更新工作经历列表数据
     */
    private void getUserWorkExperiences(List<PersonalHomePageEntity.WorkExperiencesBean> mWorkExperiencesBeanList) {
        // Keeps the field and the adapter on the same list object, so the list that finish returns
        // matches what is on screen.
        this.mWorkExperiencesBeanList = mWorkExperiencesBeanList;
        mWorkExperienceAdapter.setData(mWorkExperiencesBeanList);
    }


    @Override
    protected void onLoadData2Remote() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair 222/223 is handled, and any other request or result leaves the list
        // unchanged. data must be non-null here, or getSerializableExtra throws.
        if (requestCode == 222 && resultCode == 223) { //编辑工作经历返回过来的数据
            List<PersonalHomePageEntity.WorkExperiencesBean> workExperiencesBeanList = (List<PersonalHomePageEntity.WorkExperiencesBean>) data.getSerializableExtra("workExperiencesBeanList");
            // Empties the old list object before the field is pointed at the returned one.
            mWorkExperiencesBeanList.clear();
            this.mWorkExperiencesBeanList = workExperiencesBeanList;
            getUserWorkExperiences(workExperiencesBeanList);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { // 监听物理返回键
        // Routes the back key through the overridden finish, so the result Intent is set before
        // the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // Runs on every finish call, so the title back button and the back key both return the
        // list.
        Intent intent = new Intent();
        intent.putExtra("workExperiencesBeanList", (Serializable) mWorkExperiencesBeanList);
        setResult(RESULT_WORK_EXPERIENCE_CODE, intent);
        super.finish();
    }


}
