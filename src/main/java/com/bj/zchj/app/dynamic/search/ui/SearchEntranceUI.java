/*
 * Hosts a search box and swaps two fragments in one frame: SearchOptionsUI, built around the edit
 * field and added at start, shows while the box is empty. SearchAllUI is created on the first
 * non-empty text and then receives each later change. The text watcher toggles the clear icon on
 * each change and swaps the fragments afterwards. The cancel view and the back key both close the
 * screen.
 */
package com.bj.zchj.app.dynamic.search.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.util.WindowUtils;
import com.bj.zchj.app.basic.widget.linearlayout.CustomSearchView;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.search.fragment.SearchAllUI;
import com.bj.zchj.app.dynamic.search.fragment.SearchOptionsUI;
import com.bj.zchj.app.utils.StringUtils;

/**
 * des：App 搜索入口页面
 */
@Route(path = "/search/activity/searchEntrance")
public class SearchEntranceUI extends BaseActivity implements TextWatcher {

    private EditText etSearch;
    private ImageView iv_clear;
    private SearchOptionsUI searchOptionsUI;// 搜索选项页
    /**
     * Stays null until the first non-empty text reaches afterTextChanged, then is reused for every
     * later query.
     */
    private SearchAllUI searchAllUI;// 相关搜索 页面

    /*****************************************************************
     *                                                               *
     *       Activity、View Object method                                         *
     *                                                               *
     *****************************************************************/

    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, SearchEntranceUI.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.dynamic_ui_search_entrance;
    }

    @Override
    protected void onInitView() {

        // Pads the title bar by the status bar height so its content sits below it.
        $(R.id.ll_title).setPadding(0, WindowUtils.getStatusHeight(this),0,0);
        CustomSearchView csvSearch = (CustomSearchView) $(R.id.csv_search);
        etSearch = csvSearch.getSearch();
        etSearch.setSingleLine(true);
        iv_clear = csvSearch.getClearView();

        // The options fragment gets the edit field itself, and afterTextChanged also passes it
        // each non-empty query through changeSearch.
        searchOptionsUI = new SearchOptionsUI(etSearch);

        addFragment(searchOptionsUI, R.id.frame_layout);

        showInput();
    }

    @Override
    protected void onLoadData2Remote() {

    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        $(R.id.tv_cancel).setOnClickListener(this);
        etSearch.addTextChangedListener(this);
        iv_clear.setOnClickListener(this);
    }


    @Override
    public void onClick(View v, int id) {
        super.onClick(v, id);
        // Matched by view id.
        if (id == R.id.tv_cancel) {
            finish();
        } else if (id == R.id.iv_clear) {
            // Emptying the box runs afterTextChanged with empty text, which brings the options
            // fragment back.
            etSearch.setText("");
            showInput();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the clear icon is handled here; the fragment swap happens in afterTextChanged.
        if (s.length() == 0) {
            iv_clear.setVisibility(View.GONE);
        } else {
            iv_clear.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void afterTextChanged(Editable s) {
        // 改变相关搜索 搜索条件
        String search = s.toString();
        // With empty text the results are hidden, the options are shown, and nothing else runs.
        if (StringUtils.isEmpty(search)) {
            hideFragment(searchAllUI);
            showFragment(searchOptionsUI);
            return;
        }
        searchOptionsUI.changeSearch(search);
        // The results fragment is made once, with the first query, and updated in place
        // afterwards; the options fragment is also given the same query.
        if (searchAllUI == null) {
            searchAllUI = new SearchAllUI(search);
            addFragment(searchAllUI, R.id.frame_layout);
        } else {
            searchAllUI.changeSearch(search);
        }
        showFragment(searchAllUI);
        hideFragment(searchOptionsUI);
    }

    /*****************************************************************
     *                                                               *
     *       EditText get or hide  method                         *
     *                                                               *
     *****************************************************************/
    /**
     * 弹出软键盘
     */
    private void showInput() {
        //请求获取焦点
        etSearch.requestFocus();
        //获取管理器，显示输入框
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(etSearch, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 隐藏软键盘
     */
    private void hideInput() {

        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(etSearch, InputMethodManager.SHOW_IMPLICIT);

        if (getWindow().peekDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 按了返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on key-down finishes the activity at once and consumes the event; every other key
        // goes to the base handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK: // 捕捉返回键
                    finish();
                    return true;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
