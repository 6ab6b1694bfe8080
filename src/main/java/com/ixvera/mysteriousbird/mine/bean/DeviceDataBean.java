/*
 * Holds the list of bound devices, each with a name, address, code and numeric state, all read
 * through getters.
 */
package com.ixvera.mysteriousbird.mine.bean;

import java.util.List;

/**
 * 已绑定设备列表
 */
public class DeviceDataBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String device_name;
        private String device_address;
        private String device_code;
        /**
         * 2 运行中
         */
        private int device_state;

        public String getDevice_name() {
            return device_name;
        }

        public String getDevice_address() {
            return device_address;
        }

        public String getDevice_code() {
            return device_code;
        }

        /**
         * Returns the raw int. It is 0 when the field is absent, so a missing state never reads as
         * 2.
         */
        public int getDevice_state() {
            return device_state;
        }
    }
}
