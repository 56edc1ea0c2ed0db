package com.garvitix.jyvet.bean;

import java.util.List;

/**
 * A list of strings as CacheUtil reads it back from its JSON: {"stringList":[...]}.
 */
public class ListBean {
    private List<String> stringList;

    public List<String> getStringList() {
        return stringList;
    }

    public void setStringList(List<String> stringList) {
        this.stringList = stringList;
    }
}
