/*
 * Backs a grid of picked image files that ends with an extra "add" tile while it holds one to
 * eight files. getCount reserves that extra slot, and getView decides for each position whether to
 * show a file's thumbnail or the add tile. Taps and long presses are passed to the registered
 * OnImageClickListener along with the tile's position. The adapter keeps the caller's list
 * reference, so changes the caller makes to it appear after setData or notifyDataSetChanged.
 */
package com.bj.zchj.app.dynamic.tab.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.dynamic.R;

import java.io.File;
import java.util.List;

public class DynamicAddImageAdapter extends BaseAdapter {

    private Context mContext;

    private LayoutInflater inflater;

    private OnImageClickListener mOnImageClickListener;

    private List<File> mPictureFileList;

    /**
     * Side length in pixels of every square thumbnail, applied to each row in getView.
     */
    private int mImageWith;

    public void setOnImageClickListener(OnImageClickListener mOnImageClickListener) {
        this.mOnImageClickListener = mOnImageClickListener;
    }


    public DynamicAddImageAdapter(Context context, List<File> pictureFileList, int imageWith) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
        // The list is stored by reference, not copied.
        this.mPictureFileList = pictureFileList;
        this.mImageWith = imageWith;

    }

    public void setData(List<File> pictureFileList) {
        this.mPictureFileList = pictureFileList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mPictureFileList == null) {
            return 0;
        } else {
            // One slot past the files is the add tile, only for 1 to 8 files. For example, 3 files
            // give 4 slots: positions 0-2 are images and 3 is the add tile. 9 files give 9 slots
            // and no add tile. An empty list gives 0 slots, so not even the add tile appears.
            if (mPictureFileList.size() > 0 && mPictureFileList.size() < 9) {
                return mPictureFileList.size() + 1;
            } else {
                return mPictureFileList.size();
            }
        }

    }

    /**
     * No item object is exposed; listeners receive positions, and the owner looks entries up in
     * its own list.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // Standard view recycling: a holder is created once per inflated row and stored as its
        // tag, so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dynamic_item_add_image, null);
            mViewHolder = new ViewHolder();
            mViewHolder.iv_dynamic = convertView.findViewById(R.id.iv_dynamic);
            mViewHolder.include_add_image = convertView.findViewById(R.id.include_add_image);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // The cast requires iv_dynamic's parent in the row layout to be a RelativeLayout; width
        // and height both get mImageWith, so every tile is square.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewHolder.iv_dynamic
                .getLayoutParams();
        params.width = mImageWith;
        params.height = mImageWith;
        if (mPictureFileList.size() > 0 && mPictureFileList.size() <= 9) {
            // The position equals the size only for the extra slot getCount added, so this is the
            // add tile; position != 0 keeps position 0 an image.
            if (position == mPictureFileList.size() && position != 0) {
                //显示添加按钮
                mViewHolder.include_add_image.setVisibility(View.VISIBLE);
            } else {
                //显示图片
                ImageLoader.getInstance().load(mPictureFileList.get(position))
                        .placeholder(R.color.basic_CCFFFFFF)
                        .error(R.color.basic_CCFFFFFF).into(mViewHolder.iv_dynamic);
                mViewHolder.include_add_image.setVisibility(View.GONE);
            }
        } else {
            //隐藏添加按钮
            mViewHolder.include_add_image.setVisibility(View.GONE);
        }

        // Listeners are reattached on every bind, not just on inflate, because the lambdas capture
        // this call's position; a recycled view would otherwise report the position it had before.
        mViewHolder.iv_dynamic.setOnClickListener(view -> {
            if (mOnImageClickListener != null) {
                mOnImageClickListener.onPreviewImageClick(position, mViewHolder.iv_dynamic);
            }
        });
        mViewHolder.iv_dynamic.setOnLongClickListener(view -> {
            if (mOnImageClickListener != null) {
                mOnImageClickListener.onDeleteImageClick(position);

            }
            // Returning true consumes the long press, so no normal click follows.
            return true;
        });
        mViewHolder.include_add_image.setOnClickListener(v -> {
            if (mOnImageClickListener != null) {
                mOnImageClickListener.onAddImageClick();
            }
        });
        return convertView;
    }

    /**
     * Caches the two child views of one inflated row.
     */
    public class ViewHolder {

        ImageView iv_dynamic;

        RelativeLayout include_add_image;
    }

    /**
     * Callbacks for the three tile gestures: a tap on an image (with its ImageView), a long press
     * on an image, and a tap on the add tile.
     */
    public interface OnImageClickListener {
        void onPreviewImageClick(int position, View mImageView);

        void onDeleteImageClick(int position);

        void onAddImageClick();
    }
}
