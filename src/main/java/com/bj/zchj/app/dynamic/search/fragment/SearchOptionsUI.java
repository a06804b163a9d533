/*
 * Fragment that shows search options: one row per category, each opening a result screen for the
 * text in the host's search box, plus a clear-history entry. Every clickable view is registered in
 * onInitView with the fragment itself as listener, and onClick routes by view id. The search text
 * is read at click time, so it reflects what was typed after the fragment was set up.
 */
package com.bj.zchj.app.dynamic.search.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.bj.zchj.app.basic.base.BaseFragment;
import com.bj.zchj.app.basic.util.ResUtils;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.search.ui.SearchAnswerResultUI;
import com.bj.zchj.app.dynamic.search.ui.SearchSingleResultUI;

/**
 * @Describe: 搜索选项
 */

public class SearchOptionsUI extends BaseFragment {
    private String mContent;
    /**
     * The host's search box, passed in through the constructor. onClick reads it on each click, so
     * later edits are seen.
     */
    private EditText etSearch;

    public SearchOptionsUI() {
    }

    public SearchOptionsUI(EditText etSearch) {
        this.etSearch = etSearch;
    }

    //--------------------------------------------------------------------------------------------

    @Override
    protected int getLayoutResource() {
        return R.layout.dynamic_ui_search_options;
    }

    //--------------------------------------------------------------------------------------------

    @Override
    protected void onInitView(Bundle savedInstanceState) {

        // 搜索人
        $(R.id.ll_search_people).setOnClickListener(this);
        // 动态
        $(R.id.ll_search_dynamic).setOnClickListener(this);
        // Q文档
        $(R.id.ll_search_occupation_q).setOnClickListener(this);
        // 问答
        $(R.id.ll_search_answer).setOnClickListener(this);
        // 行业头条
        $(R.id.ll_search_industry_headlines).setOnClickListener(this);
        // 大圈子
        $(R.id.ll_search_circle).setOnClickListener(this);


        // 清除搜索历史
        $(R.id.tv_delete_history).setOnClickListener(this);
    }

    /**
     * Nothing is loaded from the server; the screen only reacts to taps.
     */
    @Override
    protected void onLoadData2Remote() {

    }

    //--------------------------------------------------------------------------------------------
    //------------------------------------------
    // 点击事件

    @Override
    public void onClick(View v, int id) {
        super.onClick(v, id);

        // Every branch sends the trimmed box text. Five categories go to SearchSingleResultUI,
        // told apart by a label string from resources, while question-and-answer goes to
        // SearchAnswerResultUI.
        if (id == R.id.ll_search_people) {
            //搜索人
            SearchSingleResultUI.jumpTo(mContext, etSearch.getText().toString().trim(), ResUtils.getString(R.string.dynamic_search_people));
        } else if (id == R.id.ll_search_dynamic) {
            // 动态
            SearchSingleResultUI.jumpTo(mContext, etSearch.getText().toString().trim(), ResUtils.getString(R.string.dynamic_search_dynamic));
        } else if (id == R.id.ll_search_answer) {
            // 问答
            SearchAnswerResultUI.jumpTo(mContext, etSearch.getText().toString().trim());
        } else if (id == R.id.ll_search_occupation_q) {
            // Q文档
            SearchSingleResultUI.jumpTo(mContext, etSearch.getText().toString().trim(), ResUtils.getString(R.string.dynamic_search_occupation_q));
        } else if (id == R.id.ll_search_industry_headlines) {
            // 行业头条
            SearchSingleResultUI.jumpTo(mContext, etSearch.getText().toString().trim(), ResUtils.getString(R.string.dynamic_search_industry_headlines));
        } else if (id == R.id.ll_search_circle) {
            // 大圈子
            SearchSingleResultUI.jumpTo(mContext, etSearch.getText().toString().trim(), ResUtils.getString(R.string.dynamic_search_circle));
        } else if (id == R.id.tv_delete_history) {
        }
    }

    /**
     * Returns its argument unchanged.
     */
    public String changeSearch(String content) {
        return content;
    }


}
