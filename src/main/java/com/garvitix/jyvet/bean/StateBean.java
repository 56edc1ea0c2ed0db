/*
 * Wraps one DataBean whose condition field holds the vet's availability code as a String.
 */
package com.garvitix.jyvet.bean;

import com.garvitix.jyvet.BeanBean.BaseBean;

/**
 * Reply of the vet's availability: condition "0" online, "1" busy, "3" on leave.
 */
public class StateBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The code is a String, so match it with equals, for example "1".equals(condition) for
         * busy. It is null when unset.
         */
        private String condition;

        public String getCondition() {
            return condition;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }
    }
}
