/*
 * Holds one page of followed vets as a pagetotal String plus a list of DataBean items, each with a
 * vet's id, name, level, description and cover. The getters hand back the stored values exactly as
 * set, with no copy or check.
 */
package com.garvitix.jyvet.bean;

import com.garvitix.jyvet.BeanBean.BaseBean;

import java.util.List;

/**
 * Reply of one page of followed vets.
 */
public class DoctorBean extends BaseBean {
    /**
     * This is kept as a String, so comparing it with a page counter needs parsing first: "3" gives
     * 3 through Integer.parseInt, while null or non-digit text throws NumberFormatException.
     */
    private String pagetotal;
    /**
     * The list is stored and returned by reference, so changes a caller makes through getData show
     * in this bean.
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
        private String id;
        private String real_name;
        private String level;
        private String description;
        private String cover;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
    }
}
