/*
 * Turns JSON text, a JSONObject or a JSONArray into FeedBackConfigBean entries, each holding an
 * integer code and a show flag. The string overloads parse the text and pass the result to the
 * object or array overloads. The array overload builds one entry per element through the object
 * overload.
 */
package com.meta.android.bobtail.manager.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description 反馈列表
 */
@Keep
public class FeedBackConfigBean {

    private boolean isShow;
    private int code;
    private static final String JSON_KEY_IS_SHOW = "isShow";
    private static final String JSON_KEY_ID = "code";


    /**
     * Missing keys fall back to optInt's 0 and optBoolean's false, so {} yields code 0 and isShow
     * false; only a null source gives null.
     */
    public static FeedBackConfigBean fromJson(JSONObject source) {
        FeedBackConfigBean feedBackConfigBean = null;
        if (null != source) {
            feedBackConfigBean = new FeedBackConfigBean();
            feedBackConfigBean.setCode(source.optInt(JSON_KEY_ID));
            feedBackConfigBean.setShow(source.optBoolean(JSON_KEY_IS_SHOW));
        }
        return feedBackConfigBean;
    }

    public static FeedBackConfigBean fromJson(String source) {
        FeedBackConfigBean feedBackConfigBean = null;
        try {
            if (TextUtils.isEmpty(source)) {
                feedBackConfigBean = null;
            } else {
                feedBackConfigBean = FeedBackConfigBean.fromJson(new JSONObject(source));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return feedBackConfigBean;
    }


    /**
     * A null or empty array returns null, not an empty list. The list is assigned only after the
     * loop, so one bad element loses the whole result: for [{"code":1},"x"], getJSONObject(1)
     * throws, the error is printed and null comes back.
     */
    public static List<FeedBackConfigBean> fromJsonArray(JSONArray array) {
        List<FeedBackConfigBean> result = null;
        try {
            if (array != null && array.length() > 0) {
                int size = array.length();
                List<FeedBackConfigBean> list = new ArrayList<FeedBackConfigBean>();
                for (int i = 0; i < size; i++) {
                    list.add(FeedBackConfigBean.fromJson(array.getJSONObject(i)));
                }
                result = list;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Empty text, or text that does not parse as a JSON array, returns null after the stack trace
     * is printed.
     */
    public static List<FeedBackConfigBean> fromJsonArray(String json) {
        List<FeedBackConfigBean> result = null;
        try {
            if (TextUtils.isEmpty(json)) {
                result = null;
            } else {
                result = FeedBackConfigBean.fromJsonArray(new JSONArray(json));
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return result;
    }

    public int getCode() {
        return code;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    @Override
    public String toString() {
        return "FeedBackConfigBean{" +
                "code=" + code +
                ", isShow=" + isShow +
                '}';
    }
}
