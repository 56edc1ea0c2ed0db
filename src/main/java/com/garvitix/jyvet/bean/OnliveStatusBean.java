/*
 * Wraps one DataBean that holds the room status as an int.
 */
package com.garvitix.jyvet.bean;

import com.garvitix.jyvet.BeanBean.BaseBean;

/**
 * Reply of a live room's status: 0 announced, 1 live, 2 over.
 */
public class OnliveStatusBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Because this is a primitive, an unset status reads as 0, the announced value, rather
         * than null.
         */
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
