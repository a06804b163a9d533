/*
 * Gives empty bodies for the four ChannelView.OnChannelListener2 callbacks shown, so a listener
 * overrides only the events it cares about. Being abstract, it must be subclassed, for example
 * anonymously.
 */
package com.bj.zchj.app.dynamic.widget.sv.adapter;

import com.bj.zchj.app.dynamic.widget.sv.ChannelView;
import com.bj.zchj.app.entities.dynamic.Channel;

import java.util.List;

public abstract class ChannelListenerAdapter implements ChannelView.OnChannelListener2 {
    @Override
    public void channelItemClick(int position, Channel channelEntity) {

    }

    @Override
    public void channelEditStateItemClick(int position, Channel channelEntity) {

    }

    @Override
    public void channelEditFinish(List<Channel> moreChannelList) {

    }

    @Override
    public void channelEditStart() {

    }
}
