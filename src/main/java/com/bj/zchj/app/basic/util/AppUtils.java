/*
 * Static helpers for the base UI components, each acting only on the arguments and views it is
 * given. The checks and masks run regular expressions over emails, ID strings, passwords and
 * Chinese text. Other helpers fill TextViews with certification labels, joined company or industry
 * and position text, text cut to a number of lines with a colored hint, and spans. The rest read
 * the app's version from PackageManager, route to a home page through ARouter, settle a
 * SmartRefreshLayout after a page load and configure a WebView. Methods call each other only where
 * an overload delegates or hideEmail relies on checkEmail.
 */
package com.bj.zchj.app.basic.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
import com.bj.zchj.app.basic.R;
import com.bj.zchj.app.basic.widget.textview.span.VerticalCenterSpan;
import com.bj.zchj.app.sharedPreferences.PrefUtilsData;
import com.bj.zchj.app.utils.IAppUtils;
import com.bj.zchj.app.utils.StringUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>主要用于基础组件的工具类</p>
 */
public class AppUtils extends IAppUtils {
    /**
     * 检查邮箱地址合法性
     */
    public static boolean checkEmail(String email) {
        String pattern = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern regex = Pattern.compile(pattern);
        Matcher matcher = regex.matcher(email);
        // matches() must cover the whole input, so leading or trailing spaces make the address
        // fail.
        return matcher.matches();
    }

    public static String hideEmail(String email) {
        // Invalid addresses yield an empty string instead of a partly masked one.
        if (AppUtils.checkEmail(email)) {
            return email.replaceAll("(\\w?)(\\w+)(\\w)(@\\w+\\.[a-z]+(\\.[a-z]+)?)", "$1****$3$4");
        } else {
            return "";
        }
    }

    /**
     * 判断输入的str是否是纯汉字
     */
    public static boolean checkChinese(String str) {
        // The classes cover the CJK Unified Ideographs block U+4E00 to U+9FA5 and the
        // compatibility ideographs U+F900 to U+FA2D; because of "+", an empty string does not
        // match.
        Pattern pattern = Pattern
                .compile("^[\u4e00-\u9fa5\uf900-\ufa2d]+$");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    public static String showID(String id) {
        // Only an 18-character run of 4 digits, 10 digits and 4 word characters is masked, to 4
        // kept, five asterisks, 4 kept: "123456789012345678" becomes "1234*****5678". Shorter
        // input is returned unchanged.
        return id.replaceAll("(\\d{4})\\d{10}(\\w{4})", "$1*****$2");
    }

    /**
     * 校验密码复杂度： 6-20位字符，必须包含字母、数字、特殊字符
     */
    public static Boolean checkPwdRule(String pwds) {
        if (TextUtils.isEmpty(pwds)) {
            return false;
        } else {
            // Each rule is tested separately with matches() over the whole string, so the ".*"
            // padding lets the required character sit anywhere.
            Boolean numberPattern = pwds.matches("(.*[0-9].*)");
            Boolean ao = pwds.matches(".*[a-zA-Z]+.*");
            // The hex ranges are the printable ASCII punctuation and symbol characters, so a space
            // or a non-ASCII symbol does not count. For example "abc12!" passes every rule, while
            // "abcdef1" fails for want of a symbol.
            Boolean fuhao = pwds.matches(".*[\\x21-\\x2F\\x3A-\\x40\\x5B-\\x60\\x7B-\\x7E].*");
            Boolean cjPwd = pwds.length() >= 6 && pwds.length() <= 20;
            return numberPattern && ao && fuhao && cjPwd;
        }
    }

    /**
     * 根据认证状态值显示认证名称
     * IsCertification
     * 0:未认证
     * 1:没全认证
     * 2:全认证
     *
     * @param c
     * @param IsCertification
     * @param mTV
     * @param textColorId     与字色同色
     */
    public static String showCertifiedName(Context c, String IsCertification, TextView mTV, int textColorId) {
        // Passing null for the ImageView selects the text-only branch, where state "2" shows the
        // label "已认证" instead of an icon.
        return showCertifiedName(c, IsCertification, null, mTV, textColorId);
    }

    public static String showCertifiedName(Context c, String IsCertification, ImageView mIV, TextView mTV, int textColorId) {
        try {
            // The text is cleared and the image hidden first, so any state other than "0", "1",
            // "2" or empty leaves an empty label and a hidden image.
            mTV.setText("");
            mTV.setTextColor(c.getResources().getColor(textColorId));
            if (mIV != null) {
                mIV.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(IsCertification)) {
                if (IsCertification.equals("0")) {
                    if (mIV != null) {
                        mIV.setVisibility(View.VISIBLE);
                        Drawable drawable = ContextCompat.getDrawable(c, R.drawable.basic_icon_no_authentication_gray);
                        drawable = DrawableCompat.wrap(drawable);
                        // The gray icon is wrapped and tinted with the same color as the text, so
                        // icon and label match.
                        DrawableCompat.setTint(drawable, ContextCompat.getColor(c, textColorId));
                        mIV.setImageDrawable(drawable);
                    }
                    mTV.setText("未认证");
                } else if (IsCertification.equals("1")) {
                    if (mIV != null) {
                        mIV.setVisibility(View.VISIBLE);
                        Drawable drawable = ContextCompat.getDrawable(c, R.drawable.basic_icon_no_authentication_gray);
                        drawable = DrawableCompat.wrap(drawable);
                        DrawableCompat.setTint(drawable, ContextCompat.getColor(c, textColorId));
                        mIV.setImageDrawable(drawable);
                    }
                    mTV.setText("没全认证");
                } else if (IsCertification.equals("2")) {
                    if (mIV != null) {
                        mIV.setVisibility(View.VISIBLE);
                        // With an image present, full certification is shown only by the
                        // enterprise icon and the label stays empty.
                        mIV.setImageResource(R.drawable.basic_enterprise_authentication);
                        mTV.setText("");
                    } else {
                        mTV.setText("已认证");
                    }


                }
            } else {
                // A null or empty state is treated the same as "0": uncertified.
                if (mIV != null) {
                    mIV.setVisibility(View.VISIBLE);
                    Drawable drawable = ContextCompat.getDrawable(c, R.drawable.basic_icon_no_authentication_gray);
                    drawable = DrawableCompat.wrap(drawable);
                    DrawableCompat.setTint(drawable, ContextCompat.getColor(c, textColorId));
                    mIV.setImageDrawable(drawable);
                }
                mTV.setText("未认证");
            }
        } catch (Exception e) {
            // Errors are only logged, and the label text set so far is still returned below.
            e.printStackTrace();
        }

        // The returned string is the label just written, trimmed, so callers get "" when only an
        // icon is shown.
        return mTV.getText().toString().trim();
    }

    /**
     * 根据公司和职位名称显示
     *
     * @param CompanyNameStr
     * @param PositionNameStr
     */
    public static String showCompanyAndPostionName(String CompanyNameStr, String PositionNameStr, TextView mTV) {
        String CompanyPositionName = "";
        if (!StringUtils.isEmpty(CompanyNameStr)) {
            CompanyPositionName = CompanyNameStr;
        }
        if (!StringUtils.isEmpty(PositionNameStr)) {
            CompanyPositionName = PositionNameStr;
        }

        if (!StringUtils.isEmpty(CompanyNameStr) && !StringUtils.isEmpty(PositionNameStr)) {
            // For example company "A" and position "B" give "A·B"; only "B" gives "B"; neither
            // gives "".
            CompanyPositionName = CompanyNameStr + "·" + PositionNameStr;
        }
        if (mTV != null) {
            mTV.setText(CompanyPositionName); //公司·职位
        }
        // The string is returned even when no TextView is given, so callers can use it for other
        // views.
        return CompanyPositionName;
    }

    /**
     * 根据行业和职位名称显示
     *
     * @param IndustryNameStr
     * @param PostionNameStr
     */
    public static String showIndustryPositionsName(String IndustryNameStr, String PostionNameStr, TextView mTV) {
        String IndustryPositionName = "";
        if (!StringUtils.isEmpty(IndustryNameStr)) {
            IndustryPositionName = IndustryNameStr;
        }
        if (!StringUtils.isEmpty(PostionNameStr)) {
            IndustryPositionName = PostionNameStr;
        }

        if (!StringUtils.isEmpty(IndustryNameStr) && !StringUtils.isEmpty(PostionNameStr)) {
            // The same rule as the company variant, joined with " | ": industry "A" and position
            // "B" give "A | B".
            IndustryPositionName = IndustryNameStr + " | " + PostionNameStr;
        }
        if (mTV != null) {
            mTV.setText(IndustryPositionName); //行业 | 职位
        }
        return IndustryPositionName;
    }

    /**
     * 按指定行数截断文本，并在末尾追加带颜色的提示文字
     */
    public static void toggleEllipsize(Context context, final TextView textView, final int maxLines, final String ellipsisHint, final String toggleContent, final int toggleContentColor, final boolean isToggle) {
        // Empty or null text leaves the TextView untouched and registers no listener.
        if (TextUtils.isEmpty(ellipsisHint)) {
            return;
        }

        // Measuring waits for a global layout pass, since getWidth() is still 0 before the view
        // has been laid out.
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                if (isToggle) {
                    // In toggle mode the full text is shown with no truncation or hint.
                    textView.setText(ellipsisHint);
                } else {
                    //计算show_more的宽度
                    int paddingLeft = textView.getPaddingLeft();
                    int paddingRight = textView.getPaddingRight();
                    TextPaint pp = textView.getPaint();
                    //show_more按钮的宽度
                    float toggleWidth = textView.getTextSize() * toggleContent.length();
                    //显示省略号需要显示的最大宽度
                    float maxWidth = (textView.getWidth() - paddingLeft - paddingRight) * maxLines - toggleWidth;
                    // TextUtils.ellipsize returns the text shortened with an ellipsis when it does
                    // not fit in maxWidth, otherwise the original text.
                    CharSequence temp = TextUtils.ellipsize(ellipsisHint, pp, maxWidth, TextUtils.TruncateAt.END);

                    // A shorter result means truncation happened, which is the only case that gets
                    // the hint appended.
                    if (temp.length() < ellipsisHint.length()) {
                        //  获取返回字符长度 加上 show_more 长度 < 全篇字符
                        temp = temp + toggleContent;
                        SpannableStringBuilder ssb = new SpannableStringBuilder(temp);
                        // The color span covers exactly the last toggleContent.length()
                        // characters, that is the appended hint.
                        ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(toggleContentColor)),
                                temp.length() - toggleContent.length(),
                                temp.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        textView.setText(ssb);
                    } else {
                        textView.setText(ellipsisHint);
                    }
                }

                //处理完成后移除监听
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    // The listener removes itself after its first run, so later layouts do not
                    // recompute and overwrite the text; removeOnGlobalLayoutListener exists from
                    // API 16, older versions use the deprecated name.
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * 使用SpannableString的ReplacementSpan 使之可以抽离实现文字居中显示在布局视图中
     *
     * @param textL   左侧内容
     * @param textR   右侧内容
     * @param widthL  左侧文字宽度
     * @param topColor
     * @param toggleContentColor
     * @param colorR  右侧文字颜色
     * @return 展示在textView中
     */
    public static SpannableString showVerticalCenterSpan(String textL, String textR, int widthL, int topColor, int toggleContentColor, int colorR) {

        // The left text's span runs from 0 to textL.length(), so textL must be non-null; widthL,
        // both colors and the basic_x20 dimension go to VerticalCenterSpan for that range.
        SpannableString spannableString = new SpannableString(textL + textR);
        VerticalCenterSpan span = new VerticalCenterSpan(widthL, topColor, toggleContentColor, ResUtils.getDimen(R.dimen.basic_x20));
        spannableString.setSpan(span, 0, textL.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan foregroundColorSpanR = new ForegroundColorSpan(colorR);
        spannableString.setSpan(foregroundColorSpanR, textL.length() + 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }


    /**
     * 获取本地软件版本号
     */
    public static int getLocalVersion(Context ctx) {
        // 0 is returned when the package lookup fails.
        int localVersion = 0;
        try {
            PackageInfo packageInfo = ctx.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            // versionCode is the integer version from the app's own package info, queried by its
            // own package name.
            localVersion = packageInfo.versionCode;
            LogUtils.d("TAG", "本软件的版本号。。" + localVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }

    /**
     * 获取本地软件版本号名称
     */
    public static String getLocalVersionName(Context ctx) {
        // An empty string is returned when the package lookup fails.
        String localVersion = "";
        try {
            PackageInfo packageInfo = ctx.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionName;
            LogUtils.d("TAG", "本软件的版本号。。" + localVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }

    public static void jumpToHmoePage(String UserId, String moduleType, String fkValue) {
        // The logged-in user's id from PrefUtilsData decides the route: their own page needs no
        // UserId extra, while another user's page receives it.
        if (PrefUtilsData.getUserId().equals(UserId)) {
            ARouter.getInstance().build("/mine/activity/PersonalHomePageUI")
                    .withString("ModuleType", moduleType)
                    .withString("FkValue", fkValue)
                    .withTransition(R.anim.basic_activity_down_in, R.anim.basic_activity_down_out)
                    .navigation();
        } else {
            ARouter.getInstance().build("/mine/activity/OthersHomePageUI")
                    .withString("UserId", UserId)
                    .withString("ModuleType", moduleType)
                    .withString("FkValue", fkValue)
                    .withTransition(R.anim.basic_activity_down_in, R.anim.basic_activity_down_out)
                    .navigation();
        }
    }

    /**
     * 下拉刷新 上拉加载更多后 相同逻辑
     *
     * @param refresh   刷新view
     * @param PageCount 对应的pagesize。
     */
    public static void smartRefreshState(SmartRefreshLayout refresh, int PageCount) {
        // -1 fills the third argument, which the shown body does not read.
        smartRefreshState(refresh, PageCount, -1);
    }

    public static void smartRefreshState(SmartRefreshLayout refresh, int PageCount, int drawable) {
        if (refresh.getState() == RefreshState.Refreshing) {
            // The 500 ms delay passed to finishRefresh and finishLoadMore lets the header or
            // footer animation finish after the data arrives.
            refresh.finishRefresh(500);
        }
        if (refresh.getState() == RefreshState.Loading) {
            refresh.finishLoadMore(500);

        }

        // The page-size check runs only while the layout is still open after the finish calls
        // above.
        if (refresh.getState().isOpening) {
            // A count below 10 keeps load-more enabled instead of disabling it, as the comment
            // below notes; 10 or more calls finishLoadMore with no delay.
            if (PageCount < 10) {
                //不能调用 false 此时会重置提示
                refresh.setEnableLoadMore(true);
            } else {
                refresh.finishLoadMore();
            }

        }
    }


    /**
     * 常用的Web设置
     */
    public static void webViewSettings(WebView webView) {
        // Color 0 is fully transparent, so the hosting layout shows through until the page paints.
        webView.setBackgroundColor(0);
        WebSettings webSetting = webView.getSettings();
        webSetting.setSupportZoom(false);// 是否支持缩放，默认true
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setAllowFileAccess(true);
        webSetting.setDomStorageEnabled(true);       //支持DomStorage

        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  //webView必须设置这一句，否则自适应布局不作用
        webSetting.setUseWideViewPort(true);
        webSetting.setAppCacheEnabled(true);

        // The system "http.agent" property replaces WebView's default user-agent string.
        webSetting.setUserAgentString(System.getProperty("http.agent"));//设置user-agent
        webSetting.setLoadWithOverviewMode(true);//设置自适应大小

        webSetting.setLoadsImagesAutomatically(true);//开启自动加载图片
        webSetting.setBlockNetworkImage(false);

        //设置支持https和http
        if (Build.VERSION.SDK_INT >= 21) {

            // MIXED_CONTENT_COMPATIBILITY_MODE exists only from API 21 and lets an HTTPS page load
            // some HTTP resources.
            webView.getSettings().setMixedContentMode(WebSettings.
                    MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes each load go to the network even though the app cache is enabled
        // above.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.getProgress();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.d("zc_data", request + " &&& " + error);
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书校验失败时取消加载
                super.onReceivedSslError(view, handler, error);
                // Cancelling the handler stops the load of a page whose certificate failed
                // validation.
                handler.cancel();
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                // Returning true tells WebView the app handles the URL, so links clicked inside
                // the page do not navigate.
                return true;
            }

        });
    }


    /**
     * 处理webView中图片大小，限制为屏幕宽度
     */
    private static void imgReset(WebView webView) {
        // The injected script takes the screen width from WindowUtils as the maximum and scales
        // down img elements wider than it, skipping .gif sources for the max-width style.
        webView.loadUrl("javascript:(function(){" +
                "var maxWidth = " + WindowUtils.getScreenWidth() + ";" +
                "var gif=/.gif$/;" +
                //遍历所有的img节点
                "var allImg = document.getElementsByTagName('img'); " +
                "for(i=0;i <allImg.length;i++){" +
                "var img = allImg[i];" +
                "if(!gif.test(img[i].src)){" +
                //设置图片的最大宽度
                "var hRatio=maxWidth/img.width;" +
                "img.style.height= 'auto';" +
                "img.style.maxWidth= maxWidth;}" +
                "if(img.width > maxWidth){" +
                "img.width = maxWidth; " +
                "img.height = (img.height * maxWidth) / image.width ;" +
                "}" +
                "}" +
                "})()");
    }

    /**
     * 动态类型
     *
     */
    public static String showDynamicType(int type) {
        // Several codes share a label: 1 and 15 give "动态", 5 and 7 give "回答", 8 and 9 give "职问";
        // any code outside 1 to 17 gives "".
        if (type == 1) {
            return "动态";
        } else if (type == 2) {
            return "头条";
        } else if (type == 3) {
            return "职Q";
        } else if (type == 4) {
            return "问答";
        } else if (type == 5) {
            return "回答";
        } else if (type == 6) {
            return "投票";
        } else if (type == 7) {
            return "回答";
        } else if (type == 8) {
            return "职问";
        } else if (type == 9) {
            return "职问";
        } else if (type == 10) {
            return "专栏";
        } else if (type == 11) {
            return "小讲";
        } else if (type == 12) {
            return "财课堂";
        } else if (type == 13) {
            return "小组";
        } else if (type == 14) {
            return "导入数据";
        } else if (type == 15) {
            return "动态";
        } else if (type == 16) {
            return "评论";
        } else if (type == 17) {
            return "评论回复";
        } else {
            return "";
        }
    }

}
