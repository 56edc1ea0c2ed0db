/*
 * Models the list of the vet's live rooms, one DataBean per room. Each holds the room's ids,
 * title, introduction, picture and start time, its chat room, the vet's name, picture and info,
 * the host, the guest and the stream. The stream is a three-level chain, StreamJsonBean to
 * HostsBean to PublishBean, ending in the rtmp address. It is read as
 * getStreamJson().getHosts().getPublish().getRtmp(), and any link may be null. The three stream
 * classes implement Serializable but DataBean does not, so only the stream part can be written
 * with Java serialization.
 */
package com.garvitix.jyvet.bean;

import com.garvitix.jyvet.BeanBean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the vet's own live rooms. streamJson is the stream's publishing description, passed
 * on as JSON to the streaming screen.
 */
public class VideoBean extends BaseBean {
    /**
     * Unlike the single-object beans, data here is a list; it stays null until set.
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
         * Same name as the onlive_id parameter posted by startVedioRoom, intoOnlive, liveTrailer,
         * checkOnliveStatus, LiveRoomHot and onliveReport.
         */
        private String onlive_id;
        private String title;
        private String introduction;
        private String pic;
        /**
         * start_time stays as the reply's text; no date is parsed here.
         */
        private String start_time;
        /**
         * getChatRoomUsers posts a chatroom_id under the same name. ChatRoomFragment joins
         * whatever room id it receives as its "userId" argument.
         */
        private String chatroom_id;
        private String real_name;
        private String vete_pic;
        private String vete_info;
        private String compere;
        private String guest;
        private StreamJsonBean streamJson;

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

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getChatroom_id() {
            return chatroom_id;
        }

        public void setChatroom_id(String chatroom_id) {
            this.chatroom_id = chatroom_id;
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

        public StreamJsonBean getStreamJson() {
            return streamJson;
        }

        public void setStreamJson(StreamJsonBean streamJson) {
            this.streamJson = streamJson;
        }

        /**
         * Serializable on its own, so it can be written without the DataBean that holds it. That
         * works because every field is either a String or a Serializable HostsBean.
         */
        public static class StreamJsonBean implements Serializable {
            private String id;
            private String hub;
            private String title;
            /**
             * publishKey and publishSecurity are plain Strings and are written along with the rest
             * whenever the object is serialized.
             */
            private String publishKey;
            private String publishSecurity;
            private HostsBean hosts;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getHub() {
                return hub;
            }

            public void setHub(String hub) {
                this.hub = hub;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPublishKey() {
                return publishKey;
            }

            public void setPublishKey(String publishKey) {
                this.publishKey = publishKey;
            }

            public String getPublishSecurity() {
                return publishSecurity;
            }

            public void setPublishSecurity(String publishSecurity) {
                this.publishSecurity = publishSecurity;
            }

            public HostsBean getHosts() {
                return hosts;
            }

            public void setHosts(HostsBean hosts) {
                this.hosts = hosts;
            }

            /**
             * Must stay Serializable, as PublishBean must. Otherwise serializing a StreamJsonBean
             * fails with NotSerializableException on its hosts field.
             */
            public static class HostsBean implements Serializable {
                private PublishBean publish;

                public PublishBean getPublish() {
                    return publish;
                }

                public void setPublish(PublishBean publish) {
                    this.publish = publish;
                }

                public static class PublishBean implements Serializable {
                    /**
                     * The last link of the chain. If a level above it is absent, this value cannot
                     * be reached at all; it is not merely empty.
                     */
                    private String rtmp;

                    public String getRtmp() {
                        return rtmp;
                    }

                    public void setRtmp(String rtmp) {
                        this.rtmp = rtmp;
                    }
                }
            }
        }
    }
}
