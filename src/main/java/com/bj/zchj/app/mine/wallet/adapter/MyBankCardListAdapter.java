/*
 * Binds each bank card row of a BaseQuickAdapter list. Every row gets a logo image loaded by URL
 * through ImageLoader and three text fields taken from the row bean. The caller supplies the row
 * layout id and the Context, and the Context is kept in a field.
 */
package com.bj.zchj.app.mine.wallet.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.entities.mine.MyBankCardListEntity;
import com.bj.zchj.app.mine.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * desc   :我的银行卡列表的适配器
 */

public class MyBankCardListAdapter extends BaseQuickAdapter<MyBankCardListEntity.RowsBean, BaseViewHolder> {
	private Context mContext;

	/**
	 * layoutResId must name a layout that holds iv_bank_card_logo, tv_bank_card_name,
	 * tv_bank_card_type and tv_bank_card_id, because convert looks up each of them; data may be
	 * null.
	 */
	public MyBankCardListAdapter(Context context, int layoutResId, @Nullable List<MyBankCardListEntity.RowsBean> data) {
		super(layoutResId, data);
		mContext=context;
	}


	/**
	 * Called for each row being shown. The basic_user_head_portrait drawable is used as the
	 * placeholder while the logo loads and as the image when loading fails. The text setters can
	 * be chained because each one returns the holder.
	 */
	@Override
	protected void convert(BaseViewHolder holder, MyBankCardListEntity.RowsBean itemData) {
		try {
			//银行图标
			ImageLoader.getInstance().load(itemData.getBankLogo()).placeholder(R.drawable.basic_user_head_portrait).error(R.drawable.basic_user_head_portrait).into(((ImageView) (holder.getView(R.id.iv_bank_card_logo))));

			//银行名称、卡类型、卡号
			holder.setText(R.id.tv_bank_card_name, itemData.getBankId())
					.setText(R.id.tv_bank_card_type, itemData.getCardName())
					.setText(R.id.tv_bank_card_id, itemData.getCardNo());


		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	private onCommenterAnswerListener mOnCommenterAnswerListener;
	public interface  onCommenterAnswerListener{
		//查看评论者回答
		void setOnCommentAnswerClick(String journeyId);
		//设置修改评论者的覆盖状态为已读
		void setOnCoverCommentAnswerClick(String journeyId);
	}

	//设置点击事件的监听器
	public void setOnCommenterAnswerListener(onCommenterAnswerListener onCommenterAnswerListener) {
		mOnCommenterAnswerListener = onCommenterAnswerListener;
	}
}
