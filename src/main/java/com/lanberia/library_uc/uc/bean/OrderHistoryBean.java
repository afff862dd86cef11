package com.lanberia.library_uc.uc.bean;

import java.util.List;

/**
 * One page of the user's purchase records; next is the cursor of the following page.
 */
public class OrderHistoryBean {

    private List<Record> list;
    private String next;

    public List<Record> getList() {
        return list;
    }

    public static class Record {
        private String orderId;
        private String name;
        private String price;
        private int paid;
    }
}
