/*
 * Holds the list of live categories, each DataBean pairing a cid with a title.
 */
package com.garvitix.jyvet.bean;

import com.garvitix.jyvet.BeanBean.BaseBean;

import java.util.List;

/**
 * Reply of the live categories.
 */
public class OnLiveBean extends BaseBean {
    /**
     * The list is stored and returned by reference and is never copied.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The key here is cid, not id, and both values stay null if unset.
         */
        private String cid;
        private String title;

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
