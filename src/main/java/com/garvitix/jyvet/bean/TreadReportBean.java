/*
 * Holds a list of detection-report DataBean items, each with the report id, the centre's id and
 * name, time, farm name, title, a check state, a url and the user's name and phone. Every field is
 * a String, and nothing is parsed or validated here.
 */
package com.garvitix.jyvet.bean;

import com.garvitix.jyvet.BeanBean.BaseBean;

import java.util.List;

/**
 * Reply of detection reports; check "1" waits for advice, "2" is finished.
 */
public class TreadReportBean extends BaseBean {
    /**
     * The list is returned by reference, so filtering it through getData changes what the bean
     * holds.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String srtc_id;
        private String srtc_name;
        private String time;
        private String farmname;
        private String title;
        /**
         * The state is text, so a waiting report is one where "1".equals(check) is true. Calling
         * equals on the literal also copes with a null check, and unlike == on strings it compares
         * content.
         */
        private String check;
        /**
         * The url is kept as given, and nothing here checks that it is well formed.
         */
        private String url;
        private String user_name;
        /**
         * The phone number is stored as text, which keeps any leading zeros that an integer type
         * would lose.
         */
        private String user_phone;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSrtc_id() {
            return srtc_id;
        }

        public void setSrtc_id(String srtc_id) {
            this.srtc_id = srtc_id;
        }

        public String getSrtc_name() {
            return srtc_name;
        }

        public void setSrtc_name(String srtc_name) {
            this.srtc_name = srtc_name;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getFarmname() {
            return farmname;
        }

        public void setFarmname(String farmname) {
            this.farmname = farmname;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCheck() {
            return check;
        }

        public void setCheck(String check) {
            this.check = check;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }
    }
}
