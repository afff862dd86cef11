package com.lanberia.library_uc.uc.bean;

/**
 * The state of one order: paid is 1 once the server has seen the payment.
 */
public class QueryOrderBean {

    private int paid;

    public int getPaid() {
        return paid;
    }
}
