/*
 * Base holder keeping one channel item's view, which style adapters restyle.
 */
package com.bj.zchj.app.dynamic.widget.sv;

import android.view.View;

/**
 * 持有频道ItemView的基础ViewHolder
 */
public abstract class ViewHolder {
    View itemView;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
