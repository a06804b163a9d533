/*
 * Hosts the comment list of one article and lets the user post new comments to it. jumpTo stores
 * the article id, author id, circle id and module type in the Intent, and onInitView reads them
 * back. onInitView creates the comment-list fragment from the article id and module type and
 * places it in the frame. Tapping the input bar opens a shared comment dialog, and each sent
 * message goes to addComment. addComment posts the comment to the server, and on success hands the
 * returned row to the same fragment, so the list grows without a reload.
 */
package com.bj.zchj.app.dynamic.details.ui;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.bj.zchj.app.api.bm.BaseModel;
import com.bj.zchj.app.api.interceptor.IRequestParams;
import com.bj.zchj.app.api.requestresult.BaseObserver;
import com.bj.zchj.app.api.rx.RxTransformer;
import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.widget.dialog.InputCommentDialog;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.details.fragment.IndustryStroriesCommentListUI;
import com.bj.zchj.app.entities.dynamic.CommentListEntity;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;

import java.util.HashMap;
import java.util.Map;

public class CommentListUI extends BaseActivity {
    /**
     * Arguments come through the intent extras set by jumpTo, read into each instance of this screen.
     */
    private String mArticleId;
    private IndustryStroriesCommentListUI mIndustryStroriesCommentListUI;
    private String mAuthorUserId;
    private String mCircleId;
    private int mModelType;
    private InputCommentDialog mInputCommentDialog;


    /**
     * Puts the comment target in the intent before starting; onInitView reads all four fields from
     * it, uses mArticleId and mModelType, and addComment reads all four fields.
     */
    public static void jumpTo(Context context, String articleId, String authorUserId, String circleId, int modelType) {
        Intent intent = new Intent(context, CommentListUI.class);
        intent.putExtra("articleId", articleId);
        intent.putExtra("authorUserId", authorUserId);
        intent.putExtra("circleId", circleId);
        intent.putExtra("modelType", modelType);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.dynamic_ui_industry_headlines;
    }

    @Override
    protected void onInitView() {
        // Tapping the title's back action finishes this screen.
        setDefaultTitle("评论", view -> finish());
        Intent intent = getIntent();
        mArticleId = intent.getStringExtra("articleId");
        mAuthorUserId = intent.getStringExtra("authorUserId");
        mCircleId = intent.getStringExtra("circleId");
        // A missing module type defaults to 0.
        mModelType = intent.getIntExtra("modelType", 0);
        // The fragment receives only the article id and module type; the author and circle ids
        // stay here for addComment.
        mIndustryStroriesCommentListUI = IndustryStroriesCommentListUI.getInstance(mArticleId, mModelType);
        addFragment(mIndustryStroriesCommentListUI, R.id.fr_industry_headlines);
    }

    @Override
    protected void onLoadData2Remote() {

    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        // The base class routes this click to onClick(View, int) with the view's id.
        $(R.id.ll_input_content).setOnClickListener(this);
    }

    @Override
    public void onClick(View v, int viewId) {
        super.onClick(v, viewId);
        if (viewId == R.id.ll_input_content) {
            showCommentDialog();
        }
    }


    /**
     * 评论弹窗显示
     */
    public void showCommentDialog() {
        // The dialog and its listener are created once, on the first tap, and the same instance is
        // shown on later taps.
        if (mInputCommentDialog == null) {
            mInputCommentDialog = new InputCommentDialog(getContext());
            mInputCommentDialog.setOnSendMessageListener(new InputCommentDialog.OnSendMessageListener() {
                @Override
                public void onSendMessage(String msg) {
                    // Each sent message posts right away; no check on the text is made here.
                    addComment(msg);
                }

                @Override
                public void onChangeText(String changeText) {

                }
            });
        }

        mInputCommentDialog.show();
    }


    /**
     * 添加评论
     *
     * @param commentText 评论内容
     */
    private void addComment(String commentText) {
        // Keys are the server's field names. The module type is sent as text, so 2 becomes "2",
        // and HideName, HideNameUrl and IsFriendFeed are fixed to "", "" and "0".
        Map map = new HashMap();
        map.put("BeCommentUserId", mAuthorUserId);
        map.put("UserId", PrefUtilsData.getUserId());
        map.put("Content", commentText);
        map.put("ModuleType", mModelType + "");
        map.put("FkValue", mArticleId);
        map.put("HideName", "");
        map.put("HideNameUrl", "");
        map.put("IsFriendFeed", "0");
        map.put("CircleId", mCircleId);

        // transformWithLoading(this) ties a loading display to the request, and BaseObserver
        // splits the reply into onFailure and onSuccess.
        BaseModel.mDynamicApiService.AddComment(IRequestParams.requestBody(map))
                .compose(RxTransformer.transformWithLoading(this))
                .subscribe(new BaseObserver<CommentListEntity.RowsBean>() {

                    @Override
                    public void onFailure(int errCode, String message) {

                    }

                    @Override
                    public void onSuccess(CommentListEntity.RowsBean rowsBean) {
                        // The server's copy of the new comment goes to the hosted fragment to add
                        // to its list.
                        mIndustryStroriesCommentListUI.addCommentListData(rowsBean);
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and finishes the screen; every other key returns false without going to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }

        return false;
    }
}
