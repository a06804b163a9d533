/*
 * Lets the user search circles by name in a bottom sheet at 70% of the screen height and pick one,
 * reporting the chosen circle's id and name to a SelectCircleListener. onCreateDialog builds a
 * separate loading dialog, inflates the sheet and calls initView, which wires the search box and
 * the list and fires the first search with empty text. Every text change resets to page 1 and
 * searches again, and scrolling to the end requests the next page of 10. getSearchCircle's
 * callback is the only place results are merged into mCircleList, and it decides whether more
 * pages can load.
 */
package com.bj.zchj.app.dynamic.circle.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.widget.linearlayout.CustomSearchView;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.circle.adapter.CircleCategoryListAdapter;
import com.bj.zchj.app.dynamic.circle.dialog.impl.SelectCircleListener;
import com.bj.zchj.app.entities.circle.CircleInfoEntity;
import com.bj.zchj.app.entities.dynamic.SearchAllEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SelectCircleDialogUI extends BottomSheetDialogFragment implements View.OnClickListener, OnItemClickListener {

    /**
     * The 1-based page to request next: reset to 1 on each text change, raised by load-more, and
     * lowered again when a later page fails.
     */
    private int mPage = 1;

    /**
     * Current search text, sent as Content; it starts empty, so the first request goes out before
     * the user types anything.
     */
    private String mContent = "";

    private SelectCircleListener mSelectCircleListener;
    private BottomSheetDialog dialog;

    private View mView;
    private Context mContext;
    private Activity mActivity;
    private BottomSheetBehavior mBehavior;

    private ImageView iv_close_page;

    private RecyclerView mRecyclerView;

    /**
     * The list backing the adapter; on page 1 it is replaced by the response's own list, and later
     * pages are appended to it.
     */
    private ArrayList<CircleInfoEntity> mCircleList = new ArrayList<>();
    private CircleCategoryListAdapter mCircleListAdapter;
    private View mEmptyView;

    public static SelectCircleDialogUI newInstance() {
        return new SelectCircleDialogUI();
    }

    /**
     * Must be set before the user taps a row, otherwise taps do nothing (see onItemClick).
     */
    public void setSelectCircleListener(SelectCircleListener circleListener){
        mSelectCircleListener = circleListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        mContext = getContext();
        mActivity = getActivity();
        // initDialog has to run before initView, because initView shows mDialog before the first
        // request.
        initDialog();
        mView = View.inflate(mContext, R.layout.dynamic_ui_selece_circle, null);
        dialog.setContentView(mView);
        try {
            ViewGroup viewById = (ViewGroup) mView.getParent();
            viewById.setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        // Example: on a 2000 px screen the sheet and its peek height are both (int)(2000 × 0.7) =
        // 1400 px.
        int mPeekHeight = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.7);
        layoutParams.height = mPeekHeight;
        mView.setLayoutParams(layoutParams);
        mBehavior = BottomSheetBehavior.from((View) mView.getParent());
        mBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);
        mBehavior.setPeekHeight(mPeekHeight);

        initView();
        return dialog;
    }

    /**
     * A separate loading spinner that cannot be closed by touching outside it; it is dismissed at
     * the start of both success and failure handling.
     */
    private Dialog mDialog;

    private void initDialog() {
        mDialog = new Dialog(getContext(), R.style.basic_refresh_dialog);
        mDialog.setContentView(R.layout.basic_base_loading);
        mDialog.setCanceledOnTouchOutside(false);
    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Dragging the sheet to hidden cancels the whole dialog.
            if (newState == BottomSheetBehavior.STATE_HIDDEN){
                dialog.cancel();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };



    /**
     * Sets up the close icon, the search box, the list and load-more, then shows the spinner and
     * sends the first search.
     */
    private void initView() {
        iv_close_page = mView.findViewById(R.id.iv_close_page);
        iv_close_page.setOnClickListener(this);
        CustomSearchView mCustomSearchView = mView.findViewById(R.id.csv_search);
        EditText editText = mCustomSearchView.getSearch();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit, so each typed character sends a request; only the spinner
                // shown in initView covers the first request.
                mContent = s.toString();
                // a new search starts again from the first page
                mPage = 1;
                getSearchCircle();
            }
        });

        // Only the keyboard's action button is changed; no editor-action listener is attached
        // here, and searching is driven by text changes alone.
        editText.setImeOptions(EditorInfo.IME_ACTION_SEND);

        mRecyclerView = mView.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mCircleListAdapter = new CircleCategoryListAdapter(R.layout.dynamic_item_cir_category_list, mCircleList);
        mCircleListAdapter.setOnItemClickListener(this);

        mCircleListAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Only a full set of pages loads more. Example: page 1 returns 10 rows, 10 == 10 × 1,
            // so page 2 is requested; if page 2 returns 7, then 17 != 20 and no further page is
            // requested.
            if (mCircleList.size() == 10*mPage){
                mPage ++;
                getSearchCircle();
            }
        });

        mRecyclerView.setAdapter(mCircleListAdapter);
        mDialog.show();
        getSearchCircle();
    }

    /**
     * Sends a full-text search for the current mContent and mPage with a page size of 10, the same
     * 10 the load-more check and the last-page test rely on.
     */
    public void getSearchCircle(){
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("Content", mContent);
        map.put("TypeId", "10");//全文搜索类型 10：圈子
        map.put("PageNum", mPage);
        map.put("PageSize", 10);
        BaseModel.mDynamicApiService.FullTextSearch(IRequestParams.requestBody(map))
                .compose(RxTransformer.transform())
                .subscribe(new BaseObserver<SearchAllEntity>() {

                    @Override
                    public void onSuccess(SearchAllEntity baseResponse) {
                        // The spinner is dismissed before the null check, so a null response still
                        // closes it while leaving the list untouched.
                        mDialog.dismiss();
                        if (baseResponse == null) {
                            return;
                        }
                        BaseLoadMoreModule loadMoreModule = mCircleListAdapter.getLoadMoreModule();
                        // Ends the load-more spinner before the page is merged.
                        loadMoreModule.loadMoreComplete();
                        int size = baseResponse.getCircleList().size();
                        if (size != 0){
                            // Page 1 replaces the list with the response's list; later pages are
                            // appended one by one, so the count keeps matching 10 × mPage while
                            // pages are full.
                            if (mPage == 1){
                                mCircleList.clear();
                                mCircleList = baseResponse.getCircleList();
                            }else {
                                for (int i = 0; i < size; i++) {
                                    mCircleList.add(baseResponse.getCircleList().get(i));
                                }
                            }
                            // The adapter is re-pointed at mCircleList every time, since on page 1
                            // it is a new list object.
                            mCircleListAdapter.setNewData(mCircleList);
                            // A page shorter than 10 is treated as the last one and turns
                            // load-more off; a full page turns it back on.
                            if (size < 10) {
                                loadMoreModule.setEnableLoadMore(false);
                            } else {
                                loadMoreModule.setEnableLoadMore(true);
                            }
                        }else {
                            // No rows on page 1 means no matches, so the empty view is shown; no
                            // rows on a later page only stops load-more.
                            if (mPage == 1) {
                                showNullDataView();
                            }else {
                                loadMoreModule.setEnableLoadMoreIfNotFullPage(false);
                            }
                        }
                    }
                    @Override
                    public void onFailure(int type, String msg) {
                        // On failure the spinner is closed and a failed later page is stepped back
                        // so it can be retried; the list stays as it was.
                        mDialog.dismiss();
                        if (mPage > 1) {
                            mPage--;
                            mCircleListAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Inflates the empty view once and reuses it, clears the adapter's data and shows the empty
     * view, with headers still allowed while it is visible.
     */
    private void showNullDataView() {
        if (mEmptyView == null) {
            mEmptyView = View.inflate(mContext, R.layout.basic_base_no_data_view, null);
        }
        mCircleListAdapter.getData().clear();
        mCircleListAdapter.setHeaderWithEmptyEnable(true);
        mCircleListAdapter.setEmptyView(mEmptyView);
        mCircleListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close_page){
            dialog.cancel();
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The chosen circle's id and name are read from mCircleList at the tapped position, and
        // the sheet closes only when a listener is set.
        if (mSelectCircleListener != null){
            mSelectCircleListener.selectCircle(mCircleList.get(position).getCircleId(), mCircleList.get(position).getName());
            dialog.cancel();
        }
    }
}
