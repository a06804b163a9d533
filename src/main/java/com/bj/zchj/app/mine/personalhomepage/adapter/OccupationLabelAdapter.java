/*
 * Binds each occupation label of a personal home page into a list row showing the label name, an
 * approval count and up to three small avatar views of approving users. The list comes from the
 * constructor or from setData, which tells the list view to refresh. getView reuses inflated rows
 * through a holder kept in the view tag. Taps on the avatar views go to an OnOccupationListener
 * registered with setOccupationListener, along with the avatar slot and the row position.
 */
package com.bj.zchj.app.mine.personalhomepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.basic.util.click.ClickUtils;
import com.bj.zchj.app.basic.widget.imageview.CircleImageView;
import com.bj.zchj.app.entities.mine.PersonalHomePageEntity;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.utils.StringUtils;

import java.util.List;

/**
 * 我的从业标签适配器
 */
public class OccupationLabelAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Rows to show. It may be null, in which case getCount reports 0 and getView is never asked
     * for a row.
     */
    private List<PersonalHomePageEntity.FlagListBean> mFlagListBeanList;

    public OccupationLabelAdapter(Context context,List<PersonalHomePageEntity.FlagListBean> flagListBeanList) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mFlagListBeanList = flagListBeanList;
    }

    /**
     * Swaps the list reference and calls notifyDataSetChanged, so the attached list view asks for
     * getCount again and rebinds the visible rows.
     */
    public void setData(List<PersonalHomePageEntity.FlagListBean> flagListBeanList) {
        this.mFlagListBeanList = flagListBeanList;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return mFlagListBeanList == null?0:mFlagListBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mFlagListBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so an id names a slot in whatever list is current
        // and not a particular label.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProfessionalCertificateViewHolder professionalCertificateViewHolder;
        // A null convertView means there is no row to reuse. The row is inflated, its child views
        // are looked up once into a holder, and the holder is stored in the view tag so later
        // reuse can skip findViewById.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.mine_item_occupation_label, null);
            professionalCertificateViewHolder = new ProfessionalCertificateViewHolder();
            professionalCertificateViewHolder.tv_label_name = (TextView) convertView.findViewById(R.id.tv_label_name);//标签名称
            professionalCertificateViewHolder.tv_number_approval = (TextView) convertView.findViewById(R.id.tv_number_approval);//标签认可人数
            professionalCertificateViewHolder.civ_user_header_portrait_approval_one = (CircleImageView)convertView.findViewById(R.id.civ_user_header_portrait_approval_one);//第一个用户昵称头像
            professionalCertificateViewHolder.civ_user_header_portrait_approval_two = (CircleImageView)convertView.findViewById(R.id.civ_user_header_portrait_approval_two);//第二个用户昵称头像
            professionalCertificateViewHolder.civ_user_header_portrait_approval_more = (CircleImageView)convertView.findViewById(R.id.civ_user_header_portrait_approval_more);//更多
            convertView.setTag(professionalCertificateViewHolder);
        }else {
            professionalCertificateViewHolder = (ProfessionalCertificateViewHolder)convertView.getTag();
        }
        final PersonalHomePageEntity.FlagListBean flagListBean =  mFlagListBeanList.get(position);
        // An empty label name hides the name view. VISIBLE is set again in the other branch
        // because a reused row may have been hidden by an earlier label.
        if (StringUtils.isEmpty(flagListBean.getFlagName())){
            professionalCertificateViewHolder.tv_label_name.setVisibility(View.GONE);
        }else {
            professionalCertificateViewHolder.tv_label_name.setVisibility(View.VISIBLE);
            professionalCertificateViewHolder.tv_label_name.setText(StringUtils.isEmpty(flagListBean.getFlagName())?"":flagListBean.getFlagName());
        }
        // The count is shown as text with "人认可" appended. For example, "12" becomes "12人认可" and an
        // empty value becomes "0人认可".
        professionalCertificateViewHolder.tv_number_approval.setText(StringUtils.isEmpty(flagListBean.getAcceptTimes())?"0人认可":flagListBean.getAcceptTimes()+"人认可");
        // All three avatar views are hidden first because the row may be reused from a label with
        // more approvers. The loop below then reveals only the slots this label fills.
        professionalCertificateViewHolder.civ_user_header_portrait_approval_one.setVisibility(View.GONE);
        professionalCertificateViewHolder.civ_user_header_portrait_approval_two.setVisibility(View.GONE);
        professionalCertificateViewHolder.civ_user_header_portrait_approval_more.setVisibility(View.GONE);
        final List<PersonalHomePageEntity.FlagListBean.SupperUserListBean> supperUserListBeanList = flagListBean.getSupperUserList();
        if (supperUserListBeanList.size() != 0) {//判断集合不为空
            // Slots follow the list index. Indexes 0 and 1 get avatars loaded from getPhotoMiddle,
            // index 2 shows the "more" view without loading an image, and indexes from 3 up change
            // nothing. With five approvers, two avatars and the "more" view appear; with one
            // approver, only the first avatar appears.
            for (int i = 0; i < supperUserListBeanList.size(); i++) {
                // Copy of the loop index, because the click lambdas below can only capture an
                // effectively final variable.
                final int finalI = i;
                if (i == 0){
                    professionalCertificateViewHolder.civ_user_header_portrait_approval_one.setVisibility(View.VISIBLE);
                    // When the photo address is empty, the default head drawable's resource id is
                    // turned into a string and handed to the loader. The same drawable is also set
                    // as the placeholder and the error image.
                    ImageLoader.getInstance().load(StringUtils.isEmpty(supperUserListBeanList.get(i).getPhotoMiddle())?R.drawable.basic_user_head_portrait+"":supperUserListBeanList.get(i).getPhotoMiddle())
                            .placeholder(R.drawable.basic_user_head_portrait)
                            .error(R.drawable.basic_user_head_portrait)
                            .into(professionalCertificateViewHolder.civ_user_header_portrait_approval_one);
                    // The click returns early when ClickUtils.isClick() is false. Otherwise the
                    // listener gets slot 0 and the row position; it is read at click time, so a
                    // listener set after binding still receives the click.
                    professionalCertificateViewHolder.civ_user_header_portrait_approval_one.setOnClickListener(v -> {
                        if (!ClickUtils.isClick()){return;}
                            if (mOnOccupationListener != null){
                                mOnOccupationListener.onApprovalClick(finalI,position);
                            }
                    });
                }
                if (i == 1){
                    professionalCertificateViewHolder.civ_user_header_portrait_approval_two.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().load(StringUtils.isEmpty(supperUserListBeanList.get(i).getPhotoMiddle())?R.drawable.basic_user_head_portrait+"":supperUserListBeanList.get(i).getPhotoMiddle())
                            .placeholder(R.drawable.basic_user_head_portrait)
                            .error(R.drawable.basic_user_head_portrait)
                            .into(professionalCertificateViewHolder.civ_user_header_portrait_approval_two);
                    professionalCertificateViewHolder.civ_user_header_portrait_approval_two.setOnClickListener(v -> {
                        if (!ClickUtils.isClick()){return;}
                            if (mOnOccupationListener != null){
                                mOnOccupationListener.onApprovalClick(finalI,position);
                            }
                    });
                }
                if (i == 2){
                    professionalCertificateViewHolder.civ_user_header_portrait_approval_more.setVisibility(View.VISIBLE);
                    // The "more" view reports slot 2, the index of the third approver.
                    professionalCertificateViewHolder.civ_user_header_portrait_approval_more.setOnClickListener(v -> {
                        if (!ClickUtils.isClick()){return;}
                        if (mOnOccupationListener != null){
                            mOnOccupationListener.onApprovalClick(finalI,position);
                        }
                    });
                }
            }
        }
        return convertView;
    }

    /**
     * Holds the child views of one inflated row so that rebinding reuses them.
     */
    public class ProfessionalCertificateViewHolder{
        private TextView tv_label_name,tv_number_approval;
        private CircleImageView civ_user_header_portrait_approval_one, civ_user_header_portrait_approval_two,civ_user_header_portrait_approval_more;

    }
    // 接口
    public interface OnOccupationListener{
        /**
         * index is the tapped avatar slot (0, 1, or 2 for the "more" view), and position is the
         * row in the adapter's list.
         */
        void onApprovalClick(int index,int position);
    }

    // 接口定义
    private OccupationLabelAdapter.OnOccupationListener mOnOccupationListener;

    // 调用的方法
    public void setOccupationListener(OccupationLabelAdapter.OnOccupationListener mOnOccupationListener) {
        // Until this is called the listener is null, and avatar taps do nothing beyond the click
        // check.
        this.mOnOccupationListener = mOnOccupationListener;
    }
}
