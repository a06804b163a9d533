/*
 * Empty defaults for the four style hooks, so subclasses override only the looks they change and
 * still supply createStyleView and getChannelData.
 */
package com.bj.zchj.app.dynamic.widget.sv.adapter;

import com.bj.zchj.app.dynamic.widget.sv.ViewHolder;

public abstract class BaseStyleAdapter<VH extends ViewHolder> implements StyleAdapter<VH> {

    public void setFixedStyle(VH vh) {

    }

    /**
     * 选中的Item样式
     */
    public void setFocusedStyle(VH vh) {

    }

    @Override
    public void setNormalStyle(VH vh) {

    }

    @Override
    public void setEditStyle(VH vh) {

    }

}
