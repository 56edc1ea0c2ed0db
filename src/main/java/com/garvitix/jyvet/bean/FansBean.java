/*
 * Holds one page of the vet's fans: a pagetotal String and a list of DataBean items, each with a
 * token, a name and a cover.
 */
package com.garvitix.jyvet.bean;

import com.garvitix.jyvet.BeanBean.BaseBean;

import java.util.List;

/**
 * Reply of one page of the vet's fans.
 */
public class FansBean extends BaseBean {
    /**
     * Page arithmetic needs parsing first: "2" parses to 2, and a null value throws
     * NumberFormatException from Integer.parseInt.
     */
    private String pagetotal;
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
         * Each fan is identified by this token, because the item has no id field.
         */
        private String token;
        private String real_name;
        private String cover;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
    }
}
