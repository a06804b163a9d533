/*
 * Lists a user's work experience rows, each with a checkbox, company logo, company name, certified
 * badge, time range and job title, and writes the checkbox state back onto each row object. Unlike
 * the other adapters it starts with no data: rows appear only after setData supplies a list and
 * notifies the list view. Binding always makes the first row checked and enabled and every other
 * row unchecked and disabled. The checkbox listener then copies later user toggles onto the row
 * object.
 */
package com.bj.zchj.app.mine.personalhomepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zchj.app.basic.util.DateUtil;
import com.bj.zchj.app.basic.util.ImageLoader.ImageLoader;
import com.bj.zchj.app.entities.mine.ReplaceWorkExperienceEntity;
import com.bj.zchj.app.mine.R;
import com.bj.zchj.app.utils.StringUtils;

import java.util.List;

public class ReplaceWorkExperienceAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Null until setData is called, so getCount reports 0 until then.
     */
    private List<ReplaceWorkExperienceEntity.RowsBean> mWorkExperiencesBeanList;



    public ReplaceWorkExperienceAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;

    }
    /**
     * Replaces the list and triggers a rebind. Each rebind resets the checked flags the way
     * getView sets them.
     */
    public void setData(List<ReplaceWorkExperienceEntity.RowsBean> workExperiencesBeanList) {
        this.mWorkExperiencesBeanList = workExperiencesBeanList;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return mWorkExperiencesBeanList == null?0:mWorkExperiencesBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mWorkExperiencesBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WoekExperienceViewHolder woekExperienceViewHolder;
        // On first use the row is inflated and its child views are cached in a holder; reused rows
        // fetch the holder from the tag.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.mine_item_replace_work_experience, null);
            woekExperienceViewHolder = new WoekExperienceViewHolder();
            woekExperienceViewHolder.cb_current_work_experience  = (CheckBox) convertView.findViewById(R.id.cb_current_work_experience);//当前工作经历
            woekExperienceViewHolder.iv_enterprise_logo = (ImageView)convertView.findViewById(R.id.iv_enterprise_logo);//企业logo
            woekExperienceViewHolder.tv_enterprise_name  = (TextView)convertView.findViewById(R.id.tv_enterprise_name);//企业名称
            woekExperienceViewHolder.iv_enterprise_certification = (ImageView)convertView.findViewById(R.id.iv_enterprise_certification);//企业是否认证
            woekExperienceViewHolder.ll_goto_certificate_authentication = (LinearLayout) convertView.findViewById(R.id.ll_goto_certificate_authentication);//企业进入认证
            woekExperienceViewHolder.tv_user_into_enterprise_time = (TextView)convertView.findViewById(R.id.tv_user_into_enterprise_time);//用户进入企业时间
            woekExperienceViewHolder.tv_user_into_enterprise_position = (TextView)convertView.findViewById(R.id.tv_user_into_enterprise_position);//用户进入企业职位
            woekExperienceViewHolder.tv_user_into_enterprise_work_describe = (TextView)convertView.findViewById(R.id.tv_user_into_enterprise_work_describe);//用户进入企业工作描述
            convertView.setTag(woekExperienceViewHolder);
        }else {
            woekExperienceViewHolder = (WoekExperienceViewHolder)convertView.getTag();
        }
       final ReplaceWorkExperienceEntity.RowsBean rowsBean =  mWorkExperiencesBeanList.get(position);
        // 复用的视图可能仍带着上一条数据的监听，先移除
        woekExperienceViewHolder.cb_current_work_experience.setOnCheckedChangeListener(null);
        // Only position 0 can be toggled, since the other rows are disabled. For three rows, row 0
        // is checked and rows 1 and 2 are unchecked, and the row objects get true, false, false.
        // This runs on every bind, so scrolling row 0 back into view sets its flag to true again
        // even if the user had unchecked it.
        if (position == 0){
            woekExperienceViewHolder.cb_current_work_experience.setChecked(true);
            woekExperienceViewHolder.cb_current_work_experience.setEnabled(true);
            rowsBean.setChecked(true);
        }else {
            woekExperienceViewHolder.cb_current_work_experience.setChecked(false);
            woekExperienceViewHolder.cb_current_work_experience.setEnabled(false);
            rowsBean.setChecked(false);
        }
        // Registered only after setChecked above, so the state set during binding does not reach
        // this listener. Afterwards each toggle copies isChecked onto this row's object.
        woekExperienceViewHolder.cb_current_work_experience.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                rowsBean.setChecked(true);
            }else {
                rowsBean.setChecked(false);

            }
        });
        // An empty logo address falls back to the default enterprise drawable's resource id as a
        // string. The same drawable serves as the placeholder and the error image.
        ImageLoader.getInstance().load(StringUtils.isEmpty(rowsBean.getLogoUrl())?R.drawable.basic_default_enterprise+"":rowsBean.getLogoUrl())
                .placeholder(R.drawable.basic_default_enterprise)
                .error(R.drawable.basic_default_enterprise)
                .into(woekExperienceViewHolder.iv_enterprise_logo);
        woekExperienceViewHolder.tv_enterprise_name.setText(StringUtils.isEmpty(rowsBean.getCompanyName())?"":rowsBean.getCompanyName());
        // checkState "0" or an empty state hides the certified badge, and "1" shows it. Other
        // values leave both views as the reused row had them. The authentication entry view is
        // hidden wherever it is touched.
        if(!StringUtils.isEmpty(rowsBean.getCheckState())){
            if (rowsBean.getCheckState().equals("0")){//未认证
                woekExperienceViewHolder.iv_enterprise_certification.setVisibility(View.GONE);
                woekExperienceViewHolder.ll_goto_certificate_authentication.setVisibility(View.GONE);
            }else if(rowsBean.getCheckState().equals("1")){//已认证
                woekExperienceViewHolder.iv_enterprise_certification.setVisibility(View.VISIBLE);
                woekExperienceViewHolder.ll_goto_certificate_authentication.setVisibility(View.GONE);
            }
        }else {
            woekExperienceViewHolder.iv_enterprise_certification.setVisibility(View.GONE);
            woekExperienceViewHolder.ll_goto_certificate_authentication.setVisibility(View.GONE);
        }
        // The start and end times are each formatted with DateUtil's yyyy_MM3 and
        // yyyy_MM_dd_HH_mm_ss constants and joined with "~". With no end time only the start is
        // shown; with no start time the text is cleared even if an end time exists.
        if (!StringUtils.isEmpty(rowsBean.getBeginTime())){
            String timeStr = DateUtil.format(DateUtil.Constant.yyyy_MM3, rowsBean.getBeginTime(), DateUtil.Constant.yyyy_MM_dd_HH_mm_ss);
            if (!StringUtils.isEmpty(rowsBean.getEndTime())){
                String endTime = DateUtil.format(DateUtil.Constant.yyyy_MM3, rowsBean.getEndTime(), DateUtil.Constant.yyyy_MM_dd_HH_mm_ss);
                timeStr = timeStr + "~" + endTime;
                woekExperienceViewHolder.tv_user_into_enterprise_time.setText(timeStr);
            }else {
                woekExperienceViewHolder.tv_user_into_enterprise_time.setText(timeStr);
            }
        }else {
            woekExperienceViewHolder.tv_user_into_enterprise_time.setText("");
        }
        woekExperienceViewHolder.tv_user_into_enterprise_position.setText(!StringUtils.isEmpty(rowsBean.getJobName())?rowsBean.getJobName():"");
        // The work description view is hidden for every row.
        woekExperienceViewHolder.tv_user_into_enterprise_work_describe.setVisibility(View.GONE);

        return convertView;
    }

    /**
     * Caches one row's child views.
     */
    public class WoekExperienceViewHolder{
        private CheckBox cb_current_work_experience;
        private ImageView iv_enterprise_logo,iv_enterprise_certification;
        private TextView tv_enterprise_name,tv_user_into_enterprise_time,tv_user_into_enterprise_position,tv_user_into_enterprise_work_describe;
        //去认证
        private LinearLayout ll_goto_certificate_authentication;

    }
}
