/*
 * Holds the decoded reply envelope (return_code, return_msg, data) and parses it from JSON through
 * the JsonData contract. fromJson builds and returns a new instance rather than filling the one it
 * is called on.
 */
package com.meta.android.bobtail.common.net;

import com.meta.android.bobtail.common.net.internal.JsonData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Http请求响应类
 */
public final class Response implements JsonData<Response> {

    private int return_code;
    private String return_msg;
    private String data;
    /**
     * fromJson never sets this, so a parsed Response reports false unless a caller sets it;
     * toString leaves it out too.
     */
    private boolean success;

    public String getData() {
        return data;
    }

    public int getReturn_code() {
        return return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setReturn_code(int return_code) {
        this.return_code = return_code;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "Response{" +
                "return_code=" + return_code +
                ", return_msg='" + return_msg + '\'' +
                ", data=" + data +
                '}';
    }

    @Override
    public Response fromJson(String json) {
        Response response = null;
        try {
            response = new Response();
            JSONObject object = new JSONObject(json);
            // The opt getters tolerate missing fields: the code becomes 0 and message and data
            // become empty strings, while a nested object in data is kept as its JSON text.
            response.setReturn_code(object.optInt("return_code"));
            response.setReturn_msg(object.optString("return_msg"));
            response.setData(object.optString("data"));
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON yields null, so callers must null-check the result.
            return null;
        }
        return response;
    }
}
