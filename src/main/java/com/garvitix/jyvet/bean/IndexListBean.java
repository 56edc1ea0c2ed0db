/*
 * Holds a list of DataBean items, one per consultation, each with its ids, title, time, user name,
 * a url, a token and the is_finish flag. Only is_finish is a primitive int; every other field is a
 * String that stays null when unset.
 */
package com.garvitix.jyvet.bean;

import com.garvitix.jyvet.BeanBean.BaseBean;

import java.util.List;

/**
 * Reply of the vet's consultations (or detection consultations): one item per farmer's
 * question, is_finish 0 while in progress and 1 when finished (see VetState).
 */
public class IndexListBean extends BaseBean {
    /**
     * getData returns this same list, not a copy, so a caller that adds or removes items changes
     * the bean's own data.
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
         * id, arc_id, hx_user_id and token are separate String fields, and none of them is
         * computed from another here.
         */
        private String id;
        private String title;
        private String time;
        private String user_name;
        private String hx_user_id;
        private String arc_id;
        private String url;
        private String token;
        /**
         * Because this is an int, an item whose is_finish was never set reads as 0, the
         * in-progress value, rather than null. A finished item is therefore the one case where the
         * value equals 1.
         */
        private int is_finish;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getHx_user_id() {
            return hx_user_id;
        }

        public void setHx_user_id(String hx_user_id) {
            this.hx_user_id = hx_user_id;
        }

        public String getArc_id() {
            return arc_id;
        }

        public void setArc_id(String arc_id) {
            this.arc_id = arc_id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getIs_finish() {
            return is_finish;
        }

        public void setIs_finish(int is_finish) {
            this.is_finish = is_finish;
        }
    }
}
