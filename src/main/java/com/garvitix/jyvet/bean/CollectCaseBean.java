/*
 * Gson reads the vet's favourites into DataBean entries, each pointing through coll_id at the
 * collected article. The entry and its coll_id each have their own id and create_time, so the two
 * must not be mixed up. Every type here is Serializable, so an entry can be written into an Intent
 * together with its nested article.
 */
package com.garvitix.jyvet.bean;

import com.garvitix.jyvet.BeanBean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the vet's favourites. Each item wraps the collected article in coll_id; its pid tells
 * the kind (1 case, 2 news, 10 lesson). The items are Serializable so the list can travel in an
 * Intent; isDelete is the client's own selection flag.
 */
public class CollectCaseBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String id;
        /**
         * A String flag rather than a boolean, so checks compare its text.
         */
        private String is_collect;
        private String create_time;
        /**
         * A list of image addresses here, while CollIdBean.cover is a single String.
         */
        private List<String> cover;
        /**
         * Also Serializable, so writing the entry into an Intent carries the nested article with
         * it.
         */
        private CollIdBean coll_id;
        /**
         * Local selection flag. Gson sets it only if the JSON has a field of the same name,
         * otherwise it starts false; it is serialised with the item, so the flag also travels in
         * an Intent.
         */
        private boolean isDelete;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public List<String> getCover() {
            return cover;
        }

        public void setCover(List<String> cover) {
            this.cover = cover;
        }

        public CollIdBean getColl_id() {
            return coll_id;
        }

        public void setColl_id(CollIdBean coll_id) {
            this.coll_id = coll_id;
        }

        public boolean isDelete() {
            return isDelete;
        }

        public void setIsDelete(boolean isDelete) {
            this.isDelete = isDelete;
        }
    }

    public static class CollIdBean implements Serializable {
        private String id;
        /**
         * Sent as a String, so a kind check compares text, for example "10".equals(pid) for a
         * lesson.
         */
        private String pid;
        private String title;
        private String description;
        private String author;
        private String cover;
        /**
         * comment and collection are counts in text form; CaseBean calls the same kind of counts
         * comments and collects.
         */
        private String comment;
        private String collection;
        private String create_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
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

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getCollection() {
            return collection;
        }

        public void setCollection(String collection) {
            this.collection = collection;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
