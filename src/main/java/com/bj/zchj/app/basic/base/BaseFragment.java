/*
 * Base fragment that creates its presenter by reflection from the generic type argument, attaches
 * it in onCreate and detaches it in onDetach. The subclass layout is wrapped in a BaseDefaultView,
 * which switches between loading, empty, error and normal states; retrying from the error state
 * reruns onLoadData2Remote. The lifecycle order is fixed: onCreate does routing injection,
 * presenter setup, dialog creation and then getArgument; onCreateView builds the root and calls
 * onInitView then onInitListener; onViewCreated starts the first data load. It also provides a
 * loading dialog, click filtering through ClickUtils and optional EventBus registration.
 */
package com.bj.zchj.app.basic.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.basic.R;
import com.bj.zchj.app.basic.util.click.ClickUtils;
import com.bj.zchj.app.basic.widget.rootdefault.BaseDefaultView;
import com.bj.zchj.app.basic.widget.rootdefault.BaseTitleView;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<P extends BasePresenter> extends RxFragment
        implements View.OnClickListener, BaseView, BaseDefaultView.OnTryRefreshListener {
    private final static String TAG = BaseFragment.class.getSimpleName();
    protected Activity mActivity;
    protected Context mContext = null;
    protected P mPresenter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity doubles as the context, so mActivity and mContext are null until the
        // fragment is attached.
        mActivity = getActivity();
        mContext = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills routed fields before getArgument and the presenter code run, so both can read
        // injected values.
        ARouter.getInstance().inject(this);
        // May be null, so subclasses must null-check mPresenter before using it.
        this.mPresenter = onInitLogicImpl();
        if (useEventBus()) {
            // Unregistered in onDestroy under the same check, so useEventBus must give the same
            // answer both times.
            EventBus.getDefault().register(this);
        }
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initDialog();
        getArgument();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new root is built on every onCreateView; setShowView, setDefaultTitle, showView and $
        // all go through it and work only after this line.
        rootView = new BaseDefaultView(mContext);
        rootView.setContentView(getLayoutResource());
        onInitView(savedInstanceState);
        onInitListener();
        return rootView;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view hierarchy exists, so onLoadData2Remote may touch views set up in
        // onInitView.
        onLoadData2Remote();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onDetach() {
        // Detaches only when a view is bound, and the presenter's weak reference is cleared before
        // the fragment leaves its activity.
        if (mPresenter != null && mPresenter.isViewBind()) {
            mPresenter.detachView();
        }
        super.onDetach();
    }
    @Override
    public void onDestroy() {
        if (mDialog != null) {
            mDialog = null;
        }
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    /******loading页面********/
    private boolean isFirstLoad = true;

    private void initDialog() {
        mDialog = new Dialog(getContext(), R.style.basic_refresh_dialog);
        mDialog.setContentView(R.layout.basic_base_loading);
        mDialog.setCanceledOnTouchOutside(false);
    }

    private Dialog mDialog;

    public void showLoading() {
       // Any exception, such as a null dialog after onDestroy, is logged rather than thrown.
       try {
            mDialog.show();
        } catch (Exception e) {
            LogUtils.e(this.getClass().getSimpleName(), "showLoading: ",e );
        }
    }
    public void hideLoading() {
        try {
            mDialog.dismiss();
        } catch (Exception e) {
            LogUtils.e(this.getClass().getSimpleName(), "hideLoading: ",e );
        }
    }

    /******loading页面*********/
    /******通用页面*********/

    private BaseDefaultView rootView;


    protected BaseDefaultView setShowView() {
        return rootView.setShowView();
    }

    @Override
    public void showLoadingView() {
        // Each state method passes its own fixed code, which BaseDefaultView maps to a state
        // layout.
        showView(155563);
    }

    @Override
    public void showDataNullView() {
        showView(155564);
    }

    @Override
    public void showDataErrView() {
        showView(155566);
    }

    @Override
    public void showNormalView() {
        showView(155567);
    }

    protected void showView(int viewType) {
        rootView.showView(viewType);
        // The retry listener is set again on every switch, so a retry from the error view always
        // reaches onTryAgainData.
        rootView.setOnTryTRefreshListener(this);
    }

    @Override
    public void onTryAgainData() {
        // A retry repeats exactly the first load.
        onLoadData2Remote();
    }

    /******通用页面*********/
    protected final BaseTitleView setDefaultTitle() {
        return rootView.setDefaultTitle();
    }

    protected final BaseTitleView setDefaultTitle(String titleStr, View.OnClickListener rightBtnListener) {
        return rootView.setDefaultTitle(titleStr, rightBtnListener);
    }

    protected final BaseTitleView setDefaultTitle(String titleStr) {
        return rootView.setDefaultTitle(titleStr);
    }

    /**
     * 初始化逻辑层
     * 如果本类中没有用到presenter,那么不要声明任何{@link BasePresenter}的子类
     * 如果本类要使用presenter但是没有声明,那么你的presenter的引用会为null,注意判null
     * 在Android系统中,调用{@link Object#getClass()#getSuperclass()}获取父类class最坏的情况
     * 会获取到{@link Object}否则都是正常的
     *
     * @return 返回一个逻辑层实现类
     */
    @SuppressWarnings("unchecked")
    protected P onInitLogicImpl() {
        // Example: for MyFragment extends BaseFragment<MyPresenter>, the generic superclass is the
        // parameterized BaseFragment<MyPresenter>, so the loop is skipped and MyPresenter is
        // instantiated. For a raw subclass of MyFragment, the loop first climbs one level to that
        // same parameterized type.
        P presenter = null;
        try {
            Type superClass = getClass().getGenericSuperclass();
            // 如果父类class还是泛型类型,当做简单class获取到基类，再取下一层
            // 这样的话就只会有两种情况 1.Class 2.ParameterizedType
            while (superClass instanceof Class<?>) {
                superClass = ((Class<?>) superClass).getGenericSuperclass();
            }
            if (superClass instanceof ParameterizedType) {
                Type[] actualArgs = ((ParameterizedType) superClass).getActualTypeArguments();
                for (Type aClass : actualArgs) {
                    // Only concrete class arguments qualify, so type variables are skipped, and
                    // the first BasePresenter subtype found wins.
                    if (aClass instanceof Class<?> && BasePresenter.class.isAssignableFrom(((Class<?>) aClass))) {
                        // Needs an accessible no-argument constructor; if construction fails, the
                        // catch below returns null.
                        presenter = ((Class<P>) aClass).newInstance();// 初始化P
                        break;// 只可以初始化一个P
                    }
                }
            }
            if (presenter == null) {
                Log.w(TAG, getClass().getName() + " 没有使用presenter");
            }
        } catch (Throwable e) {
            Log.w(TAG, getClass().getName() + " " + e.getMessage());
        }
        return presenter;
    }

    /***********样板************/

    /**
     * 布局资源
     *
     * @return Layout资源
     */
    protected abstract int getLayoutResource();

    /**
     * 获取参数
     */
    protected void getArgument(){

    }

    /**
     * 初始化View
     *
     * @param savedInstanceState
     */
    protected abstract void onInitView(Bundle savedInstanceState);

    /**
     * 加载网络数据
     */
    protected abstract void onLoadData2Remote();

    /**
     * 初始化界面点击的视图
     */
    protected void onInitListener() {

    }

    /**
     * 默认的点击事件方法
     */
    @Override
    public void onClick(View v) {
        // Clicks for which ClickUtils.isClick() returns false are dropped before they reach
        // subclass code.
        if (!ClickUtils.isClick()) {
            return;
        }
        // Subclasses handle clicks by overriding this two-argument form, keyed by view id.
        onClick(v, v.getId());
    }

    /**
     * 子类用此方法处理解耦点击事件
     *
     * @param v  被点击的View
     * @param id 被点击Viewid
     */
    public void onClick(View v, int id) {
    }

    /**
     * 是否注册EventBus
     */
    protected boolean useEventBus() {
        return false;//默认不使用
    }

    protected <T extends View> T $(int id) {
        // The cast is unchecked, so asking for the wrong T fails with ClassCastException at the
        // call site, not here.
        return (T) rootView.findViewById(id);
    }
    /***********样板************/


}
