/*
 * Holds one page of a user's comments: an int page count and a list of DataBean items. Each item
 * carries an id, content, a creation time, usercover and real_name, a title and cover for
 * articles, and sy_name, level and doctor_type for vets, all as Strings.
 */
package com.garvitix.jyvet.bean;

import com.garvitix.jyvet.BeanBean.BaseBean;

import java.util.List;

/**
 * Reply of one page of a user's comments, on articles or on vets.
 */
public class UserHomeCommentBean extends BaseBean {
    /**
     * Unlike the pagetotal String in the other page replies, this is an int, so no parsing is
     * needed and a missing value reads as 0 rather than null.
     */
    private int pagetotal;
    /**
     * getData returns this list itself, so appending a later page through it extends the bean's
     * own data.
     */
    private List<DataBean> data;

    public int getPagetotal() {
        return pagetotal;
    }

    public void setPagetotal(int pagetotal) {
        this.pagetotal = pagetotal;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One shape serves both kinds of comment, so the fields that belong to the other kind are
     * simply left null.
     */
    public static class DataBean {
        private String id;
        private String usercover;
        private String real_name;
        private String create_time;
        private String content;
        private String title;
        /**
         * cover is a separate field from usercover, and neither is filled from the other.
         */
        private String cover;
        private String sy_name;
        private String level;
        private String doctor_type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUsercover() {
            return usercover;
        }

        public void setUsercover(String usercover) {
            this.usercover = usercover;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getSy_name() {
            return sy_name;
        }

        public void setSy_name(String sy_name) {
            this.sy_name = sy_name;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getDoctor_type() {
            return doctor_type;
        }

        public void setDoctor_type(String doctor_type) {
            this.doctor_type = doctor_type;
        }
    }
}
