/*
 * Holds a list of live-room DataBean items, each with ids, titles, pictures, an introduction, the
 * status, start times, heat, the vet's name and picture, a token, a chatroom id, a video url and
 * two stream objects. The inner DataBean declares Serializable on its own, so a single item can be
 * written out without the outer reply.
 */
package com.garvitix.jyvet.bean;

import com.garvitix.jyvet.BeanBean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of one page of live rooms. status "0" announced, "1" live, "2" over. An item travels
 * in an Intent to the player, so it and what it holds are Serializable.
 */
public class MineVideoSpaceBean extends BaseBean {
    /**
     * getData hands back this list itself, so removing items through it changes the bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Java serialization writes every non-transient field, so both stream objects must also be
     * Serializable, or writing throws NotSerializableException. No serialVersionUID is declared,
     * so Java derives one from the class shape, and adding or removing a field changes it.
     */
    public static class DataBean implements Serializable {
        private String onlive_id;
        private String title;
        private String ctitle;
        private String pic;
        private String introduction;
        /**
         * The status is text, so test it with "1".equals(status) rather than ==, which compares
         * references. Calling equals on the literal also copes with an unset, null status.
         */
        private String status;
        /**
         * start_time and start_time_real are separate Strings, and nothing here fills one from the
         * other.
         */
        private String start_time;
        private String start_time_real;
        /**
         * This holds the heat as text under the same name as LiveRoomHotBean's DataBean field, so
         * updating it needs parsing.
         */
        private String addnum;
        private String real_name;
        private String vete_pic;
        private String token;
        private String chatroom_id;
        private String video_url;
        private String veterinary_id;
        /**
         * This is typed as LiveBean.StreamUrl, while streamJson uses VideoBean's StreamJsonBean.
         * Both are held by reference and stay null until set.
         */
        private LiveBean.StreamUrl stream_url;
        /**
         * This field also accepts MyliveBean's StreamJsonBean, because that class extends this
         * type and adds no members.
         */
        private VideoBean.DataBean.StreamJsonBean streamJson;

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

        public String getCtitle() {
            return ctitle;
        }

        public void setCtitle(String ctitle) {
            this.ctitle = ctitle;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getStart_time_real() {
            return start_time_real;
        }

        public void setStart_time_real(String start_time_real) {
            this.start_time_real = start_time_real;
        }

        public String getAddnum() {
            return addnum;
        }

        public void setAddnum(String addnum) {
            this.addnum = addnum;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getVete_pic() {
            return vete_pic;
        }

        public void setVete_pic(String vete_pic) {
            this.vete_pic = vete_pic;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getChatroom_id() {
            return chatroom_id;
        }

        public void setChatroom_id(String chatroom_id) {
            this.chatroom_id = chatroom_id;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getVeterinary_id() {
            return veterinary_id;
        }

        public void setVeterinary_id(String veterinary_id) {
            this.veterinary_id = veterinary_id;
        }

        public LiveBean.StreamUrl getStream_url() {
            return stream_url;
        }

        public void setStream_url(LiveBean.StreamUrl stream_url) {
            this.stream_url = stream_url;
        }

        public VideoBean.DataBean.StreamJsonBean getStreamJson() {
            return streamJson;
        }

        public void setStreamJson(VideoBean.DataBean.StreamJsonBean streamJson) {
            this.streamJson = streamJson;
        }
    }
}
