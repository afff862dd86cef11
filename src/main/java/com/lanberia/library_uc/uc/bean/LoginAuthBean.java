package com.lanberia.library_uc.uc.bean;

/**
 * The answer to a one-click login: the user and the session token.
 */
public class LoginAuthBean {

    private UserBean user;
    private String token;

    public UserBean getUserBean() {
        return user;
    }

    public String getToken() {
        return token;
    }
}
