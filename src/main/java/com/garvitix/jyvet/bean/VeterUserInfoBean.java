/*
 * Models a reply nested two levels deep. The outer data holds an InfoBean with the user's cover,
 * name, animal, area and size, plus a list of TypeBean entries that each pair a cate with a count.
 * Finding one count means walking type and comparing cate; a cate missing from the list has no
 * entry at all, not a zero count.
 */
package com.garvitix.jyvet.bean;

import com.garvitix.jyvet.BeanBean.BaseBean;

import java.util.List;

/**
 * Reply of another user's home page: the user in data.data and, in data.type, how many vets
 * (cate "2") and detection centres (cate "3") the user follows.
 */
public class VeterUserInfoBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The inner field is also named data, so the user is reached as getData().getData().
         */
        private InfoBean data;
        /**
         * Null until set; each entry holds one cate with its count.
         */
        private List<TypeBean> type;

        public InfoBean getData() {
            return data;
        }

        public void setData(InfoBean data) {
            this.data = data;
        }

        public List<TypeBean> getType() {
            return type;
        }

        public void setType(List<TypeBean> type) {
            this.type = type;
        }

        public static class InfoBean {
            private String cover;
            private String real_name;
            private String animal;
            private String area;
            private String size;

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

            public String getAnimal() {
                return animal;
            }

            public void setAnimal(String animal) {
                this.animal = animal;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getSize() {
                return size;
            }

            public void setSize(String size) {
                this.size = size;
            }
        }

        public static class TypeBean {
            /**
             * Both values are Strings, e.g. cate "2" with count "5". Compare cate to "2", not to
             * the int 2 that collectGetList takes, and parse count before using it as a number.
             */
            private String cate;
            private String count;

            public String getCate() {
                return cate;
            }

            public void setCate(String cate) {
                this.cate = cate;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }
        }
    }
}
