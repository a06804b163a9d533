/*
 * Puts the Mine tab page's route into ARouter by hand so the main screen can build it by path like
 * the other tab pages; register must run once after ARouter.init and before the page is looked up.
 */
package com.bj.zchj.app.main.Application;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bj.zchj.app.mine.tab.fragment.MineFragment;
import com.bj.zchj.app.utils.BaseARouterPath;

/**
 * The route of the Mine tab page that MainActivity builds. arouter-compiler takes @Route only on
 * android.app and support-library fragments, and this is an AndroidX fragment, so the route is
 * added here after ARouter.init (group "mine", as the path names it). The mine part has no module
 * init of its own in BaseApplication's list, so the main module, which hosts the tab, adds it; the
 * dynamic and message parts add their tab pages from their own module inits.
 */
public final class TabRoutes {

    /**
     * Private so the class is used only through register.
     */
    private TabRoutes() {
    }

    public static void register() {
        // -1 and Integer.MIN_VALUE are the priority and extras values @Route uses by default, so
        // this route matches one the annotation would make.
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(BaseARouterPath.FRAGMENT_URL_MINE,
                RouteMeta.build(RouteType.FRAGMENT, MineFragment.class, BaseARouterPath.FRAGMENT_URL_MINE,
                        "mine", -1, Integer.MIN_VALUE)));
    }
}
