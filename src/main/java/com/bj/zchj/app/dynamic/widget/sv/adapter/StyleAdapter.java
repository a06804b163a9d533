/*
 * Contract for building and restyling channel items: createStyleView makes a holder for a channel
 * type, the four style methods switch a holder between fixed, focused, normal and edit looks, and
 * getChannelData supplies the channels.
 */
package com.bj.zchj.app.dynamic.widget.sv.adapter;

import android.view.ViewGroup;

import com.bj.zchj.app.dynamic.widget.sv.ViewHolder;
import com.bj.zchj.app.entities.dynamic.Channel;

import java.util.LinkedHashMap;
import java.util.List;

public interface StyleAdapter<VH extends ViewHolder> {

    VH createStyleView(ViewGroup viewGroup, String channelType);

    /**
     * 设置固定频道的样式
     * 设置为fixed状态
     */
    void setFixedStyle(VH vh);

    /**
     * 选中的Item样式
     * 可以统一设置所有的Normal下的ItemView状态
     * 也可以自己进行参数判断 设置
     */
    void setFocusedStyle(VH vh);

    /**
     * 正常情况下ItemView应该具有的状态
     */
    void setNormalStyle(VH vh);

    /**
     * 编辑下的ItemView设置的状态
     */
    void setEditStyle(VH vh);


    /**
     * 按类别分组的频道数据
     */
    LinkedHashMap<String, List<Channel>> getChannelData();

}
