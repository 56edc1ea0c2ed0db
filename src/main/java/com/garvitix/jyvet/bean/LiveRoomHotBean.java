/*
 * Wraps a single DataBean whose only field, addnum, holds the heat as a String.
 */
package com.garvitix.jyvet.bean;

import com.garvitix.jyvet.BeanBean.BaseBean;

/**
 * Reply of a live room's heat.
 */
public class LiveRoomHotBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The heat is text, not a number, so adding to it needs Integer.parseInt, which throws on
         * null.
         */
        private String addnum;

        public String getAddnum() {
            return addnum;
        }

        public void setAddnum(String addnum) {
            this.addnum = addnum;
        }
    }
}
