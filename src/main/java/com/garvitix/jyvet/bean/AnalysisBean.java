/*
 * Gson fills a list of disease groups, each with its sub-diseases in son. The client flips the
 * checked flags on groups and sub-items as the user picks them, and getChildrenCount reports a
 * group's sub-item count, or zero when son is missing.
 */
package com.garvitix.jyvet.bean;

import com.garvitix.jyvet.BeanBean.BaseBean;

import java.util.List;

/**
 * Reply of the diseases to choose from, in groups with their sub-items (son). checked is the
 * client's own selection flag.
 */
public class AnalysisBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String disease;
        private List<SonBean> son;
        /**
         * Starts false after parsing unless the reply has a checked field. A group's flag is kept
         * apart from its sons' flags, so toggling one changes none of the others.
         */
        private boolean checked;

        public String getDisease() {
            return disease;
        }

        public void setDisease(String disease) {
            this.disease = disease;
        }

        public List<SonBean> getSon() {
            return son;
        }

        public void setSon(List<SonBean> son) {
            this.son = son;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void toggle() {
            this.checked = !this.checked;
        }

        public int getChildrenCount() {
            // A null son list counts as no sub-items; a son list of three entries gives 3.
            return son == null ? 0 : son.size();
        }

        public static class SonBean {
            /**
             * Only sub-items carry an id; groups hold just a disease name.
             */
            private String id;
            private String disease;
            private boolean checked;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDisease() {
                return disease;
            }

            public void setDisease(String disease) {
                this.disease = disease;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public void toggle() {
                this.checked = !this.checked;
            }
        }
    }
}
