/*
 * Holds one DataBean with the room's title, ctitle, picture, a start_time String and two
 * second-based timestamps, all stored as Strings.
 */
package com.garvitix.jyvet.bean;

import com.garvitix.jyvet.BeanBean.BaseBean;

/**
 * Reply of an announced live room; the timestamps are in seconds.
 */
public class LiveTrailerBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        private String ctitle;
        private String pic;
        /**
         * This is stored next to start_timestamp, but nothing here keeps the two values in step.
         */
        private String start_time;
        /**
         * start_timestamp minus time_now_stamp gives the seconds until the start: 1000 and 400
         * leave 600 s, or 600000 ms. Parse with Long.parseLong, because seconds near 2000000000
         * multiplied by 1000 overflow int's 2147483647.
         */
        private String start_timestamp;
        /**
         * The value is null until set, and parsing a null throws NumberFormatException.
         */
        private String time_now_stamp;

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

        public String getTime_now_stamp() {
            return time_now_stamp;
        }

        public void setTime_now_stamp(String time_now_stamp) {
            this.time_now_stamp = time_now_stamp;
        }
    }
}
