/*
 * Wraps a list of CircleInfoEntity rows so the whole list can be passed as one Parcelable. The
 * rows are written with writeTypedList and rebuilt one element at a time through
 * CircleInfoEntity.CREATOR.
 */
package com.bj.zchj.app.entities.circle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 圈子列表
 */
public class CircleListEntity implements Parcelable {

    protected CircleListEntity(Parcel in) {
        // The rows field initializer runs before this constructor body even though it is declared
        // further down. The empty list is therefore created first and then replaced by the list
        // read from the parcel.
        rows = in.createTypedArrayList(CircleInfoEntity.CREATOR);
    }

    public CircleListEntity() {
    }

    public static final Creator<CircleListEntity> CREATOR = new Creator<CircleListEntity>() {
        @Override
        public CircleListEntity createFromParcel(Parcel in) {
            return new CircleListEntity(in);
        }

        @Override
        public CircleListEntity[] newArray(int size) {
            return new CircleListEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(rows);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Starts empty, so getRows on a new object returns an empty list rather than null; setRows can
     * still store null.
     */
    private ArrayList<CircleInfoEntity> rows = new ArrayList<>();

    public ArrayList<CircleInfoEntity> getRows() {
        return rows;
    }

    public void setRows(ArrayList<CircleInfoEntity> rows) {
        this.rows = rows;
    }
}
