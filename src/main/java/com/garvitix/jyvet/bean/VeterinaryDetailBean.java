/*
 * Models one vet's detail reply: ten String values for the id, photo, name, level, description,
 * address, speciality, info, score and answers, plus is_collect as an int. The String id matches
 * the type that getDetail, getComment, collectAdd and collectDelete take for their id parameter.
 */
package com.garvitix.jyvet.bean;

import com.garvitix.jyvet.BeanBean.BaseBean;

/**
 * Reply of one vet's details; is_collect is 0 when the current user does not follow the vet.
 */
public class VeterinaryDetailBean extends BaseBean {
    /**
     * Null until set; a reply fills one DataBean.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String cover;
        private String real_name;
        private String level;
        private String description;
        private String addr;
        private String speciality;
        private String info;
        /**
         * score and answers stay text. Showing them needs nothing more, but counting with them
         * needs a parse.
         */
        private String score;
        private String answers;
        /**
         * An int, so it reads 0 both when never set and when the user does not follow; the two
         * cases cannot be told apart.
         */
        private int is_collect;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getSpeciality() {
            return speciality;
        }

        public void setSpeciality(String speciality) {
            this.speciality = speciality;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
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

        /**
         * Returns the raw int. Only 0 has a stated meaning, so compare against 0 rather than 1.
         */
        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }
    }
}
