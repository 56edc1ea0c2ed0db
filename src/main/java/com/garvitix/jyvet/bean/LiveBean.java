/*
 * Carries the data of one live session: identifiers, title and introduction, picture links, start
 * times, status, a nested set of stream addresses, host and guest details and a chatroom user
 * count. Every field is plain state read and written through getters and setters with no
 * validation or conversion, so times and status stay as strings exactly as set. LiveBean and its
 * nested StreamUrl are both Serializable, so a whole instance with its stream addresses can pass
 * through Java serialization; fields of BaseBean are included only if BaseBean is itself
 * Serializable.
 */
package com.garvitix.jyvet.bean;

import com.garvitix.jyvet.BeanBean.BaseBean;

import java.io.Serializable;

public class LiveBean  extends BaseBean implements Serializable {


    private String onlive_id;
    private String title;
    private String stream_name;
    private String chatroom_id;
    private String introduction;
    private String pic;
    private String token;
    private String video_url;
    /**
     * start_time and start_timestamp are independent strings; nothing here parses either one or
     * keeps them consistent.
     */
    private String start_time;
    private String start_timestamp;
    /**
     * Free text; no set of allowed values is enforced.
     */
    private String status;
    /**
     * Null until set, in which case toString prints null for it instead of calling
     * StreamUrl.toString.
     */
    private StreamUrl stream_url;
    private String real_name;
    private String vete_info;
    private String compere;
    private String guest;
    private String banner_title;
    private String vete_pic;
    /**
     * An int, so an instance never given a count reports 0 rather than null.
     */
    private int chatrooms_user_number;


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

    public String getStream_name() {
        return stream_name;
    }

    public void setStream_name(String stream_name) {
        this.stream_name = stream_name;
    }

    public String getChatroom_id() {
        return chatroom_id;
    }

    public void setChatroom_id(String chatroom_id) {
        this.chatroom_id = chatroom_id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getStart_timestamp() {
        return start_timestamp;
    }

    public void setStart_timestamp(String start_timestamp) {
        this.start_timestamp = start_timestamp;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public StreamUrl getStream_url() {
        return stream_url;
    }

    public void setStream_url(StreamUrl stream_url) {
        this.stream_url = stream_url;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getVete_info() {
        return vete_info;
    }

    public void setVete_info(String vete_info) {
        this.vete_info = vete_info;
    }

    public String getCompere() {
        return compere;
    }

    public void setCompere(String compere) {
        this.compere = compere;
    }

    public String getGuest() {
        return guest;
    }

    public void setGuest(String guest) {
        this.guest = guest;
    }

    @Override
    public String toString() {
        // Prints sixteen fields under the label DataBean, leaving out banner_title, vete_pic and
        // chatrooms_user_number; string values are wrapped in single quotes, while stream_url is
        // rendered by its own toString.
        return "DataBean{" +
                "onlive_id='" + onlive_id + '\'' +
                ", title='" + title + '\'' +
                ", stream_name='" + stream_name + '\'' +
                ", chatroom_id='" + chatroom_id + '\'' +
                ", introduction='" + introduction + '\'' +
                ", pic='" + pic + '\'' +
                ", token='" + token + '\'' +
                ", video_url='" + video_url + '\'' +
                ", start_time='" + start_time + '\'' +
                ", start_timestamp='" + start_timestamp + '\'' +
                ", status='" + status + '\'' +
                ", stream_url=" + stream_url +
                ", real_name='" + real_name + '\'' +
                ", vete_info='" + vete_info + '\'' +
                ", compere='" + compere + '\'' +
                ", guest='" + guest + '\'' +
                '}';
    }

    public String getBanner_title() {
        return banner_title;
    }

    public void setBanner_title(String banner_title) {
        this.banner_title = banner_title;
    }

    public int getChatrooms_user_number() {
        return chatrooms_user_number;
    }

    public void setChatrooms_user_number(int chatrooms_user_number) {
        this.chatrooms_user_number = chatrooms_user_number;
    }

    public String getVete_pic() {
        return vete_pic;
    }

    public void setVete_pic(String vete_pic) {
        this.vete_pic = vete_pic;
    }

    /**
     * Static, so it holds no reference to an enclosing LiveBean and can be created and serialized
     * on its own.
     */
    public static class StreamUrl implements Serializable {

        /**
         * Each of the three address fields is set independently and may be null.
         */
        private String RTMP;
        private String HLS;
        private String HDL;

        public String getRTMP() {
            return RTMP;
        }

        public void setRTMP(String RTMP) {
            this.RTMP = RTMP;
        }

        public String getHLS() {
            return HLS;
        }

        public void setHLS(String HLS) {
            this.HLS = HLS;
        }

        public String getHDL() {
            return HDL;
        }

        public void setHDL(String HDL) {
            this.HDL = HDL;
        }

        @Override
        public String toString() {
            // Prints all three address fields, each in single quotes.
            return "StreamUrl{" +
                    "RTMP='" + RTMP + '\'' +
                    ", HLS='" + HLS + '\'' +
                    ", HDL='" + HDL + '\'' +
                    '}';
        }
    }
}
