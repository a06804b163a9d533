/*
 * Bottom sheet for choosing a province, city and district in three steps, with one tab per level
 * and a shared ListView. Data is loaded by the caller: the dialog asks for a level through
 * onRequestData, and the caller answers with setData for that level. Picking an item records its
 * id and name, opens the next tab and requests its children. Submit requires all three ids and
 * passes them to onSureClick. cityType tracks which level the list and taps belong to.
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
 * description：选择省市区
 */
public class BottomSelectThreeCityDialog implements View.OnClickListener {
    private Context mContext;
    private TextView tv_cancel;
    private TextView tv_submit;
    private ListView mListView;
    private RadioButton mRbProvince;
    private RadioButton mRbCity;
    private RadioButton mRbArea;

    private OnSelectCityCallBackListener mOnSelectCityCallBackListener;
    private Dialog mBottomDialog;
    private BottomSelectCityAdapter mAdapter;
    /**
     * 1 is province, 2 is city and 3 is district; set by the tab listener and read by item taps
     * and resetItemList.
     */
    private int cityType;
    /**
     * An empty string means not chosen; submit refuses while any id is empty.
     */
    private String mProvinceId = "", mCityId = "", mAreaId = "";
    private List<BaseCityEntity.RowsBean> provinceList = new ArrayList<>();
    private List<BaseCityEntity.RowsBean> cityList = new ArrayList<>();
    private List<BaseCityEntity.RowsBean> areaList = new ArrayList<>();
    private String mProvinceName = "", mCityName = "", mAreaName = "";

    public BottomSelectThreeCityDialog(Builder builder) {
        this.mContext = builder.mContext;
        this.mOnSelectCityCallBackListener = builder.mOnSelectCityCallBackListener;
        initView();
    }

    private void initView() {
        View mRootView = LayoutInflater.from(mContext).inflate(R.layout.basic_dialog_bottom_select_city_layout, null);
        tv_cancel = mRootView.findViewById(R.id.tv_cancel);
        tv_submit = mRootView.findViewById(R.id.tv_submit);
        mListView = mRootView.findViewById(R.id.listView);
        mRbProvince = mRootView.findViewById(R.id.rb_province);
        mRbCity = mRootView.findViewById(R.id.rb_city);
        mRbArea = mRootView.findViewById(R.id.rb_area);
        RadioGroup radioGroup = mRootView.findViewById(R.id.addressRadioGroup);
        setAddressClick(radioGroup);
        DialogUtils dialogUtils = new DialogUtils();
        mBottomDialog = dialogUtils.showBottomWindowDialog(mContext, mBottomDialog, mRootView);
        initListener();
        // The adapter must exist before the first request, since the caller may answer with
        // setData right away, and setData uses mAdapter.
        showAdapter(mContext, mRbProvince, mRbCity, mRbArea);
        cityType = 1;
        // Level 1 is requested with parent id "0"; the listener must be set, as it is called
        // without a check.
        mOnSelectCityCallBackListener.onRequestData("0",1);
    }

    private void setAddressClick(RadioGroup radioGroup) {
        // Switching tabs swaps the adapter to the list stored for that level and sets cityType, so
        // later taps act on that level.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_province) { //省
                    cityType = 1;
                    mAdapter.updateCityList(provinceList);
                }

                if (checkedId == R.id.rb_city) { //城市
                    cityType = 2;
                    mAdapter.updateCityList(cityList);
                }

                if (checkedId == R.id.rb_area) { //区
                    cityType = 3;
                    mAdapter.updateCityList(areaList);

                }
            }
        });
    }

    private void showAdapter(Context mContext, RadioButton rbProvince, RadioButton rbCity, RadioButton rbArea) {
        // Starts with the empty province list; setData later swaps in real rows.
        mAdapter = new BottomSelectCityAdapter(mContext, provinceList);
        mListView.setAdapter(mAdapter);
        mListView.setDividerHeight(0);
        mListView.setCacheColorHint(0);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BaseCityEntity.RowsBean rowsBean = mAdapter.getItem(position);
                String cityName = rowsBean.getText();
                rowsBean.setIsSelected(true);
                if (cityType == 1) {
                    resetItemList(provinceList,rowsBean);
                    rbProvince.setText(cityName);
                    rbCity.setVisibility(View.VISIBLE);
                    rbCity.setText("请选择");
                    // Checking the city tab fires the tab listener, which sets cityType to 2 and
                    // shows the old city list until setData delivers the new one.
                    rbCity.setChecked(true);
                    // Clearing the city id makes submit refuse until a city under the new province
                    // is picked.
                    mCityId = "";
                    rbArea.setVisibility(View.GONE);
                    mOnSelectCityCallBackListener.onRequestData(rowsBean.getId(),2);
                } else if (cityType == 2) {
                    resetItemList(cityList,rowsBean);
                    rbCity.setText(cityName);
                    rbArea.setText("请选择");
                    rbArea.setChecked(true);
                    rbArea.setVisibility(View.VISIBLE);
                    // The district id is cleared the same way when the city changes.
                    mAreaId = "";
                    mOnSelectCityCallBackListener.onRequestData(rowsBean.getId(),3);
                } else if (cityType == 3) {
                    resetItemList(areaList,rowsBean);
                    rbArea.setText(cityName);
                    // The district is the last level, so nothing is requested; only the list is
                    // redrawn to show the new selection.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * type picks the level whose list is replaced, and the adapter shows it whichever tab is
     * checked. mData must not be null, since getRows is called on it, and a type outside 1..3 is
     * ignored.
     */
    public void setData(BaseCityEntity mData,int type) {
        if (type ==1) {
            provinceList = mData.getRows();
            mAdapter.updateCityList(provinceList);
        }
        if (type ==2) {
            cityList = mData.getRows();
            mAdapter.updateCityList(cityList);
        }
        if (type ==3) {
            areaList = mData.getRows();
            mAdapter.updateCityList(areaList);
        }
    }

    /**
     * Marks the entry matched by getText() as selected and all others as unselected, and stores
     * the matched entry's id and name in the fields for the level named by cityType.
     */
    private void resetItemList(List<BaseCityEntity.RowsBean> itemList, BaseCityEntity.RowsBean rowsBean) {
        for (int i = 0; i < itemList.size(); i++) {
            BaseCityEntity.RowsBean rowsBean1 = itemList.get(i);
            if (rowsBean1.getText() == rowsBean.getText()) {
                rowsBean1.setIsSelected(true);
                if (cityType ==1) {
                    mProvinceId = rowsBean1.getId();
                    mProvinceName = rowsBean1.getText();
                }
                if (cityType ==2) {
                    mCityId = rowsBean1.getId();
                    mCityName = rowsBean1.getText();
                }
                if (cityType ==3) {
                    mAreaId = rowsBean1.getId();
                    mAreaName = rowsBean1.getText();
                }
            } else {
                rowsBean1.setIsSelected(false);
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
            // Any missing level shows a toast and keeps the sheet open.
            if (StringUtils.isEmpty(mProvinceId) || StringUtils.isEmpty(mCityId) || StringUtils.isEmpty(mAreaId)) {
                ToastUtils.popUpToast("请选择完整地址");
                return;
            }
            mOnSelectCityCallBackListener.onSureClick(mProvinceId, mProvinceName, mCityId, mCityName, mAreaId, mAreaName);
            mBottomDialog.dismiss();
        }
    }

    /**
     * show() creates and displays the sheet and at once requests provinces, so the listener must
     * be set before it.
     */
    public static class Builder {
        private Context mContext;
        private OnSelectCityCallBackListener mOnSelectCityCallBackListener;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder onOnSureClickListener(OnSelectCityCallBackListener onSelectCityCallBackListener) {
            this.mOnSelectCityCallBackListener = onSelectCityCallBackListener;
            return this;
        }


        public BottomSelectThreeCityDialog show() {
            return new BottomSelectThreeCityDialog(this);
        }
    }

    public interface OnSelectCityCallBackListener {
        /**
         * 确定事件
         */
        void onSureClick(String provinceId, String provinceName, String cityId, String cityName, String areaId, String areaName);

        /**
         * 请求下一级数据
         */
        void onRequestData(String id,int level);
    }
}
