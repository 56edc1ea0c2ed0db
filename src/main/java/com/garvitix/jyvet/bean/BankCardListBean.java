/*
 * Gson reads the vet's card list into DataBean items, each holding bank, bank_card, bank_title and
 * bank_cover as Strings.
 */
package com.garvitix.jyvet.bean;

import com.garvitix.jyvet.BeanBean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the vet's bank cards; an item travels in an Intent.
 */
public class BankCardListBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable so an item can be put into an Intent extra; every field is a String, so the
     * whole item serialises.
     */
    public static class DataBean implements Serializable {
        private String bank;
        private String bank_card;
        private String bank_title;
        private String bank_cover;

        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public String getBank_card() {
            return bank_card;
        }

        public void setBank_card(String bank_card) {
            this.bank_card = bank_card;
        }

        public String getBank_title() {
            return bank_title;
        }

        public void setBank_title(String bank_title) {
            this.bank_title = bank_title;
        }

        public String getBank_cover() {
            return bank_cover;
        }

        public void setBank_cover(String bank_cover) {
            this.bank_cover = bank_cover;
        }
    }
}
