package com.lanberia.library_uc.uc.bean;

/**
 * A user and the session token the user centre hands back with it.
 */
public class UpdateUserBean {

    private UserBean user;
    private String token;

    public UserBean getUser() {
        return user;
    }

    public String getToken() {
        return token;
    }
}
