/*
 * Region record of city, province, area and code that can be passed between Android components as
 * a Parcelable.
 */
package com.ixvera.mysteriousbird.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CityCodeBean implements Parcelable {
    /**
     * 城市
     */
    public String city;
    /**
     * 省份
     */
    public String province;
    /**
     * 区域
     */
    public String area;
    /**
     * code
     */
    public String code;

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    /**
     * Writes city, province, area and code in this order; the Parcel constructor must read them in
     * the same order, or values end up in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.city);
        dest.writeString(this.province);
        dest.writeString(this.area);
        dest.writeString(this.code);
    }

    public CityCodeBean() {
    }

    protected CityCodeBean(Parcel in) {
        this.city = in.readString();
        this.province = in.readString();
        this.area = in.readString();
        this.code = in.readString();
    }

    /**
     * Creator that the Android framework uses to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<CityCodeBean> CREATOR = new Parcelable.Creator<CityCodeBean>() {
        @Override
        public CityCodeBean createFromParcel(Parcel source) {
            return new CityCodeBean(source);
        }

        @Override
        public CityCodeBean[] newArray(int size) {
            return new CityCodeBean[size];
        }
    };
}
