package com.garvitix.jyvet.BeanBean;

/**
 * Common part of every server reply: {"retcode":2000,"msg":"...","data":...}. retcode 2000
 * means success and 4010 means no records; replies that carry data extend this class and add
 * their own data field, which Gson fills by name.
 */
public class BaseBean {
    private int retcode;
    private String msg;

    public int getRetcode() {
        return retcode;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
