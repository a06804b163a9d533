/*
 * Registers the dynamic area's fragment pages with ARouter by hand, so they can be opened by path
 * like generated routes. register adds a route group whose loader fills ARouter's route map with
 * one fragment RouteMeta per path, each built by put.
 */
package com.bj.zchj.app.dynamic.application;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bj.zchj.app.dynamic.tab.fragment.AskAndAnswerTypeFragment;
import com.bj.zchj.app.dynamic.tab.fragment.ChannelTypeFragment;
import com.bj.zchj.app.dynamic.tab.fragment.DynamicListFragmentUI;
import com.bj.zchj.app.utils.BaseARouterPath;

import java.util.Map;

/**
 * The fragment routes of the dynamic area. arouter-compiler takes @Route only on android.app and
 * support-library fragments, and these are AndroidX fragments, so they are added here after
 * ARouter.init (group "dynamic", as the paths name it).
 * The Q&A tab's path names the tab host, whose pages 推荐/最新/待回答 are AskAndAnswerFragments;
 * likewise the headlines path (业内头条) names ChannelTypeFragment, whose pages are the channels'
 * IndustryHeadlinesFragments (no screen navigates to it).
 * ARouter sets no arguments on an AndroidX fragment, so fragments that need theirs
 * (AskAndAnswerFragment's QuestionState, IndustryHeadlinesFragment's NavId, read in getArgument)
 * are made by their newInstance, not through a route.
 */
public final class DynamicRoutes {

    private DynamicRoutes() {
    }

    public static void register() {
        // The lambda is the group's loader: ARouter calls it with its route map, and each put adds
        // one entry keyed by path.
        ARouter.getInstance().addRouteGroup(atlas -> {
            put(atlas, BaseARouterPath.FRAGMENT_URL_DYNAMICLIST, DynamicListFragmentUI.class);
            put(atlas, BaseARouterPath.FRAGMENT_URL_ASKANDANSWER, AskAndAnswerTypeFragment.class);
            put(atlas, BaseARouterPath.FRAGMENT_URL_INDUSTRY_HEADLINES, ChannelTypeFragment.class);
        });
    }

    private static void put(Map<String, RouteMeta> atlas, String path, Class<?> fragment) {
        // Every entry is a FRAGMENT route in group "dynamic"; -1 is passed as the priority and
        // Integer.MIN_VALUE as the extra argument of RouteMeta.build.
        atlas.put(path, RouteMeta.build(RouteType.FRAGMENT, fragment, path, "dynamic", -1, Integer.MIN_VALUE));
    }
}
