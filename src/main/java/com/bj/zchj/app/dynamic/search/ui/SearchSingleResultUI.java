/*
 * Shows search results for one category in a single fragment, chosen by the type name passed in
 * the intent. jumpTo packs the query and the type name as extras; onInitView reads them, fills the
 * search box or its hint, and adds the matching fragment, keeping a reference to it. After that,
 * every edit of the search box reaches afterTextChanged, which passes the new text to that same
 * fragment through refreshContent. Cancel and the back key both close the screen.
 */
package com.bj.zchj.app.dynamic.search.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.util.ResUtils;
import com.bj.zchj.app.basic.util.WindowUtils;
import com.bj.zchj.app.basic.widget.linearlayout.CustomSearchView;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.search.fragment.SearchAnswerUI;
import com.bj.zchj.app.dynamic.search.fragment.SearchCircleUI;
import com.bj.zchj.app.dynamic.search.fragment.SearchConnectionsUI;
import com.bj.zchj.app.dynamic.search.fragment.SearchDynamicUI;
import com.bj.zchj.app.dynamic.search.fragment.SearchHandlineUI;
import com.bj.zchj.app.dynamic.search.fragment.SearchOccupationQUI;
import com.bj.zchj.app.utils.StringUtils;

/**
 * 单类搜索结果
 */
public class SearchSingleResultUI extends BaseActivity implements TextWatcher {
    /**
     * Current query; it starts from the intent extra and is replaced by the box text on every
     * edit.
     */
    private String mSearchContent = "";
    private LinearLayout ll_title;
    private EditText etSearch;
    private TextView tv_cancel;
    /**
     * Category label used to pick the fragment; it is compared with string resources, so it must
     * equal one of those texts exactly for any fragment to appear.
     */
    private String mTypeName = "";
    /**
     * Only the field that matches mTypeName is ever set; the others stay null.
     */
    private SearchConnectionsUI mSearchConnectionsUI;
    private SearchAnswerUI mSearchAnswerUI;
    private SearchDynamicUI mSearchDynamicUI;
    private SearchHandlineUI mSearchHandlineUI;
    private SearchCircleUI mSearchCircleUI;
    private SearchOccupationQUI mSearchOccupationQUI;
    /**
     * Both extras are always put, so onInitView finds them when the screen is opened through here;
     * an empty searchContent shows a hint instead of text.
     */
    public static void jumpTo(Context context, String searchContent, String typeName) {
        Intent intent = new Intent(context, SearchSingleResultUI.class);
        intent.putExtra("searchContent", searchContent);
        intent.putExtra("typeName", typeName);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.dynamic_ui_search_single;
    }

    @Override
    protected void onInitView() {
        mSearchContent = getIntent().getExtras().getString("searchContent");
        mTypeName = getIntent().getExtras().getString("typeName");
        ll_title = (LinearLayout) $(R.id.ll_title);
        // Adds the status bar height as top padding so the title row starts below the status bar.
        ll_title.setPadding(0, WindowUtils.getStatusHeight(this), 0, 0);
        //搜索框
        CustomSearchView csv_search = (CustomSearchView) $(R.id.csv_search);
        etSearch = csv_search.getSearch();
        tv_cancel = (TextView) $(R.id.tv_cancel);

        if (!StringUtils.isEmpty(mSearchContent)) {
            etSearch.setText(mSearchContent);
        } else {
            // For example, a type name of 人脉 gives the hint 搜索人脉.
            etSearch.setHint("搜索" + mTypeName);
        }
        // The fragment receives the initial query through its constructor; if no type name
        // matches, nothing is added to fr_search_single.
        if (mTypeName.equals(ResUtils.getString(R.string.dynamic_search_people))) {//人脉
            mSearchConnectionsUI = new SearchConnectionsUI(mSearchContent);
            super.addFragment(mSearchConnectionsUI, R.id.fr_search_single);
        } else if (mTypeName.equals(ResUtils.getString(R.string.dynamic_answer))) {//问答
            mSearchAnswerUI = new SearchAnswerUI(mSearchContent);
            super.addFragment(mSearchAnswerUI, R.id.fr_search_single);
        } else if (mTypeName.equals(ResUtils.getString(R.string.dynamic_search_occupation_q))) {//职场
            mSearchOccupationQUI = new SearchOccupationQUI(mSearchContent);
            super.addFragment(mSearchOccupationQUI, R.id.fr_search_single);
        } else if (mTypeName.equals(ResUtils.getString(R.string.dynamic_search_dynamic))) {//动态
            mSearchDynamicUI = new SearchDynamicUI(mSearchContent);
            super.addFragment(mSearchDynamicUI, R.id.fr_search_single);
        } else if (mTypeName.equals(ResUtils.getString(R.string.dynamic_search_industry_headlines))) {//行业资讯
            mSearchHandlineUI = new SearchHandlineUI(mSearchContent);
            super.addFragment(mSearchHandlineUI, R.id.fr_search_single);
        } else if (mTypeName.equals(ResUtils.getString(R.string.dynamic_search_circle))) {//圈子
            mSearchCircleUI = new SearchCircleUI(mSearchContent);
            super.addFragment(mSearchCircleUI, R.id.fr_search_single);
        }
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        // The watcher keeps the fragment's results in step with the text in the box.
        etSearch.addTextChangedListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v, int id) {
        super.onClick(v, id);
        if (id == R.id.tv_cancel) {//取消
            finish();
        }
    }

    /**
     * Nothing is fetched here; the results are left to the fragment once it has the query.
     */
    @Override
    protected void onLoadData2Remote() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled on the down event: the screen closes and the key is consumed. Other keys
        // and actions fall through to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // These branches must mirror those in onInitView, because each refreshes the field created
        // there for the same type name; a type name that matches none of them leaves the edit
        // ignored.
        mSearchContent = s.toString();
        if (mTypeName.equals(ResUtils.getString(R.string.dynamic_search_people))) {//人脉
            mSearchConnectionsUI.refreshContent(mSearchContent);
        } else if (mTypeName.equals(ResUtils.getString(R.string.dynamic_answer))) {//问答
            mSearchAnswerUI.refreshContent(mSearchContent);
        } else if (mTypeName.equals(ResUtils.getString(R.string.dynamic_search_occupation_q))) {//职场
            mSearchOccupationQUI.refreshContent(mSearchContent);
        } else if (mTypeName.equals(ResUtils.getString(R.string.dynamic_search_dynamic))) {//动态
            mSearchDynamicUI.refreshContent(mSearchContent);
        } else if (mTypeName.equals(ResUtils.getString(R.string.dynamic_search_industry_headlines))) {//行业资讯
            mSearchHandlineUI.refreshContent(mSearchContent);
        } else if (mTypeName.equals(ResUtils.getString(R.string.dynamic_search_circle))) {//圈子
            mSearchCircleUI.refreshContent(mSearchContent);
        }
    }
}
