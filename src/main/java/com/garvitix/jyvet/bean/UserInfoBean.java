/*
 * Models the profile reply: data holds a DataBean of nine String fields, each named after a key of
 * the reply's data object. All nine names are also fields of UserInfo, so values can be moved
 * across one name at a time.
 */
package com.garvitix.jyvet.bean;

import com.garvitix.jyvet.BeanBean.BaseBean;

/**
 * Reply of the signed-in vet's profile.
 */
public class UserInfoBean extends BaseBean {
    /**
     * Null until set, so check getData() before reading any DataBean field.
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
         * Every value, sex included, is kept as the reply's text; nothing is parsed or validated
         * here.
         */
        private String real_name;
        private String cover;
        private String sex;
        private String email;
        /**
         * mobile comes back here, but setVeterUserInfo does not post it, so that call cannot
         * change it.
         */
        private String mobile;
        private String doctor_type;
        private String description;
        private String info;
        private String speciality;

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getDoctor_type() {
            return doctor_type;
        }

        public void setDoctor_type(String doctor_type) {
            this.doctor_type = doctor_type;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getSpeciality() {
            return speciality;
        }

        public void setSpeciality(String speciality) {
            this.speciality = speciality;
        }
    }
}
