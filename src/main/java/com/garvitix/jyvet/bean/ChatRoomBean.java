/*
 * Gson reads the chat room notices into DataBean items, each a title with its content text.
 */
package com.garvitix.jyvet.bean;

import com.garvitix.jyvet.BeanBean.BaseBean;

import java.util.List;

/**
 * Reply of the chat room notices.
 */
public class ChatRoomBean extends BaseBean {
    /**
     * Unlike ChatRoomUsersBean, retcode here is BaseBean's int.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
