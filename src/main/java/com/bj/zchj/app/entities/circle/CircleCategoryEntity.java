/*
 * Holds a list of circle category rows and lets the whole list travel through an Android Parcel.
 * The outer object writes its rows with writeTypedList and rebuilds them with
 * createTypedArrayList, which calls RowsBean.CREATOR once per element. Each RowsBean writes and
 * reads its four fields in one fixed order. Besides the two category fields, a row carries a
 * selection flag and a page number that starts at "1".
 */
package com.bj.zchj.app.entities.circle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 圈子分类
 */
public class CircleCategoryEntity implements Parcelable {
    /**
     * rows : [{"Name":"投资","CircleCategoryId":"1"},{"Name":"人工智能","CircleCategoryId":"2"},{"Name":"跨境","CircleCategoryId":"3"}]
     */

    private ArrayList<RowsBean> rows = new ArrayList<>();

    /**
     * The no-argument constructor is protected, so only this package and subclasses can use it;
     * rows starts as an empty list, not null.
     */
    protected CircleCategoryEntity() {
    }

    protected CircleCategoryEntity(Parcel in) {
        // Replaces the initial empty list with a list rebuilt from the parcel, one RowsBean per
        // written element.
        rows = in.createTypedArrayList(RowsBean.CREATOR);
    }

    public static final Creator<CircleCategoryEntity> CREATOR = new Creator<CircleCategoryEntity>() {
        @Override
        public CircleCategoryEntity createFromParcel(Parcel in) {
            return new CircleCategoryEntity(in);
        }

        @Override
        public CircleCategoryEntity[] newArray(int size) {
            return new CircleCategoryEntity[size];
        }
    };

    public ArrayList<RowsBean> getRows() {
        return rows;
    }

    public void setRows(ArrayList<RowsBean> rows) {
        this.rows = rows;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the list size and then each row's own writeToParcel output. A null
        // rows value is written as a null marker and read back as null, not as an empty list.
        dest.writeTypedList(rows);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class RowsBean implements Parcelable {
        /**
         * Name : 投资
         * CircleCategoryId : 1
         */

        private String Name;
        private String CircleCategoryId;
        /**
         * isSelected does not appear in the sample row above; it is only changed through
         * setSelected or read from a parcel.
         */
        private boolean isSelected;
        /**
         * Rows built with the no-argument constructor start at page "1"; the parcel constructor
         * replaces it with whatever value was written.
         */
        private String pageNum = "1";

        /**
         * Reads Name, CircleCategoryId, the selection byte and pageNum in exactly the order
         * writeToParcel writes them; reordering either side shifts values into the wrong fields.
         */
        protected RowsBean(Parcel in) {
            Name = in.readString();
            CircleCategoryId = in.readString();
            // Any nonzero byte reads as true, and writeToParcel only writes 1 or 0.
            isSelected = in.readByte() != 0;
            pageNum = in.readString();
        }

        public RowsBean() {
        }

        public static final Creator<RowsBean> CREATOR = new Creator<RowsBean>() {
            @Override
            public RowsBean createFromParcel(Parcel in) {
                return new RowsBean(in);
            }

            @Override
            public RowsBean[] newArray(int size) {
                return new RowsBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Name);
            dest.writeString(CircleCategoryId);
            dest.writeByte((byte) (isSelected ? 1 : 0));
            dest.writeString(pageNum);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getCircleCategoryId() {
            return CircleCategoryId;
        }

        public void setCircleCategoryId(String circleCategoryId) {
            CircleCategoryId = circleCategoryId;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getPageNum() {
            return pageNum;
        }

        public void setPageNum(String pageNum) {
            this.pageNum = pageNum;
        }
    }
}
