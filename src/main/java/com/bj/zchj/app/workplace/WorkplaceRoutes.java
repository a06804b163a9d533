package com.bj.zchj.app.workplace;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bj.zchj.app.utils.BaseARouterPath;
import com.bj.zchj.app.workplace.tab.fragment.WorkPlaceFragment;

/**
 * The route of the workplace page (BaseARouterPath.FRAGMENT_URL_WORKPLACE). arouter-compiler takes
 * @Route only on android.app and support-library fragments, and this is an AndroidX fragment, so
 * the route is added here after ARouter.init (group "workplace", as the path names it). The
 * workplace part has no module init of its own in BaseApplication's list; MessageApplication
 * calls this.
 */
public final class WorkplaceRoutes {

    private WorkplaceRoutes() {
    }

    public static void register() {
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(BaseARouterPath.FRAGMENT_URL_WORKPLACE,
                RouteMeta.build(RouteType.FRAGMENT, WorkPlaceFragment.class, BaseARouterPath.FRAGMENT_URL_WORKPLACE,
                        "workplace", -1, Integer.MIN_VALUE)));
    }
}
