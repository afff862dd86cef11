/*
 * Plain holder of the two texts; the almanac detail page shows 无 for either when it is null or
 * empty.
 */
package com.lanberia.wnl.core.db.mdoel;

/**
 * 宜忌
 */
public class DBTabooModel {

    // 宜
    public String appropriate;
    // 忌
    public String taboo;

    public String getAppropriate() {
        return appropriate;
    }

    public String getTaboo() {
        return taboo;
    }
}
