/*
 * Binds ranking rows through BaseQuickAdapter: each row gets an avatar, a nickname, a company and
 * position line and its statistic value. The adapter position at bind time decides how the rank
 * marker is drawn. Positions 1 to 3 get a medal image and hide the text rank, and every other
 * position shows its number as text.
 */
package com.bj.zchj.app.mine.visitor.adapter;

import androidx.annotation.Nullable;

import com.bj.zchj.app.basic.util.AppUtils;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.entities.mine.RankingListEntity;
import com.bj.zchj.app.mine.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class RankingListAdapter extends BaseQuickAdapter<RankingListEntity.RowsBean, BaseViewHolder> {

    /**
     * 构造函数
     * @param data 排行榜列表
     */
    public RankingListAdapter(@Nullable List data) {
        // The list parameter is a raw List, so the compiler does not check its element type
        // against RowsBean; the base class holds it and inflates each row from the item layout.
        super(R.layout.mine_item_ranking_list, data);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * 绑定排行榜条目
     * @param helper 条目holder
     * @param item 数据项
     */
    @Override
    protected void convert(BaseViewHolder helper, RankingListEntity.RowsBean item) {
        //用户头像
        ImageLoader.getInstance().load(item.getPhotoMiddle()).placeholder(R.drawable.basic_user_head_portrait).
                error(R.drawable.basic_user_head_portrait).into(helper.getView(R.id.iv_current_user_header_portrait));
        //用户昵称
        helper.setText(R.id.tv_current_user_name, item.getNickName())
                //公司职位
                .setText(R.id.tv_current_user_proportion,AppUtils.showCompanyAndPostionName(item.getCompanyName(),item.getJobName(),null))
                //排名
                .setText(R.id.tv_current_user_ranking_value,item.getStatisticsValue());
         // The rank comes from getAdapterPosition read during binding, not from any field of the
         // item, so it follows the row's place in the adapter. Medal rows show the image and
         // remove the text view, so each row shows exactly one marker.
         if (helper.getAdapterPosition()==1){
             // Loads a local drawable through the same loader used for avatars, which replaces
             // whatever image a recycled row's view still held.
             ImageLoader.getInstance().load(R.drawable.mine_icon_ranking_one).into(helper.getView(R.id.iv_current_user_ranking_num));
             helper.setVisible(R.id.iv_current_user_ranking_num,true).setGone(R.id.tv_current_user_ranking_num,true);
        }else if (helper.getAdapterPosition()==2){
             ImageLoader.getInstance().load(R.drawable.mine_icon_ranking_two).into(helper.getView(R.id.iv_current_user_ranking_num));
             helper.setVisible(R.id.iv_current_user_ranking_num,true).setGone(R.id.tv_current_user_ranking_num,true);
        }else if (helper.getAdapterPosition()==3){
             ImageLoader.getInstance().load(R.drawable.mine_icon_ranking_three).into(helper.getView(R.id.iv_current_user_ranking_num));
             helper.setVisible(R.id.iv_current_user_ranking_num,true).setGone(R.id.tv_current_user_ranking_num,true);
        }else {
             // Every other position shows its rank as text: the header takes position 0, so the
             // position is the rank (position 4 shows "4"). The medal image is hidden so a
             // recycled medal row does not keep its icon.
             helper.setGone(R.id.iv_current_user_ranking_num,true).setVisible(R.id.tv_current_user_ranking_num,true)
                     .setText(R.id.tv_current_user_ranking_num,helper.getAdapterPosition()+"");
         }
    }
}
