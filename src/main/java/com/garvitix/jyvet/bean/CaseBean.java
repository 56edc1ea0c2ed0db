/*
 * Gson fills one page of case analyses; each item carries its id, texts, cover, author, creation
 * time, counts and the vet's collect flag, all as Strings.
 */
package com.garvitix.jyvet.bean;

import com.garvitix.jyvet.BeanBean.BaseBean;

import java.util.List;

/**
 * Reply of one page of case analyses.
 */
public class CaseBean extends BaseBean {
    /**
     * Holds a single page of items; unlike CommentBean, the reply carries no page count.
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
        private String title;
        private String description;
        private String cover;
        private String author;
        /**
         * Kept as text, like create_time in the other beans, so any date formatting happens where
         * it is shown.
         */
        private String create_time;
        /**
         * comments and collects are counts sent as Strings, so they must be parsed before any
         * arithmetic.
         */
        private String comments;
        private String collects;
        /**
         * A flag sent as a String rather than a boolean, so checks compare its text.
         */
        private String is_collect;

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

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getCollects() {
            return collects;
        }

        public void setCollects(String collects) {
            this.collects = collects;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }
    }
}
