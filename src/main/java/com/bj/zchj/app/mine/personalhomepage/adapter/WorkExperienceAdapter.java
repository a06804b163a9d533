/*
 * Renders a user's work experience entries as rows with company logo, name, certification mark,
 * date range, job title and description. The list can be capped: unless the adapter was built with
 * isShowAll true, getCount reports at most three rows. Because getView is only asked for positions
 * below that count, later entries are not shown. Text fields fall back to an empty string or a
 * hidden view when their value is empty, so partly filled entries still bind.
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

public class WorkExperienceAdapter extends BaseAdapter {
    private Context mContext;
    private List<PersonalHomePageEntity.WorkExperiencesBean> mWorkExperiencesBeanList;
    private LayoutInflater inflater;
    // 是否显示全部工作经验标识
    private boolean mIsShowAll;

    public WorkExperienceAdapter(Context mContext, final List<PersonalHomePageEntity.WorkExperiencesBean> workExperiencesBeanList, boolean isShowAll) {
        this.inflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.mWorkExperiencesBeanList = workExperiencesBeanList;
        this.mIsShowAll = isShowAll;
    }

    /**
     * Replaces only the entries; the show-all setting chosen at construction stays in force.
     */
    public void setData(final List<PersonalHomePageEntity.WorkExperiencesBean> workExperiencesBeanList) {
        this.mWorkExperiencesBeanList = workExperiencesBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = 0;
        if (mWorkExperiencesBeanList != null) {
            count = mWorkExperiencesBeanList.size();

            // 看是否显示全部
            if (!mIsShowAll&&count>3){
                // Example: five entries with mIsShowAll false give a count of 3, covering
                // positions 0 to 2; with it true the count is 5. A null list gives 0.
                count = 3;
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Reads the full list, so positions beyond a capped count are still valid here.
        return mWorkExperiencesBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WoekExperienceViewHolder woekExperienceViewHolder = null;
        // Inflates once per new row view and caches its children in the tag; recycled views reuse
        // that holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mine_item_work_experience, null);
            woekExperienceViewHolder = new WoekExperienceViewHolder();
            woekExperienceViewHolder.iv_enterprise_logo = (ImageView) convertView.findViewById(R.id.iv_enterprise_logo);
            woekExperienceViewHolder.tv_enterprise_name = (TextView) convertView.findViewById(R.id.tv_enterprise_name);
            woekExperienceViewHolder.iv_enterprise_certification = (ImageView) convertView.findViewById(R.id.iv_enterprise_certification);
            woekExperienceViewHolder.ll_goto_certificate_authentication = (LinearLayout) convertView.findViewById(R.id.ll_goto_certificate_authentication);
            woekExperienceViewHolder.tv_user_into_enterprise_time = (TextView) convertView.findViewById(R.id.tv_user_into_enterprise_time);
            woekExperienceViewHolder.tv_user_into_enterprise_position = (TextView) convertView.findViewById(R.id.tv_user_into_enterprise_position);
            woekExperienceViewHolder.tv_user_into_enterprise_work_describe = (TextView) convertView.findViewById(R.id.tv_user_into_enterprise_work_describe);
            convertView.setTag(woekExperienceViewHolder);
        } else {
            woekExperienceViewHolder = (WoekExperienceViewHolder) convertView.getTag();
        }

        // The logo below falls back to the default enterprise drawable when the URL is empty,
        // passing that drawable's resource id as a string, with the same drawable as placeholder
        // and error image. Company name and job title fall back to an empty string.
        PersonalHomePageEntity.WorkExperiencesBean workExperiencesBean = mWorkExperiencesBeanList.get(position);


        //  企业 logo
        ImageLoader.getInstance().load(StringUtils.isEmpty(workExperiencesBean.getLogoUrl()) ? ""+R.drawable.basic_default_enterprise :  workExperiencesBean.getLogoUrl()).placeholder(R.drawable.basic_default_enterprise).error(R.drawable.basic_default_enterprise).into(woekExperienceViewHolder.iv_enterprise_logo);

        //  企业名称与认证标识
        woekExperienceViewHolder.tv_enterprise_name.setText(StringUtils.isEmpty(workExperiencesBean.getCompanyName()) ? "" : workExperiencesBean.getCompanyName());
        // A checkState of "0" hides both the certification icon and the certificate authentication
        // link, and "1" shows only the icon. An empty value hides both; only these three cases set
        // the views.
        if (!StringUtils.isEmpty(workExperiencesBean.getCheckState())){
            if (workExperiencesBean.getCheckState().equals("0")){
                woekExperienceViewHolder.iv_enterprise_certification.setVisibility(View.GONE);
                woekExperienceViewHolder.ll_goto_certificate_authentication.setVisibility(View.GONE);
            }else if (workExperiencesBean.getCheckState().equals("1")){
                woekExperienceViewHolder.iv_enterprise_certification.setVisibility(View.VISIBLE);
                woekExperienceViewHolder.ll_goto_certificate_authentication.setVisibility(View.GONE);
            }
        }else {
            woekExperienceViewHolder.iv_enterprise_certification.setVisibility(View.GONE);
            woekExperienceViewHolder.ll_goto_certificate_authentication.setVisibility(View.GONE);
        }

        // 工作经验时间
        if (!StringUtils.isEmpty(workExperiencesBean.getBeginTime())) {
            // Dates arrive in the yyyy_MM_dd_HH_mm_ss pattern and are reformatted with yyyy_MM3
            // for display.
            String strBeginTime = DateUtil.format(DateUtil.Constant.yyyy_MM3, workExperiencesBean.getBeginTime(), DateUtil.Constant.yyyy_MM_dd_HH_mm_ss);

            if (!StringUtils.isEmpty(workExperiencesBean.getEndTime())){
                String strEndTime =  DateUtil.format(DateUtil.Constant.yyyy_MM3, workExperiencesBean.getEndTime(), DateUtil.Constant.yyyy_MM_dd_HH_mm_ss);
                // An end date that formats to 9999.12 marks a job that has not ended. It is shown
                // as 至今 (until now), so the row reads the begin value followed by ~至今.
                if (strEndTime.equals("9999.12")){
                    strEndTime = "至今";
                }
                woekExperienceViewHolder.tv_user_into_enterprise_time.setText(strBeginTime + "~" + strEndTime);
            }else {
                // With no end date only the begin value is shown; with no begin date the time text
                // is blank even if an end date exists.
                woekExperienceViewHolder.tv_user_into_enterprise_time.setText(strBeginTime);
            }

        } else {
            woekExperienceViewHolder.tv_user_into_enterprise_time.setText("");
        }

        // 工作经验 职位名
        woekExperienceViewHolder.tv_user_into_enterprise_position.setText(StringUtils.isEmpty(workExperiencesBean.getJobName()) ? "" : workExperiencesBean.getJobName());

        // 工作经验 内容描述
        if (StringUtils.isEmpty(workExperiencesBean.getExperienceConten())){
            // An empty description hides its view so the row ends after the job title.
            woekExperienceViewHolder.tv_user_into_enterprise_work_describe.setVisibility(View.GONE);
        }else {
            woekExperienceViewHolder.tv_user_into_enterprise_work_describe.setVisibility(View.VISIBLE);
            woekExperienceViewHolder.tv_user_into_enterprise_work_describe.setText(workExperiencesBean.getExperienceConten());
        }

        return convertView;
    }

    /**
     * Caches one row's views; kept in the row's tag between binds.
     */
    public class WoekExperienceViewHolder {
        private ImageView iv_enterprise_logo;
        private TextView tv_enterprise_name;
        private ImageView iv_enterprise_certification;
        private LinearLayout ll_goto_certificate_authentication;
        private TextView tv_user_into_enterprise_time;
        private TextView tv_user_into_enterprise_position;
        private TextView tv_user_into_enterprise_work_describe;
    }
}
