/*
 * Runs a two-step province-then-city picker in a bottom dialog, where the caller supplies the data
 * on request. Construction shows the dialog with an empty province list and calls
 * onRequestData("0", 1). The caller answers through setData, which stores the rows and refreshes
 * the adapter for the active tab. Tapping a province records it, switches to the city tab, clears
 * the city id and requests that province's cities with type 2. Tapping a city records it. Submit
 * reports both levels only when both ids are non-empty. cityType tracks the visible tab and steers
 * taps, tab switches and setData.
 */
package com.bj.zchj.app.basic.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bj.zchj.app.basic.R;
import com.bj.zchj.app.basic.widget.dialog.adapter.BottomSelectCityAdapter;
import com.bj.zchj.app.basic.widget.toast.ToastUtils;
import com.bj.zchj.app.entities.BaseCityEntity;
import com.bj.zchj.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择两级城市 确定回调
 */
public class BottomSelectTwoCityDialog implements View.OnClickListener {
    private Context mContext;
    private Dialog mBottomDialog;
    private TextView tv_cancel, tv_submit;
    private RadioButton mRbProvince, mRbCity;
    private ListView mListView;
    private BottomSelectCityAdapter mAdapter;
    /**
     * 省份Id
     */
    private String mProvinceId = "";
    /**
     * 省份名称
     */
    private String mProvinceName = "";
    /**
     * 城市Id
     */
    private String mCityId = "";
    /**
     * 城市名称
     */
    private String mCityName = "";
    /**
     * 省份集合
     */
    private List<BaseCityEntity.RowsBean> provinceList = new ArrayList<>();
    /**
     * 城市集合
     */
    private List<BaseCityEntity.RowsBean> cityList = new ArrayList<>();
    /**
     * 1：province   2：city
     */
    private int cityType;


    /**
     * 选择两级城市 确定回调
     */
    public interface OnSelectCityCallBackListener {
        /**
         * Called only after both mProvinceId and mCityId are non-empty.
         */
        void onSureClick(String provinceId, String provinceName, String cityId, String cityName);

        /**
         * type 1 with parent "0" asks for provinces, and type 2 with a province id asks for
         * cities. Replies go to setData with the same type so the rows land in the matching list.
         */
        void onRequestData(String provinceId, int cityType);
    }

    public static class Builder {
        private Context mContext;
        private OnSelectCityCallBackListener mOnSelectCityCallBackListener;

        public Builder(Context mContext) {
            this.mContext = mContext;
        }


        public Builder onOnSureClickListener(OnSelectCityCallBackListener mOnSelectCityCallBackListener) {
            this.mOnSelectCityCallBackListener = mOnSelectCityCallBackListener;
            return this;
        }

        /**
         * The constructor calls onRequestData on the listener immediately, so the listener must be
         * set before this call.
         */
        public BottomSelectTwoCityDialog show() {
            return new BottomSelectTwoCityDialog(this);
        }
    }

    private OnSelectCityCallBackListener mOnSelectCityCallBackListener;

    public BottomSelectTwoCityDialog(Builder builder) {
        this.mContext = builder.mContext;
        this.mOnSelectCityCallBackListener = builder.mOnSelectCityCallBackListener;
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.basic_dialog_bottom_select_two_city_layout, null);
        tv_cancel = contentView.findViewById(R.id.tv_cancel);
        tv_submit = contentView.findViewById(R.id.tv_submit);
        mListView = contentView.findViewById(R.id.listView);
        mRbProvince = contentView.findViewById(R.id.rb_province);
        mRbCity = contentView.findViewById(R.id.rb_city);
        RadioGroup mAddressRadioGroup = contentView.findViewById(R.id.addressRadioGroup);
        // The handler uses mAdapter, which showAdapter creates below. This works because a tab
        // change can only arrive after construction finishes.
        setAddressClick(mAddressRadioGroup);
        new DialogUtils();
        mBottomDialog = DialogUtils.showBottomWindowDialog(mContext, mBottomDialog, contentView);
        initListener();
        // The adapter must exist before the request below, since a caller that replies
        // synchronously through setData calls mAdapter.updateCityList.
        showAdapter(mContext, mRbProvince, mRbCity);
        cityType = 1;
        mOnSelectCityCallBackListener.onRequestData("0", 1);
    }

    /**
     * 切换类型
     */
    private void setAddressClick(RadioGroup mAddressRadioGroup) {
        mAddressRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching tabs only swaps which list the adapter shows; the isSelected flags on
                // rows are kept, so earlier choices stay highlighted.
                if (checkedId == R.id.rb_province) {
                    cityType = 1;
                    mAdapter.updateCityList(provinceList);
                }
                if (checkedId == R.id.rb_city) {
                    cityType = 2;
                    mAdapter.updateCityList(cityList);
                }
            }
        });
    }

    private void showAdapter(Context context, RadioButton mRbProvince, RadioButton mRbCity) {
        mAdapter = new BottomSelectCityAdapter(context, provinceList);
        mListView.setAdapter(mAdapter);
        mListView.setDividerHeight(0);
        mListView.setCacheColorHint(0);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BaseCityEntity.RowsBean mRowsBean = mAdapter.getItem(position);
                String mText = mRowsBean.getText();
                // Marks the tapped row; resetItemList then re-marks every row of the active list,
                // clearing the others.
                mRowsBean.setIsSelected(true);
                if (cityType == 1) {
                    resetItemList(provinceList, mRowsBean);
                    mRbProvince.setText(mText);
                    mRbCity.setVisibility(View.VISIBLE);
                    mRbCity.setText("请选择");
                    // Checking the city tab fires the group listener, which sets cityType to 2 and
                    // shows cityList. That list still holds the previous province's cities until
                    // setData delivers the new ones.
                    mRbCity.setChecked(true);
                    // Clearing the id makes submit refuse until a city of the new province is
                    // tapped; mCityName keeps its old text meanwhile.
                    mCityId = "";
                    mOnSelectCityCallBackListener.onRequestData(mRowsBean.getId(), 2);
                } else if (cityType == 2) {
                    resetItemList(cityList, mRowsBean);
                    mRbCity.setText(mText);
                    // The province branch is refreshed through the tab switch's updateCityList;
                    // this branch stays on the same list, so it refreshes explicitly.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Replaces the list reference. Province data is always shown; city data is shown only while
     * the city tab is checked. Type values other than 1 or 2 are ignored.
     */
    public void setData(BaseCityEntity baseCityEntity, int type) {
        if (type == 1) {
            provinceList = baseCityEntity.getRows();
            mAdapter.updateCityList(provinceList);
        }
        if (type == 2) {
            cityList = baseCityEntity.getRows();
            if (cityType == 2) {
                mAdapter.updateCityList(cityList);
            }
        }
    }

    /**
     * Walks the list and flags each row whose getText() is == the tapped row's text, clearing the
     * flag on the rest. Each flagged row's id and text go to the province or city fields by
     * cityType, so if several rows qualify, the last one wins.
     */
    private void resetItemList(List<BaseCityEntity.RowsBean> list, BaseCityEntity.RowsBean mRowsBean) {
        for (int i = 0; i < list.size(); i++) {
            BaseCityEntity.RowsBean baseCityEntity = list.get(i);
            if (baseCityEntity.getText() == mRowsBean.getText()) {
                baseCityEntity.setIsSelected(true);
                if (cityType == 1) {
                    mProvinceId = baseCityEntity.getId();
                    mProvinceName = baseCityEntity.getText();
                }
                if (cityType == 2) {
                    mCityId = baseCityEntity.getId();
                    mCityName = baseCityEntity.getText();
                }
            } else {
                baseCityEntity.setIsSelected(false);
            }
        }
    }

    private void initListener() {
        tv_cancel.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            mBottomDialog.dismiss();
        } else if (v.getId() == R.id.tv_submit) {
            // Because a province tap empties mCityId, changing the province forces a new city
            // choice before submit succeeds; the toast is shown and the dialog stays open.
            if (StringUtils.isEmpty(mProvinceId) || StringUtils.isEmpty(mCityId)) {
                ToastUtils.popUpToast("请选择完整地址");
                return;
            }
            mOnSelectCityCallBackListener.onSureClick(mProvinceId, mProvinceName, mCityId, mCityName);
            mBottomDialog.dismiss();
        }
    }

}
