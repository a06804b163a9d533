/*
 * Per-item record for the channel layout: whether an entry is a category title or a channel, its
 * group index, its coordinate and its Channel.
 */
package com.bj.zchj.app.dynamic.widget.sv;

import android.graphics.PointF;

import com.bj.zchj.app.entities.dynamic.Channel;

/**
 * 频道属性，记录是类别标题还是频道名，
 * 并记录频道名所属组的索引
 */
public class ChannelAttr {
    static final int TITLE = 1;
    static final int CHANNEL = 2;
    /**
     * 类型
     */
    int type;
    /**
     * 所属组的索引
     */
    int groupIndex;
    /**
     * 频道坐标
     */
    PointF coordinate;
    /**
     * 实际频道对象
     */
    Channel channel;

}
