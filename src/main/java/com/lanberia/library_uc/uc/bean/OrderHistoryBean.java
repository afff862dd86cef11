package com.lanberia.library_uc.uc.bean;

import java.util.List;

/**
 * One page of the user's purchase records.
 */
public class OrderHistoryBean {

    private List<Record> list;

    public List<Record> getList() {
        return list;
    }

    public static class Record {
    }
}
