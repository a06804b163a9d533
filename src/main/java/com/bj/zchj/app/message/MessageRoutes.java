/*
 * Puts the message tab page's route into ARouter by hand so it can be built by path; register must
 * run once after ARouter.init and before that path is looked up.
 */
package com.bj.zchj.app.message;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bj.zchj.app.message.tab.fragment.MessageFragment;
import com.bj.zchj.app.utils.BaseARouterPath;

/**
 * The fragment routes of the message area. arouter-compiler takes @Route only on android.app and
 * support-library fragments, and these are AndroidX fragments, so they are added here after
 * ARouter.init (group "message", as the paths name it).
 */
public final class MessageRoutes {

    private MessageRoutes() {
    }

    public static void register() {
        // -1 and Integer.MIN_VALUE are @Route's default priority and extras, so the route matches
        // one the annotation would make.
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(BaseARouterPath.FRAGMENT_URL_MESSAGE,
                RouteMeta.build(RouteType.FRAGMENT, MessageFragment.class, BaseARouterPath.FRAGMENT_URL_MESSAGE,
                        "message", -1, Integer.MIN_VALUE)));
    }
}
