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

/**
 * Draws school-experience rows, each with a logo, school name, certified badge, date range and a
 * major/degree line. getCount shows at most three entries unless mIsShowAll is true. getView fills
 * a row from the bean at that position. Each optional field falls back to empty text or a hidden
 * view. setData swaps the list and redraws.
 */
public class EducationExperienceAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<PersonalHomePageEntity.SchoolExperiencesBean> mSchoolExperiencesBeanList;

    /**
     * Chosen at construction. There is no setter, so it never changes afterwards.
     */
    private boolean mIsShowAll;//false 不展示所有

    public EducationExperienceAdapter(Context mContext, List<PersonalHomePageEntity.SchoolExperiencesBean> mSchoolExperiencesBeanList, boolean mIsShowAll) {
        this.inflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.mSchoolExperiencesBeanList = mSchoolExperiencesBeanList;
        this.mIsShowAll = mIsShowAll;
    }


    public void setData(List<PersonalHomePageEntity.SchoolExperiencesBean> mSchoolExperiencesBeanList) {
        this.mSchoolExperiencesBeanList = mSchoolExperiencesBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns 0 for a null list, the full size when mIsShowAll is true, and otherwise
        // min(size, 3). For example, 5 entries give 3 rows with false and 5 with true, and 2
        // entries give 2 either way.
        int length = 0;
        int sign = 3; //默认看控制数量
        if (mSchoolExperiencesBeanList != null) {
            int size = mSchoolExperiencesBeanList.size();
            if (mIsShowAll) {
                length = size;
            } else {
                if (size > sign) {
                    length = sign;
                } else {
                    length = size;
                }
            }
        }
        return length;
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this ignores the three-row cap, so any index in the full list works.
        return mSchoolExperiencesBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The logo falls back to the default school drawable in three cases: an empty logo URL
        // (passed as the resource id's text), a placeholder while loading, and an error.
        PopupWindowViewHolder mViewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mine_item_education_experience, null);
            mViewHolder = new PopupWindowViewHolder();
            mViewHolder.iv_school_logo = convertView.findViewById(R.id.iv_school_logo); //学校logo
            mViewHolder.tv_school_name = convertView.findViewById(R.id.tv_school_name); //学校名称
            mViewHolder.iv_school_certification = convertView.findViewById(R.id.iv_school_certification); //学校认证
            mViewHolder.ll_goto_certificate_authentication = convertView.findViewById(R.id.ll_goto_certificate_authentication); //去证书认证布局
            mViewHolder.tv_user_into_school_time = convertView.findViewById(R.id.tv_user_into_school_time); //入校时间
            mViewHolder.tv_user_into_school_position = convertView.findViewById(R.id.tv_user_into_school_position); //入校的专业

            mViewHolder.tv_user_into_enterprise_work_describe = convertView.findViewById(R.id.tv_user_into_enterprise_work_describe); //工作描述
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (PopupWindowViewHolder) convertView.getTag();
        }
        // 获取数据源
        PersonalHomePageEntity.SchoolExperiencesBean schoolExperiencesBean = mSchoolExperiencesBeanList.get(position);

        /*logo*/
        ImageLoader.getInstance()
                .load(StringUtils.isEmpty(schoolExperiencesBean.getLogoUrl()) ? "" + R.drawable.basic_default_school : schoolExperiencesBean.getLogoUrl())
                .placeholder(R.drawable.basic_default_school)
                .error(R.drawable.basic_default_school)
                .into(mViewHolder.iv_school_logo);

        /*学校名称*/
        mViewHolder.tv_school_name.setText(StringUtils.isEmpty(schoolExperiencesBean.getSchooleName()) ? "" : schoolExperiencesBean.getSchooleName());

        /*学校认证*/ // 1 已认证 0 未认证
        if (!StringUtils.isEmpty(schoolExperiencesBean.getCheckState())) {
            // A "0" state hides both the badge and the certificate-link layout. A "1" state shows
            // only the badge.
            if (schoolExperiencesBean.getCheckState().equals("0")) {
                mViewHolder.iv_school_certification.setVisibility(View.GONE);
                mViewHolder.ll_goto_certificate_authentication.setVisibility(View.GONE);
            } else if (schoolExperiencesBean.getCheckState().equals("1")) {
                mViewHolder.iv_school_certification.setVisibility(View.VISIBLE);
                mViewHolder.ll_goto_certificate_authentication.setVisibility(View.GONE);
            }
        } else {
            // With no check state, both views are hidden.
            mViewHolder.iv_school_certification.setVisibility(View.GONE);
            mViewHolder.ll_goto_certificate_authentication.setVisibility(View.GONE);

        }

        /*入校时间入校和离校时间*/
        if (!StringUtils.isEmpty(schoolExperiencesBean.getBeginTime())) {
            //获取入校时间
            String beginTime = DateUtil.format(DateUtil.Constant.yyyy_MM3, schoolExperiencesBean.getBeginTime(), DateUtil.Constant.yyyy_MM_dd_HH_mm_ss);

            // With a begin time, the row shows "begin~end", or just the begin time if there is no
            // end. Both times are formatted with DateUtil using the yyyy_MM3 and
            // yyyy_MM_dd_HH_mm_ss constants.
            if (!StringUtils.isEmpty(schoolExperiencesBean.getEndTime())) {
                //获取离校时间
                String endTime = DateUtil.format(DateUtil.Constant.yyyy_MM3, schoolExperiencesBean.getEndTime(), DateUtil.Constant.yyyy_MM_dd_HH_mm_ss);
                mViewHolder.tv_user_into_school_time.setText(beginTime + "~" + endTime);
            } else {
                mViewHolder.tv_user_into_school_time.setText(beginTime);
            }
        } else {
            // With no begin time, the date is cleared even if an end time exists, so a recycled
            // row keeps no stale date.
            mViewHolder.tv_user_into_school_time.setText(""); //日期
        }

        String SpecialtyName = schoolExperiencesBean.getSpecialtyName();
        String DegreeName = schoolExperiencesBean.getDegreeName();
        /*专业和学历*/
        if (!StringUtils.isEmpty(SpecialtyName) && !StringUtils.isEmpty(DegreeName)) {
            mViewHolder.tv_user_into_school_position.setText(SpecialtyName + "·" + DegreeName);
        } else if (!StringUtils.isEmpty(SpecialtyName)) {
            mViewHolder.tv_user_into_school_position.setText(SpecialtyName);
        } else if (!StringUtils.isEmpty(DegreeName)) {
            mViewHolder.tv_user_into_school_position.setText(DegreeName);

        } else {
            mViewHolder.tv_user_into_school_position.setText("");
        }

        return convertView;
    }

    /**
     * Caches a row's child views, stored in the row's tag.
     */
    public class PopupWindowViewHolder {
        private ImageView iv_school_logo; //学校logo
        private TextView tv_school_name;
        private ImageView iv_school_certification;
        private LinearLayout ll_goto_certificate_authentication; //去证书认证布局
        private TextView tv_user_into_enterprise_work_describe; //工作描述
        private TextView tv_user_into_school_position;
        private TextView tv_user_into_school_time;
    }
}
