/*
 * Wraps one DataBean holding the total and expressive amounts, both as Strings.
 */
package com.garvitix.jyvet.bean;

import com.garvitix.jyvet.BeanBean.BaseBean;

/**
 * Reply of the reward balance: total and the amount that can be withdrawn.
 */
public class MoneyBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The amounts are text, so summing or comparing them needs parsing first, and an unset
         * null value throws NumberFormatException when parsed.
         */
        private String total;
        private String expressive;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getExpressive() {
            return expressive;
        }

        public void setExpressive(String expressive) {
            this.expressive = expressive;
        }
    }
}
