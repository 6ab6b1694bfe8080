/*
 * Pairs an int code with a list of BoothModel.DataBean items. The constructor and setter keep the
 * caller's list reference, so later changes made to that list show through this object.
 */
package com.ixvera.mysteriousbird.mine.bean;

import java.util.List;

public class RoomEvenBean {

    private int code;
    private List<BoothModel.DataBean> dataBeanList;

    public RoomEvenBean(int code, List<BoothModel.DataBean> dataBeanList) {
        this.code = code;
        this.dataBeanList = dataBeanList;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<BoothModel.DataBean> getDataBeanList() {
        return dataBeanList;
    }

    public void setDataBeanList(List<BoothModel.DataBean> dataBeanList) {
        this.dataBeanList = dataBeanList;
    }
}
