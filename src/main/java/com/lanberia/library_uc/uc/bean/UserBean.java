package com.lanberia.library_uc.uc.bean;

/**
 * The signed-in user as the user centre sends it. isVip 1 means VIP.
 */
public class UserBean {

    private String uuid;
    private String mobile;
    private String name;
    private String avatar;
    private int isVip;

    public String getUuid() {
        return uuid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getIsVip() {
        return isVip;
    }
}
