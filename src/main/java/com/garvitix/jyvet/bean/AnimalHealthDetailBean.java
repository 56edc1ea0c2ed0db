/*
 * Gson maps one health-record reply onto data, which holds the animal, a title and a description,
 * all as Strings.
 */
package com.garvitix.jyvet.bean;

import com.garvitix.jyvet.BeanBean.BaseBean;

/**
 * Reply of one animal health record.
 */
public class AnimalHealthDetailBean extends BaseBean {
    /**
     * Stays null when the reply has no data field, because Gson leaves missing fields unset.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String animal;
        private String title;
        private String description;

        public String getAnimal() {
            return animal;
        }

        public void setAnimal(String animal) {
            this.animal = animal;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
