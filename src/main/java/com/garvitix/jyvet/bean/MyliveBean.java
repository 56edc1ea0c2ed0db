/*
 * Wraps one DataBean whose fields cover both outcomes of an application: msg, and the room's
 * onlive_id, title, chatroom_id and streamJson.
 */
package com.garvitix.jyvet.bean;

import com.garvitix.jyvet.BeanBean.BaseBean;

/**
 * Reply of a live application: with no data.msg the room starts now and data holds the room;
 * with data.msg the application was booked.
 */
public class MyliveBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The outcome depends on whether msg is null, not on its content.
         */
        private String msg;
        private String onlive_id;
        private String title;
        private String chatroom_id;
        /**
         * The field is declared with the nested subtype, so getStreamJson returns that type, and
         * assigning it to a variable of the parent type needs no cast.
         */
        private StreamJsonBean streamJson;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getOnlive_id() {
            return onlive_id;
        }

        public void setOnlive_id(String onlive_id) {
            this.onlive_id = onlive_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getChatroom_id() {
            return chatroom_id;
        }

        public void setChatroom_id(String chatroom_id) {
            this.chatroom_id = chatroom_id;
        }

        public StreamJsonBean getStreamJson() {
            return streamJson;
        }

        public void setStreamJson(StreamJsonBean streamJson) {
            this.streamJson = streamJson;
        }

        /**
         * This class adds no members, so it carries exactly the fields of VideoBean's
         * StreamJsonBean. Because it is a subtype, an instance can be passed where
         * MineVideoSpaceBean's setStreamJson expects the parent type.
         */
        public static class StreamJsonBean extends VideoBean.DataBean.StreamJsonBean {
        }
    }
}
