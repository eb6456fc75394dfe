/*
 * Holds the fields of a video ad read from a JSONObject and flattens them into a string map.
 * parseJson copies top-level JSON keys into differently named fields, and setExt fills a nested
 * DataExt from the "ext" object. getData then reads the declared fields by reflection and recurses
 * into tx_ext, so the ext fields sit at the top level beside the others. The map keys are the Java
 * field names, not the JSON keys.
 */
package com.meta.ad.adapter.gromore.h;

import androidx.annotation.Keep;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@Keep
public class TxRvBean {
    private String ad_video_url;
    private String app_title;
    private String app_des;
    private String button_text;
    private String app_deeplink;
    private DataExt tx_ext;

    @Override
    public String toString() {
        return "TxRvBean{" +
                "ad_video_url='" + ad_video_url + '\'' +
                ", app_title='" + app_title + '\'' +
                ", app_des='" + app_des + '\'' +
                ", button_text='" + button_text + '\'' +
                ", app_deeplink='" + app_deeplink + '\'' +
                ", tx_ext=" + tx_ext +
                '}';
    }

    @Keep
    public static class DataExt {
        private String app_name;
        private String app_pkg_name;
        private String app_version;
        private String creative_id;
        private String app_download_url;

        public void setApp_name(String appName) {
            this.app_name = appName;
        }

        public void setPackage_name(String packageName) {
            this.app_pkg_name = packageName;
        }

        public void setApp_ver(String ver) {
            this.app_version = ver;
        }

        public void setCreative_id(String creativeId) {
            this.creative_id = creativeId;
        }

        public void setApp_download_url(String downUrl) {
            this.app_download_url = downUrl;
        }
    }

    /**
     * Null input leaves the bean unchanged. Missing string keys become "" through optString, while
     * a missing "ext" leaves tx_ext as it was. Returns this so calls can be chained.
     */
    public TxRvBean parseJson(JSONObject jBean) {
        if (jBean != null) {
            setVideo(jBean.optString("video"));
            setTxt(jBean.optString("txt"));
            setDesc(jBean.optString("desc"));
            setButton_txt(jBean.optString("button_txt"));
            setCustomized_invoke_url(jBean.optString("customized_invoke_url"));
            setExt(jBean.optJSONObject("ext"));
        }
        return this;
    }


    public void setCustomized_invoke_url(String customized_invoke_url) {
        this.app_deeplink = customized_invoke_url;
    }

    public void setButton_txt(String button_txt) {
        this.button_text = button_txt;
    }

    public void setDesc(String desc) {
        this.app_des = desc;
    }

    public void setTxt(String txt) {
        this.app_title = txt;
    }

    public void setVideo(String video) {
        this.ad_video_url = video;
    }

    /**
     * A DataExt is created only when an ext object is given, so a null argument keeps any earlier
     * tx_ext.
     */
    public void setExt(JSONObject jObj) {
        if (jObj != null) {
            tx_ext = new DataExt();
            tx_ext.setApp_name(jObj.optString("appname"));
            tx_ext.setApp_download_url(jObj.optString("pkgurl"));
            tx_ext.setPackage_name(jObj.optString("packagename"));
            tx_ext.setApp_ver(jObj.optString("appver"));
            tx_ext.setCreative_id(jObj.optString("creative_finger_print_productid"));
        }
    }

    public DataExt getTx_ext() {
        return tx_ext;
    }

    /**
     * Each value is the field's String value, or "" when it is null. Example: a bean with
     * ad_video_url="v" and a tx_ext holding creative_id="c" gives a map with ad_video_url=v and
     * creative_id=c, along with the other fields.
     */
    public static Map<String, String> getData(Object o) {
        Map<String, String> data = new HashMap<>();
        Class<?> clazz = o.getClass();
        for (Field f : clazz.getDeclaredFields()) {
            try {
                f.setAccessible(true);
                String fn = f.getName();
                if (fn.equals("tx_ext")) {
                    // A null tx_ext makes the recursive call throw on getClass; the catch below
                    // logs the exception, so no ext keys are added.
                    data.putAll(TxRvBean.getData(f.get(o)));
                } else {
                    // The cast means every field read here must hold a String, or that field is
                    // skipped through the catch.
                    data.put(fn, f.get(o) == null ? "" : (String) f.get(o));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        data.remove("tx_ext");
        return data;
    }
}
