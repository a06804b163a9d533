/*
 * Activity that shows the channel editor. jumpTo stores the caller's channel list in a static
 * field before starting, onLoadData2Remote passes that list to the presenter, and
 * getMyNavigationListSuc sets up ChannelView with the fixed count, an adapter and a listener. The
 * edited channel list is posted on EventBus as Event.ChannelType when editing finishes or the
 * close icon is tapped; the back key only closes the screen.
 */
package com.bj.zchj.app.dynamic.channel.ui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.bj.zchj.app.basic.base.BaseActivity;
import com.bj.zchj.app.basic.util.ResUtils;
import com.bj.zchj.app.basic.widget.rootdefault.BaseTitleView;
import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.dynamic.channel.adapter.ChannelAdapter;
import com.bj.zchj.app.dynamic.channel.contract.ChannelContract;
import com.bj.zchj.app.dynamic.channel.presenter.ChannelPresenter;
import com.bj.zchj.app.dynamic.widget.sv.ChannelView;
import com.bj.zchj.app.dynamic.widget.sv.adapter.ChannelListenerAdapter;
import com.bj.zchj.app.entities.dynamic.Channel;
import com.bj.zchj.app.entities.eventbus.Event;

import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChannelUI extends BaseActivity<ChannelPresenter> implements ChannelContract.View {

    private String TAG="ChannelUI:";
    private ChannelView channelView;
    private LinkedHashMap<String, List<Channel>> data = new LinkedHashMap<>();
    private ImageView mClose;
    /**
     * Static, so the list passes from jumpTo to onLoadData2Remote without going through the
     * Intent; every instance shares it, and the latest jumpTo call sets it.
     */
    private static List<Channel> mMyChannelList;

    public static void jumpTo(Context mContext, List<Channel> myChannelList) {
        Intent intent=new Intent(mContext,ChannelUI.class);
        // Set before startActivity so the value is in place when the new activity loads its data.
        mMyChannelList=myChannelList;
        mContext.startActivity(intent);
    }
    @Override
    public int setLayoutResource() {
        return R.layout.dynamic_ui_channel;
    }

    @Override
    protected void onInitView() {
        initView();
    }

    @Override
    protected void onInitListener() {
        super.onInitListener();
        // mClose is only assigned in initView, so this depends on onInitView having run before
        // this method.
        mClose.setOnClickListener(this);
    }

    private void initView() {
        BaseTitleView baseTitleView = setDefaultTitle("");
        baseTitleView.setIsShowBottomLine(false);
        // The left title image serves as the close button and is also compared against in onClick.
        mClose=baseTitleView.setLeftDrawableImage(R.drawable.basic_vector_theme_return_fork_44);
        mClose.setColorFilter(ResUtils.getColor(R.color.basic_141E32));
        channelView = (ChannelView) $(R.id.channelView);

    }
    @Override
    protected void onLoadData2Remote() {
        mPresenter.getAllNavigationList(mMyChannelList);
    }

    @Override
    public void getMyNavigationListSuc(LinkedHashMap<String, List<Channel>> data1,int fixedCount) {
        // The field now points at the same map object the new adapter holds.
        data = data1;
        channelView.setChannelFixedCount(fixedCount);//固定具体的item数(前提根据头部区分) 如：前几个or前几行
        channelView.setStyleAdapter(new ChannelAdapter(data));//设置适配器
        channelView.setOnChannelListener(new ChannelListenerAdapter() {
            @Override
            public void channelItemClick(int position, Channel item) {
                Log.i(TAG, position+".."+item);
            }

            @Override
            public void channelEditStateItemClick(int position, Channel item) {
                Log.i(TAG+"EditState:", position+".."+item);
            }

            @Override
            public void channelEditFinish(List<Channel> myChannel) {
                Log.i(TAG, myChannel.toString());
                EventBus.getDefault().post(new Event.ChannelType(myChannel));
                Log.i(TAG, channelView.isChange()+"");
                Log.i(TAG, channelView.getOtherChannel().toString());
                finish();
            }

            @Override
            public void channelEditStart() {
                Log.i(TAG, "channelEditStart");
            }
        });

    }

    @Override
    public void onClick(View v, int id) {
        super.onClick(v, id);
        if (v.equals(mClose)){
            // Posts whatever the view currently holds as the user's channels, whether or not
            // anything changed.
            EventBus.getDefault().post(new Event.ChannelType(channelView.getMyChannel()));
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//按下返回键时关闭页面
        // Returning true after finish stops the default back handling; no event is posted, so
        // subscribers keep their previous list.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
