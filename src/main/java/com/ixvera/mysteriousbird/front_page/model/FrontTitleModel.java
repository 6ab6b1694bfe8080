/*
 * Holds one front-page category title and its list of sub-categories, and can be passed through a
 * Parcel, for example in a Bundle. The Parcel constructor and writeToParcel must handle fields in
 * the same order. ChildBean follows the same scheme and is written as a nested typed list. Only
 * name and select can be changed after creation, so the UI can mark the current tab on the object
 * itself.
 */
package com.ixvera.mysteriousbird.front_page.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 首页分类标题（/api/v1/5da6e49d7373a），id 1 资讯、2 鞋厂、3 批发商，其余为原材料/设备（child 为下级分类）
 */
public class FrontTitleModel implements Parcelable {
    private int id;
    private String name;
    private String auth_code;
    /**
     * This is UI state, not server data, but it is still written to the Parcel, so a parcelled
     * copy keeps which title was selected.
     */
    private boolean select;
    private List<ChildBean> child;

    /**
     * Leaves every field at its default: id 0, select false, and name, auth_code and child null.
     */
    public FrontTitleModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: int, String, String, byte, typed list.
     * Changing one side without the other misreads every field after the change.
     */
    protected FrontTitleModel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        auth_code = in.readString();
        // The boolean is stored as one byte, 1 for true and 0 for false, and any nonzero byte
        // reads back as true.
        select = in.readByte() != 0;
        // A list written as null comes back as null, so child can still be null after a round
        // trip.
        child = in.createTypedArrayList(ChildBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(auth_code);
        dest.writeByte((byte) (select ? 1 : 0));
        // Each ChildBean is written by its own writeToParcel, so a change to ChildBean's field
        // order stays inside ChildBean.
        dest.writeTypedList(child);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR field, and it is found by that exact name when the
     * object is read back from a Parcel.
     */
    public static final Creator<FrontTitleModel> CREATOR = new Creator<FrontTitleModel>() {
        @Override
        public FrontTitleModel createFromParcel(Parcel in) {
            return new FrontTitleModel(in);
        }

        @Override
        public FrontTitleModel[] newArray(int size) {
            return new FrontTitleModel[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuth_code() {
        return auth_code;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    /**
     * 下级分类
     */
    public static class ChildBean implements Parcelable {
        /**
         * Here id is a String, while the outer class uses an int id.
         */
        private String id;
        private String name;
        private boolean select;

        /**
         * Reads in the same order that writeToParcel below writes: id, name, then select as a
         * byte.
         */
        protected ChildBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            select = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeByte((byte) (select ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ChildBean> CREATOR = new Creator<ChildBean>() {
            @Override
            public ChildBean createFromParcel(Parcel in) {
                return new ChildBean(in);
            }

            @Override
            public ChildBean[] newArray(int size) {
                return new ChildBean[size];
            }
        };

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
