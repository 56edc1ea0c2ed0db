/*
 * Models the reply with the signed-in vet's id, name, level, address, photo and type, together
 * with the running totals money, score, answers and collect. All ten DataBean values are Strings,
 * so the totals reach a screen as text. Any arithmetic on them needs a parse, which throws on an
 * empty or non-numeric value. The same ten names are fields of UserInfo.
 */
package com.garvitix.jyvet.bean;

import com.garvitix.jyvet.BeanBean.BaseBean;

/**
 * Reply of the signed-in vet's own details and counts.
 */
public class VetDetailsMineBean extends BaseBean {
    /**
     * Null until set; a reply fills one DataBean, not a list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A String id, the same type AppService takes for every id parameter.
         */
        private String id;
        private String real_name;
        private String level;
        private String addr;
        private String cover;
        /**
         * money stays text. setGratuity also takes its money as a String, so an amount can be sent
         * without conversion.
         */
        private String money;
        private String doctor_type;
        private String score;
        private String answers;
        private String collect;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getDoctor_type() {
            return doctor_type;
        }

        public void setDoctor_type(String doctor_type) {
            this.doctor_type = doctor_type;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getAnswers() {
            return answers;
        }

        public void setAnswers(String answers) {
            this.answers = answers;
        }

        public String getCollect() {
            return collect;
        }

        public void setCollect(String collect) {
            this.collect = collect;
        }
    }
}
