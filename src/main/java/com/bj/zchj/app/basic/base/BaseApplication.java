/*
 * Application entry point that, at process start, sets up routing and then creates and initializes
 * each feature module's application class named in MODULESLIST by reflection. After that it
 * configures shared utilities, logging, Picasso-backed image loading and Tencent statistics. A
 * static block installs default pull-to-refresh header and footer styles before any layout is
 * built. The running instance is kept in a static field so modules and other code can reach the
 * application through getBaseApplication().
 */
package com.bj.zchj.app.basic.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDexApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
import com.bj.zchj.app.application.IComponentApplication;
import com.bj.zchj.app.basic.R;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.basic.util.ImageLoader.PicassoLoader;
import com.bj.zchj.app.basic.util.Utils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;

public class BaseApplication extends MultiDexApplication {

    /**
     * Assigned in onCreate, so getBaseApplication() returns null if it is called before the
     * framework has run onCreate.
     */
    private static BaseApplication sInstance;

    /**
     * Fully qualified names of module application classes, created in array order by
     * modulesApplicationInit. Each needs a no-argument constructor reachable by reflection, and a
     * name whose class is absent from the build is only logged and skipped.
     */
    private static final String[] MODULESLIST = {
            "com.bj.zchj.LoginApplication",                           //登录
            "com.bj.zchj.app.dynamic.application.DynamicApplication",
            "com.bj.zchj.app.application.CoreApplication",            //核心
            "com.bj.zchj.app.message.MessageApplication",             //消息
            "com.bj.zchj.app.umeng.UmengApplication",                 //友盟
            "com.bj.zchj.app.main.Application.MainApplication",  //主界面
    };

    public static BaseApplication getBaseApplication() {
        return sInstance;
    }

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                // Runs for each layout that has no header of its own, so the two primary colors
                // are applied per layout, not once globally.
                layout.setPrimaryColorsId(R.color.basic_colorPrimary, R.color.basic_theme_text_color_6E7686);//全局设置主题颜色
                return new ClassicsHeader(context).setDrawableSize(12).setDrawableArrowSize(12).setEnableLastTime(false);//指定为经典Header
            }
        });
        //设置Footer的构造器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                //指定为经典Footer
                layout.setPrimaryColorsId(R.color.basic_colorPrimary, R.color.basic_theme_text_color_6E7686);//全局设置主题颜色
                // Writes a static field shared by all ClassicsFooter instances each time a footer
                // is built, so every footer shows this text once no more data remains.
                ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了";
                return new ClassicsFooter(context).setDrawableSize(12);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before modulesApplicationInit, because each module's init receives
        // getBaseApplication(), which would otherwise still be null.
        sInstance = this;
        // Routes are loaded before any screen calls ARouter.getInstance().inject(this).
        ARouter.init(this);
        modulesApplicationInit();

        Utils.init(this);

        LogUtils.getLogConfig()
                .configAllowLog(true)//是否输出日志
                .configTagPrefix("basiclog")// 设置输出TAG前缀
                .configShowBorders(true)// 设置是否输出边框(竖线)
                .configFormatTag("%d{HH:mm:ss:SSS} %t %c{-5}");// 设置日志输出格式
        // After this, image requests made through ImageLoader.getInstance() are handled by
        // Picasso.
        ImageLoader.getInstance().setImageLoader(new PicassoLoader());

        StatConfig.setDebugEnable(true);

        //监听所有Activity
        StatService.registerActivityLifecycleCallbacks(sInstance);
    }

    /**
     * Instantiates every MODULESLIST entry and calls init only on objects implementing
     * IComponentApplication; any other object is created and then dropped. ClassNotFoundException,
     * IllegalAccessException and InstantiationException are printed, and the loop continues with
     * the next name.
     */
    private void modulesApplicationInit() {
        for (String str : MODULESLIST) {
            try {
                Class<?> clazz = Class.forName(str);
                Object object = clazz.newInstance();
                if (object instanceof IComponentApplication) {
                    ((IComponentApplication) object).init(getBaseApplication());
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
    }

}
