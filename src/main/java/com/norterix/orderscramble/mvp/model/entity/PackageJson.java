package com.norterix.orderscramble.mvp.model.entity;

import org.json.JSONObject;

/**
 * Request envelope: {"Head":{...},"Body":{...}}. Head carries the API code and the device data; Body holds
 * the call's parameters. toString gives the JSON sent as the request body. Gson can read that JSON back
 * (ApiRequestInterceptor takes the API code from it); Body is transient, so Gson reads only the Head.
 */
public class PackageJson<T> {
    /**
     * The field names are the JSON keys, so "Head" and "Body" must keep their capital letters.
     */
    private Head Head = new Head();
    private transient JSONObject Body = new JSONObject();

    public Head getHead() {
        return Head;
    }

    public JSONObject getBody() {
        return Body;
    }

    public void setBody(JSONObject body) {
        Body = body;
    }

    @Override
    public String toString() {
        // A null Body is written as an empty object, so the sent envelope always has both keys.
        return "{\"Head\":" + Head + ",\"Body\":" + (Body == null ? "{}" : Body.toString()) + "}";
    }
}
