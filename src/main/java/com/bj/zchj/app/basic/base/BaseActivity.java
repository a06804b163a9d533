/*
 * Base screen that builds its view and presenter in a fixed onCreate order and undoes them in
 * onDestroy. onCreate reads the intent, registers with ViewManager, injects ARouter fields,
 * creates the presenter from the class's generic argument, prepares the loading dialog and sets
 * the layout, wrapped in a BaseDefaultView with status-bar styling unless userViewRoot() returns
 * false. It then attaches the presenter and calls onCreateSuccess, onInitView, onLoadData2Remote,
 * onInitListener and netWorkListener in that order. The BaseDefaultView root also shows the
 * loading, empty and error states, whose retry calls onLoadData2Remote again.
 */
package com.bj.zchj.app.basic.base;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
import com.bj.zchj.app.api.bv.BaseView;
import com.bj.zchj.app.basic.R;
import com.bj.zchj.app.basic.action.BundleAction;
import com.bj.zchj.app.basic.action.HandlerAction;
import com.bj.zchj.app.basic.util.Utils;
import com.bj.zchj.app.basic.util.WindowUtils;
import com.bj.zchj.app.basic.util.click.ClickUtils;
import com.bj.zchj.app.basic.util.immersion.ImmersionBar;
import com.bj.zchj.app.basic.widget.rootdefault.BaseDefaultView;
import com.bj.zchj.app.basic.widget.rootdefault.BaseTitleView;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

/**
 *   Description: activity基类
 */
public abstract class BaseActivity<P extends BasePresenter> extends RxAppCompatActivity implements BundleAction, HandlerAction, View.OnClickListener, BaseView, BaseDefaultView.OnTryRefreshListener {

    /**
     * 日志输出标志
     */
    private static final String TAG = BaseActivity.class.getSimpleName();

    /**
     * Created in onCreate and nulled in onDestroy; showLoading and hideLoading catch and only log
     * any exception, including the null dereference after onDestroy.
     */
    private Dialog mDialog;

    protected P mPresenter;//presenter层

    /**
     * Added to the decor view by netWorkListener and toggled by mReceiver; it stays GONE until a
     * broadcast reports no usable network.
     */
    private View networkView;

    /**
     * 根布局
     */
    protected BaseDefaultView mViewRoot;

    /**
     * The result type is inferred from the caller, so a wrong type fails with ClassCastException
     * at the assignment.
     */
    protected <T extends View> T $(int id) {
        return super.findViewById(id);
    }

    /**
     * Only taps that reach the content root itself hide the keyboard; child views that handle
     * their own clicks consume the tap.
     */
    protected void initSoftKeyboard() {
        getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
            }
        });
    }

    /**
     * onInitIntent runs before super.onCreate and before ARouter injection, so fields filled by
     * ARouter are still unset inside it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //获取intent值
        onInitIntent(getIntent());
        super.onCreate(savedInstanceState);
        ViewManager.getInstance().addActivity(this);
        ARouter.getInstance().inject(this);
        // The presenter is created before the layout is set and attached only after it, so
        // onInitView and the later hooks find it bound.
        mPresenter = onInitLogicImpl();
        initDialog();

        //设置内容布局
        int layoutId = setLayoutResource();
        if (userViewRoot()) {
            immersionInit(getFitsSystemWindows() ? R.color.basic_FFFFFF : (R.color.basic_transparent));
            mViewRoot = new BaseDefaultView(this);
            mViewRoot.setContentView(layoutId);
            mViewRoot.setFitsSystemWindows(false);
            setContentView(mViewRoot);
        } else {
            setContentView(layoutId);
        }

        initSoftKeyboard();
        if (useEventBus())
            EventBus.getDefault().register(this);
        if (mPresenter != null)
            mPresenter.attachView(this);
        //创建成功
        onCreateSuccess(savedInstanceState);
        //初始化控件
        onInitView();
        //请求加载数据
        onLoadData2Remote();
        //初始化事件
        onInitListener();
        //网络监听
        netWorkListener();
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public Bundle getBundle() {
        // After onNewIntent this returns the latest intent's extras, because setIntent replaces
        // what getIntent returns.
        return getIntent().getExtras();
    }

    //获取根布局
    public ViewGroup getContentView() {
        return findViewById(android.R.id.content);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * These title helpers, setShowView and showView use mViewRoot, which exists only when
     * userViewRoot() returns true; otherwise they throw NullPointerException.
     */
    protected final BaseTitleView setDefaultTitle() {
        return mViewRoot.setDefaultTitle();
    }

    protected final BaseTitleView setDefaultTitle(String centerStr, View.OnClickListener onClickListener) {
        return mViewRoot.setDefaultTitle(centerStr, onClickListener);
    }

    protected final BaseTitleView setDefaultTitle(String centerStr) {
        return mViewRoot.setDefaultTitle(centerStr);
    }

    /**
     * Example: for LoginActivity extends BaseActivity<LoginPresenter> the generic superclass is
     * BaseActivity<LoginPresenter>, so new LoginPresenter() is returned; for a non-generic
     * subclass of LoginActivity the loop first steps past the plain Class. The loop stops at the
     * first parameterized superclass, and its first type argument that is a BasePresenter class
     * wins.
     */
    protected P onInitLogicImpl() {
        try {
            Type superclass = this.getClass().getGenericSuperclass();
            while (superclass instanceof Class) {
                superclass = ((Class) superclass).getGenericSuperclass();
            }
            // A type-variable argument is not a Class, so a still-generic subclass gets null;
            // newInstance failing, such as without a public no-arg constructor, is logged and also
            // gives null.
            if (superclass instanceof ParameterizedType) {
                //获得类上的泛型参数的实际类型
                ParameterizedType p = (ParameterizedType) superclass;
                Type[] type = p.getActualTypeArguments();
                for (Type t : type) {
                    if (t instanceof Class) {
                        Class ca = (Class) t;
                        if (BasePresenter.class.isAssignableFrom(ca)) {
                            return ((Class<P>) ca).newInstance();
                        }
                    }
                }
            }
            Log.w(TAG, this.getClass().getName() + " 没有使用presenter");
        } catch (Throwable e) {
            Log.w(TAG, this.getClass().getName() + " " + e.getMessage());
        }
        return null;
    }

    protected boolean getFitsSystemWindows() {
        return true;
    }

    /**
     * 状态栏颜色初始化
     *
     * @param res 颜色资源
     */
    protected void immersionInit(int res) {
        immersionInit(res, true);
    }

    /**
     * 状态栏初始化
     *
     * @param res        颜色资源
     * @param isBlackFont 是否为黑色字体
     */
    protected void immersionInit(int res, boolean isBlackFont) {
        ImmersionBar.with(this).statusBarDarkFont(isBlackFont).barColor(res).init();
    }

    private void initDialog() {
        mDialog = new Dialog(getContext(), R.style.basic_refresh_dialog);
        mDialog.setContentView(R.layout.basic_base_loading);
        mDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void showLoading() {
        try {
            // Dialog.show can throw when the window is no longer valid; the error is only logged.
            mDialog.show();
        } catch (Exception e) {
            LogUtils.e(getClass().getSimpleName(), "showLoading: ", e);
        }
    }

    @Override
    public void hideLoading() {
        try {
            mDialog.dismiss();
        } catch (Exception e) {
            LogUtils.e(getClass().getSimpleName(), "hideLoading: ", e);
        }
    }

    public BaseDefaultView setShowView() {
        return mViewRoot.setShowView();
    }

    @Override
    public void showLoadingView() {
        // The fixed numbers are type codes handed to mViewRoot.showView; each call also registers
        // this activity as retry listener, so onTryAgainData reloads through onLoadData2Remote.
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

    protected void showView(int mDefaultType) {
        mViewRoot.showView(mDefaultType);
        mViewRoot.setOnTryTRefreshListener(this);
    }

    @Override
    public void onTryAgainData() {
        onLoadData2Remote();
    }

    public BaseActivity<P> getContext() {
        return this;
    }

    /**
     * 获取当前的intent值
     */
    protected void onInitIntent(Intent intent) {
    }

    /**
     * 获取当前activity的布局
     *
     * @return 布局的文件ID
     */
    public abstract int setLayoutResource();

    /**
     * Returning false sets the layout directly, skips status-bar setup and leaves mViewRoot null.
     */
    protected boolean userViewRoot() {
        return true;
    }

    /**
     * 创建成功的时候
     */
    protected void onCreateSuccess(Bundle savedInstanceState) {
    }

    /**
     * 初始化view
     */
    protected abstract void onInitView();

    /**
     * 加载数据
     */
    protected abstract void onLoadData2Remote();

    /**
     * 初始化事件
     * 在创建presenter后会调用
     */
    protected void onInitListener() {
    }

    /**
     * 添加fragment并加入回退栈
     */
    protected void addFragment(BaseFragment baseFragment, int containerViewId) {
        Utils.checkNotNull(baseFragment);
        // Tag and back-stack name are the fragment's simple class name, so two fragments of one
        // class share a tag. commitAllowingStateLoss does not throw after state is saved, but the
        // change can be lost if the activity is recreated.
        getSupportFragmentManager().beginTransaction().add(containerViewId, baseFragment,
                baseFragment.getClass().getSimpleName()).
                addToBackStack(baseFragment.getClass().getSimpleName()).
                commitAllowingStateLoss();
    }

    /**
     * 替换fragment并加入回退栈
     */
    protected void replaceFragment(BaseFragment baseFragment, int containerViewId) {
        Utils.checkNotNull(baseFragment);
        getSupportFragmentManager().beginTransaction().replace(containerViewId, baseFragment,
                baseFragment.getClass().getSimpleName()).addToBackStack(baseFragment.getClass().getSimpleName()).commitAllowingStateLoss();
    }

    protected void hideFragment(BaseFragment fragment) {
        Utils.checkNotNull(fragment);
        // hide, show and remove are not put on the back stack, so Back does not undo them.
        getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    protected void showFragment(BaseFragment fragment) {
        Utils.checkNotNull(fragment);
        getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
    }

    protected void removeFragment(BaseFragment fragment) {
        Utils.checkNotNull(fragment);
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    protected void popFragment() {
        // Example: with one back-stack entry the activity finishes instead of popping, so the
        // container is never left empty; with two or more the top entry is popped.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Only when ClickUtils.isClick() returns true is the click forwarded, with the view id, to
        // onClick(View, int), the overload subclasses override.
        if (!ClickUtils.isClick()) return;
        onClick(v, v.getId());
    }

    public void onClick(View v, int id) {

    }

    public void netWorkListener() {
        ViewGroup view = (ViewGroup) getWindow().getDecorView(); //获取总布局为了加入一个自己的layout
        FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Margins are pixels: 30 on each side and the status-bar height plus 160 from the top, so
        // the banner sits below the status bar.
        lParams.setMargins(30, WindowUtils.getStatusHeight(this) + 160, 30, 0);
        // Inflated without a parent, so the layout params passed to addView are the ones applied.
        networkView = LayoutInflater.from(this).inflate(R.layout.basic_no_network, null);
        view.addView(networkView, lParams);
        // 设置无网络布局为取消显示
        networkView.setVisibility(View.GONE);
        networkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = null;
                if (Build.VERSION.SDK_INT > 10) {
                    intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                } else {
                    intent = new Intent();
                    intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.WirelessSettings"));
                    intent.setAction("android.intent.action.VIEW");
                }
                startActivity(intent);
            }
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, filter);
    }

    /**
     * 网络状态变化的广播
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //判断是否是所要接受的广播
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                //获取联网状态的NetworkInfo对象
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                // A null NetworkInfo means no active network; that or an unavailable network shows
                // the banner, anything else hides it.
                if (info != null && info.isAvailable()) {
                    if (networkView != null) {
                        networkView.setVisibility(View.GONE);
                    }
                } else {
                    if (networkView != null) {
                        networkView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };

    @Override
    public void finish() {
        //退出时候隐藏软键盘
        hideSoftKeyboard();
        super.finish();
        // Called after super.finish so the exit animation applies to this finish.
        initOutAnim();
    }

    protected void initOutAnim() {
        this.overridePendingTransition(R.anim.basic_activity_down_in, R.anim.basic_activity_down_out);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Activity.startActivity goes through this method, so plain startActivity calls hide the
        // keyboard too.
        hideSoftKeyboard();
        super.startActivityForResult(intent, requestCode, options);
    }

    /**
     * 隐藏虚拟键盘
     */
    private void hideSoftKeyboard() {
        //获取焦点
        View view = getCurrentFocus();
        if (view == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager == null || !inputMethodManager.isActive(view)) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null && mPresenter.isViewBind()) {
            mPresenter.detachView();
        }
        //解绑网络状态广播
        if (mReceiver != null) {
            // mReceiver is never null and was registered in netWorkListener during onCreate, so it
            // is unregistered here to avoid leaking the activity.
            unregisterReceiver(mReceiver);
        }
        if (mDialog != null) {
            mDialog = null;
        }
        ImmersionBar.with(this).destroy();
        ViewManager.getInstance().finishActivity(this);
        if (useEventBus())
            EventBus.getDefault().unregister(this);
        //结束消息
        removeCallbacks();
        super.onDestroy();
    }

    protected boolean useEventBus() {
        return false;
    }
}
