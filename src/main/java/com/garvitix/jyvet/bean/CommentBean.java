/*
 * Gson reads one page of a vet's comments into data: page holds the total page count and list
 * holds the comment rows. The shape matches UserEvaluationBean, but here the nested types sit
 * inside DataBean and pagetotal is an int.
 */
package com.garvitix.jyvet.bean;

import com.garvitix.jyvet.BeanBean.BaseBean;

import java.util.List;

/**
 * Reply of one page of comments on a vet.
 */
public class CommentBean extends BaseBean {
    /**
     * Null when the reply has no data field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private PageBean page;
        private List<ListBean> list;

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class PageBean {
            /**
             * An int here: a missing field leaves it 0, and Gson still reads a quoted number such
             * as "3" as 3.
             */
            private int pagetotal;

            public int getPagetotal() {
                return pagetotal;
            }

            public void setPagetotal(int pagetotal) {
                this.pagetotal = pagetotal;
            }
        }

        public static class ListBean {
            private String cover;
            private String user_name;
            /**
             * Uses the same rating codes as UserEvaluationBean.ListBean.score and is kept as a
             * String.
             */
            private String score;
            /**
             * Text as sent, not parsed; a seconds value needs "000" appended to become
             * milliseconds, as UserEvaluationAdapter does.
             */
            private String create_time;
            private String content;

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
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
        }
    }
}
