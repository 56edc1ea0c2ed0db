/*
 * Gson reads the case categories into DataBean items that each hold only a title.
 */
package com.garvitix.jyvet.bean;

import com.garvitix.jyvet.BeanBean.BaseBean;

import java.util.List;

/**
 * Reply of the case categories.
 */
public class CategroyBean extends BaseBean {
    /**
     * Stays null when the reply has no data field.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
