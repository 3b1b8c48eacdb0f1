package com.norterix.orderscramble.mvp.model.entity;

/**
 * Names of the SharedPreferences files. USER is wiped at logout; the others survive it.
 */
public class Domain {
    /**
     * USER is cleared at logout, so anything that must outlive a session belongs in one of the
     * other files.
     */
    public static final String USER = "user";
    public static final String USERSETTING = "user_setting";
    public static final String NEW_FUNCTION = "new_function";
    public static final String GENERALCACHE = "general_cache";
}
