/*
 * Holds one page of followed detection centres: a pagetotal String and a list of DataBean items
 * with each centre's id, cover, name, type, description, address, phone and category. Every field
 * is a String, set and read as it is.
 */
package com.garvitix.jyvet.bean;

import com.garvitix.jyvet.BeanBean.BaseBean;

import java.util.List;

/**
 * Reply of one page of followed detection centres.
 */
public class TestingCenterBean extends BaseBean {
    /**
     * Parse this before using it as a number: "4" gives 4 through Integer.parseInt, and null
     * throws NumberFormatException.
     */
    private String pagetotal;
    /**
     * getData returns this list itself, so merging pages into it in place changes the bean.
     */
    private List<DataBean> data;

    public String getPagetotal() {
        return pagetotal;
    }

    public void setPagetotal(String pagetotal) {
        this.pagetotal = pagetotal;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * TestingDetailsBean's DataBean has no id, so among the two centre shapes this is the only
         * field that identifies a centre.
         */
        private String id;
        private String cover;
        /**
         * srtc_name, cover, addr and mobile share names with TestingDetailsBean's DataBean, but
         * the classes are separate, so a field added to one does not appear in the other.
         */
        private String srtc_name;
        private String srtc_type;
        private String description;
        private String addr;
        private String mobile;
        private String cate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getSrtc_type() {
            return srtc_type;
        }

        public void setSrtc_type(String srtc_type) {
            this.srtc_type = srtc_type;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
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

        public String getCate() {
            return cate;
        }

        public void setCate(String cate) {
            this.cate = cate;
        }
    }
}
