/*
 * Wraps one DataBean with a centre's cover, name, address, phone, info, test_program and
 * is_collect, all as Strings.
 */
package com.garvitix.jyvet.bean;

import com.garvitix.jyvet.BeanBean.BaseBean;

/**
 * Reply of one detection centre's details.
 */
public class TestingDetailsBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * This class repeats four fields of TestingCenterBean's DataBean without sharing a type with
     * it, so neither can be passed where the other is expected.
     */
    public static class DataBean {
        private String cover;
        private String srtc_name;
        private String addr;
        private String mobile;
        /**
         * info and test_program are free text, kept as they arrive with no length or format check.
         */
        private String info;
        private String test_program;
        /**
         * This flag is a String, not a boolean, so compare it with equals and expect null when it
         * was never set.
         */
        private String is_collect;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getSrtc_name() {
            return srtc_name;
        }

        public void setSrtc_name(String srtc_name) {
            this.srtc_name = srtc_name;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getTest_program() {
            return test_program;
        }

        public void setTest_program(String test_program) {
            this.test_program = test_program;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }
    }
}
