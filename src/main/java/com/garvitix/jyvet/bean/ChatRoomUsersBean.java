package com.garvitix.jyvet.bean;

import java.util.List;

/**
 * Reply of a chat room's members (their user names in data). Its caller compares retcode with
 * the text "2000", so retcode is a String here; Gson reads the number 2000 as "2000".
 */
public class ChatRoomUsersBean {
    private String retcode;
    private String msg;
    private List<String> data;

    public String getRetcode() {
        return retcode;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
