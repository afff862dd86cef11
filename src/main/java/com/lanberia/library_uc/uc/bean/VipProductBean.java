/*
 * Wraps the list of VIP products on sale; each Product carries an id, a display name and a price.
 */
package com.lanberia.library_uc.uc.bean;

import java.util.List;

/**
 * The VIP products on sale.
 */
public class VipProductBean {

    private List<Product> list;

    public List<Product> getList() {
        return list;
    }

    public static class Product {
        private String id;
        private String name;
        /**
         * The price is kept as the text the server sends, not as a number.
         */
        private String price;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }
}
