package com.norterix.orderscramble.mvp.model.entity;

/**
 * A user shown by UserItemHolder: login name and avatar URL.
 */
public class User {
    /**
     * Only Gson sets these fields; there are no setters.
     */
    private String login;
    private String avatarUrl;

    public String getLogin() {
        return login;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
