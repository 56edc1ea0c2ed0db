package com.garvitix.jyvet.bean;

/**
 * Reply of opening a live room. Its callers compare retcode with equals(2000), so it is a boxed
 * Integer here rather than the int of BaseBean.
 */
public class StartVideoBean {
    private Integer retcode;
    private String msg;

    public Integer getRetcode() {
        return retcode;
    }

    public void setRetcode(Integer retcode) {
        this.retcode = retcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
