/*
 * Feeds image pages to a ViewPager so a banner seems to scroll without end. It reports a fixed,
 * very large page count and maps each requested position onto the image list by modulo. Each page
 * is inflated from a layout, gets its image through ImageLoader, and is added to the container;
 * destroyItem removes it again. Depending on the constructor flag, each string is loaded either as
 * a resource id parsed to int or as a path. The placeholder and corner setters only affect pages
 * instantiated after they are called.
 */
package com.bj.zchj.app.basic.widget.viewpager.viewpagergallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bj.zchj.app.basic.R;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<String> mList;
    private int defaultImg = R.drawable.basic_shape_bg_5a6787;
    /**
     * -1 means no corner rounding; any other value is passed to angle().
     */
    private int mRoundCorners = -1;
    private boolean mIsLocation;

    public BannerPagerAdapter(List<String> list, Context context, boolean isLocation) {
        this.mList = list;
        this.mContext = context;
        this.mIsLocation = isLocation;
    }

    public void setDefaultImg(int defaultImg) {
        this.defaultImg = defaultImg;
    }

    public void setmRoundCorners(int mRoundCorners) {
        this.mRoundCorners = mRoundCorners;
    }

    @Override
    public int getCount() {
        // Fixed count instead of mList.size(), so positions keep growing while instantiateItem
        // wraps them onto the list.
        return 500000;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.basic_banner_img_adapter, container, false);
        ImageView imageView = view.findViewById(R.id.iv_img);
        // 让图片位置根据集合的长度循环，视觉上无限滑动
        int newPosition = position % mList.size();

        // With 3 images, position 7 gives 7 % 3 = 1, the second image; an empty list makes the
        // modulo throw ArithmeticException.
        LoadImage(mList.get(newPosition), imageView);
        // The added view is also returned as the page key, which is why isViewFromObject compares
        // by identity and destroyItem casts it back to a View.
        container.addView(view);
        return view;
    }
    public void LoadImage(String imagePath, ImageView imageView) {
        // In this branch every string must parse as an int, or Integer.parseInt throws
        // NumberFormatException.
        if (mIsLocation){
            if (mRoundCorners==-1){
                ImageLoader.getInstance().load(Integer.parseInt(imagePath)).placeholder(defaultImg).into(imageView);
            }else {
                ImageLoader.getInstance().load(Integer.parseInt(imagePath)).angle(mRoundCorners).placeholder(defaultImg).into(imageView);
            }
        } else {
            if (mRoundCorners==-1){
                ImageLoader.getInstance().load(imagePath).placeholder(defaultImg).into(imageView);
            }else {
                ImageLoader.getInstance().load(imagePath).angle(mRoundCorners).placeholder(defaultImg).into(imageView);
            }
        }
    }
}
