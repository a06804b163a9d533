/*
 * Binds a profile's professional certificates into list rows, each with a logo, a name, a
 * certified badge and an acquisition date, and shows at most the first three certificates. The
 * list comes from the constructor or from setData, which notifies the list view. getView reuses
 * inflated rows through a holder stored in the view tag.
 */
package com.bj.zchj.app.mine.personalhomepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zchj.app.basic.util.DateUtil;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.entities.mine.PersonalHomePageEntity;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.utils.StringUtils;

import java.util.List;

public class ProfessionalCertificateAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<PersonalHomePageEntity.CertListBean> mCertListBeansList;

    public ProfessionalCertificateAdapter(Context context,List<PersonalHomePageEntity.CertListBean> certListBeansList) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mCertListBeansList = certListBeansList;
    }
    /**
     * Replaces the list reference and rebinds the visible rows through notifyDataSetChanged.
     */
    public void setData(List<PersonalHomePageEntity.CertListBean> certListBeansList) {
        this.mCertListBeansList = certListBeansList;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // Caps the row count at three. A null list gives 0, two certificates give 2 and five give
        // 3, so only list indexes 0 to 2 are ever bound.
        int size = mCertListBeansList != null ?mCertListBeansList.size()>3?3:mCertListBeansList.size():0;
        return size;
    }

    @Override
    public Object getItem(int position) {
        return mCertListBeansList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProfessionalCertificateViewHolder professionalCertificateViewHolder;
        // When there is no view to reuse, the row layout is inflated and its child views are
        // cached in a holder set as the tag. Reused rows read the holder back instead.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.mine_item_professional_certificate, null);
            professionalCertificateViewHolder = new ProfessionalCertificateViewHolder();
            professionalCertificateViewHolder.iv_certificate_logo = (ImageView)convertView.findViewById(R.id.iv_certificate_logo);//从业证书logo
            professionalCertificateViewHolder.tv_certificate_name  = (TextView)convertView.findViewById(R.id.tv_certificate_name);//从业证书名称
            professionalCertificateViewHolder.iv_certificate_certification = (ImageView)convertView.findViewById(R.id.iv_certificate_certification);//从业证书是否认证
            professionalCertificateViewHolder.ll_goto_certificate_authentication = (LinearLayout) convertView.findViewById(R.id.ll_goto_certificate_authentication);//从业证书进入认证
            professionalCertificateViewHolder.tv_certificate_time = (TextView)convertView.findViewById(R.id.tv_certificate_time);//从业证书获得时间
            convertView.setTag(professionalCertificateViewHolder);
        }else {
            professionalCertificateViewHolder = (ProfessionalCertificateViewHolder)convertView.getTag();
        }
       final PersonalHomePageEntity.CertListBean certListBean =  mCertListBeansList.get(position);
        // An empty logo address is replaced by the default certificate drawable's resource id as a
        // string. That drawable is also the placeholder and the error image.
        ImageLoader.getInstance().load(StringUtils.isEmpty(certListBean.getLogoUrl())?R.drawable.basic_default_professional_certificate+"":certListBean.getLogoUrl())
                .placeholder(R.drawable.basic_default_professional_certificate)
                .error(R.drawable.basic_default_professional_certificate)
                .into(professionalCertificateViewHolder.iv_certificate_logo);
        professionalCertificateViewHolder.tv_certificate_name.setText(StringUtils.isEmpty(certListBean.getCertificateName())?"":certListBean.getCertificateName());
        // checkState "0" hides the certified badge, "1" shows it, and an empty state hides it. Any
        // other value leaves both views as the reused row had them. The authentication entry view
        // is hidden in every branch that touches it.
        if(!StringUtils.isEmpty(certListBean.getCheckState())){
            if (certListBean.getCheckState().equals("0")){//未认证
                professionalCertificateViewHolder.iv_certificate_certification.setVisibility(View.GONE);
                professionalCertificateViewHolder.ll_goto_certificate_authentication.setVisibility(View.GONE);
            }else if(certListBean.getCheckState().equals("1")){//已认证
                professionalCertificateViewHolder.iv_certificate_certification.setVisibility(View.VISIBLE);
                professionalCertificateViewHolder.ll_goto_certificate_authentication.setVisibility(View.GONE);
            }
        }else {
            professionalCertificateViewHolder.iv_certificate_certification.setVisibility(View.GONE);
            professionalCertificateViewHolder.ll_goto_certificate_authentication.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(certListBean.getGetDate())){
            // The raw date text is passed to DateUtil.format together with the yyyy_MM3 and
            // yyyy_MM_dd_HH_mm_ss pattern constants.
            String timeStr = DateUtil.format(DateUtil.Constant.yyyy_MM3, certListBean.getGetDate(), DateUtil.Constant.yyyy_MM_dd_HH_mm_ss);
            professionalCertificateViewHolder.tv_certificate_time.setText(timeStr);
        }else {
            // Clearing the text keeps a reused row from showing the previous certificate's date.
            professionalCertificateViewHolder.tv_certificate_time.setText("");
        }

        return convertView;
    }

    /**
     * Caches one row's child views for reuse.
     */
    public class ProfessionalCertificateViewHolder{
        private ImageView iv_certificate_logo,iv_certificate_certification;
        private TextView tv_certificate_name,tv_certificate_time;
        //去认证
        private LinearLayout ll_goto_certificate_authentication;
    }
}
