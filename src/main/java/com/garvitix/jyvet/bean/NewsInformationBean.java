/*
 * Holds one page of news or lesson items plus the page count. Each DataBean carries an id, title,
 * cover, source, creation time, collect and comment counts, an is_collect flag and a state, all as
 * Strings.
 */
package com.garvitix.jyvet.bean;

import com.garvitix.jyvet.BeanBean.BaseBean;

import java.util.List;

/**
 * Reply of one page of news or lessons, with the number of pages in pagetotal.
 */
public class NewsInformationBean extends BaseBean {
    /**
     * The page count is text, so it must be parsed before use: "5" gives 5 through
     * Integer.parseInt, while null or non-digit text throws NumberFormatException.
     */
    private String pagetotal;
    /**
     * The list is returned by reference, so appending the next page's items through getData grows
     * this bean's list.
     */
    private List<DataBean> data;

    public String getPagetotal() {
        return pagetotal;
    }

    public void setPagetotal(String pagetotal) {
        this.pagetotal = pagetotal;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String cover;
        private String source;
        private String create_time;
        /**
         * collects and comments are counts kept as text. Showing one more after an action means
         * parsing, adding 1 and writing the result back, so "7" becomes "8".
         */
        private String collects;
        private String comments;
        /**
         * This flag is a String, so it is compared with equals, and an unset flag is null.
         */
        private String is_collect;
        /**
         * state is kept separate from is_collect, and neither is derived from the other here.
         */
        private String state;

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

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getCollects() {
            return collects;
        }

        public void setCollects(String collects) {
            this.collects = collects;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
