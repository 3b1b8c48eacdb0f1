package com.norterix.orderscramble.mvp.model.config;

import android.content.Context;

import com.jess.arms.base.BaseApplication;

import java.io.InputStream;
import java.util.Properties;

/**
 * Where the app's API server is. baseUrl is read once, when this class is first used (by
 * GlobalConfiguration while the application starts), from key "server.url" of the app's
 * assets/project.properties, through BaseApplication.getContext(); without the file, the key or a
 * context it is "http://127.0.0.1:8090/". It always ends with "/". It is a plain static, so it can
 * also be set before the application starts.
 * ApiRequestInterceptor sends every call to baseUrl + API code + tokenQuery + the body text, so
 * tokenQuery opens the query string and names the parameter that carries that text; the server
 * routes on the path and ignores the query.
 */
public class ServerConfig {
    static final String DEFAULT_URL = "http://127.0.0.1:8090/";

    /**
     * The value is fixed once, when the class loads; changing project.properties afterwards has no
     * effect until the process restarts.
     */
    public static String baseUrl = readBaseUrl();
    public static String tokenQuery = "?token=";

    private static String readBaseUrl() {
        String url = null;
        try {
            Context context = BaseApplication.getContext();
            if (context != null) {
                Properties properties = new Properties();
                InputStream in = context.getAssets().open("project.properties");
                try {
                    properties.load(in);
                } finally {
                    // The stream is closed in finally, so the asset is released even when load
                    // throws.
                    in.close();
                }
                url = properties.getProperty("server.url");
            }
        } catch (Exception e) {
            // Any failure here (no file, unreadable file) falls through to DEFAULT_URL instead of
            // making the class fail to load.
            e.printStackTrace();
        }
        if (url == null || url.trim().isEmpty()) {
            return DEFAULT_URL;
        }
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }
}
