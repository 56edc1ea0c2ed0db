/*
 * Models the live status reply, whose data holds is_allow and alltime as Strings and getNum as an
 * int.
 */
package com.garvitix.jyvet.bean;

import com.garvitix.jyvet.BeanBean.BaseBean;

/**
 * Reply of the vet's live status: is_allow, heat (getNum) and watch time.
 */
public class VetInfo extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String is_allow;
        /**
         * The only int here, so it is 0 when never set. Its getter reads getGetNum because the
         * field's own name already begins with "get".
         */
        private int getNum;
        private String alltime;

        public String getIs_allow() {
            return is_allow;
        }

        public void setIs_allow(String is_allow) {
            this.is_allow = is_allow;
        }

        public int getGetNum() {
            return getNum;
        }

        public void setGetNum(int getNum) {
            this.getNum = getNum;
        }

        public String getAlltime() {
            return alltime;
        }

        public void setAlltime(String alltime) {
            this.alltime = alltime;
        }
    }
}
