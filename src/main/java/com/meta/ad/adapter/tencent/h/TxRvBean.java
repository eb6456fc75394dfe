/*
 * Holds the video, text, deeplink and app fields of a reward-video ad parsed from JSON, and
 * flattens them into a string map. parseJson copies JSON keys into differently named fields and
 * builds the nested DataExt from "ext". getData then reads every declared field by reflection and
 * merges the DataExt fields into the same map under their own field names.
 */
package com.meta.ad.adapter.tencent.h;

import androidx.annotation.Keep;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @desc 腾讯激励视频数据实体类
 */
@Keep
public class TxRvBean {

    private String ad_video_url; // 视频地址
    private String app_title; // 广告标题
    private String app_des; // 广告描述
    private String button_text; // 按钮文字
    private String app_deeplink; // deeplink 链接
    /**
     * Null until setExt receives a non-null "ext" object; getData flattens its fields into the
     * outer map.
     */
    private DataExt tx_ext;


    /**
     * Keys are field names, not JSON keys. For example, parsing
     * {"txt":"Play","ext":{"appver":"1.2"}} yields app_title="Play", app_version="1.2" and "" for
     * every other field. Null values become "". A field that throws is printed and skipped: a
     * non-String value gives ClassCastException, and a null tx_ext makes the recursive getClass
     * fail, so a missing ext adds no keys. The top-level obj must be non-null, because its
     * getClass runs outside the try.
     */
    public static Map<String, String> getData(Object obj) {
        HashMap<String, String> data = new HashMap<>();
        // 获取对象对应类中的所有属性域
        Field[] fields = obj.getClass().getDeclaredFields();
        for (int i = 0, len = fields.length; i < len; i++) {
            try {
                // 对于每个属性，获取属性名
                Field varField = fields[i];
                varField.setAccessible(true); // 私有属性的话必须要设置这行；
                String varName = varField.getName();
                if (varName.equals("tx_ext")){
                    Map<String, String> map = getData(varField.get(obj));
                    data.putAll(map);
                }else {
                    String varValue = varField.get(obj) == null ? "" : (String) varField.get(obj);
                    data.put(varName, varValue);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        data.remove("tx_ext");
        return data;
    }


    public DataExt getTx_ext() {
        return tx_ext;
    }

    /**
     * optString returns "" for missing keys, so parsed fields hold "" rather than null. A null
     * jsonObject leaves every field unchanged. Returns this for chaining.
     */
    public TxRvBean parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            setVideo(jsonObject.optString("video"));
            setTxt(jsonObject.optString("txt"));
            setDesc(jsonObject.optString("desc"));
            setButton_txt(jsonObject.optString("button_txt"));
            setCustomized_invoke_url(jsonObject.optString("customized_invoke_url"));
            setExt(jsonObject.optJSONObject("ext"));
        }
        return this;
    }

    public void setButton_txt(String button_text) {
        this.button_text = button_text;
    }

    public void setCustomized_invoke_url(String app_deeplink) {
        this.app_deeplink = app_deeplink;
    }

    public void setDesc(String app_des) {
        this.app_des = app_des;
    }

    /**
     * A null argument keeps any existing tx_ext. A non-null one replaces it with a fresh DataExt,
     * using "" for any missing key.
     */
    public void setExt(JSONObject jsonObject) {
        if (jsonObject != null) {
            tx_ext = new DataExt();
            tx_ext.setApp_name(jsonObject.optString("appname"));
            tx_ext.setApp_ver(jsonObject.optString("appver"));
            tx_ext.setCreative_id(jsonObject.optString("creative_finger_print_productid"));
            tx_ext.setPackage_name(jsonObject.optString("packagename"));
            tx_ext.setApp_download_url(jsonObject.optString("pkgurl"));
        }
    }

    public void setTxt(String app_title) {
        this.app_title = app_title;
    }

    public void setVideo(String ad_video_url) {
        this.ad_video_url = ad_video_url;
    }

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
        private String app_name; // app 名称
        private String app_version; // app版本
        private String creative_id; // 创意 id
        private String app_pkg_name; // app 包名
        private String app_download_url; // 应用下载地址

        public void setApp_download_url(String app_download_url) {
            this.app_download_url = app_download_url;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public void setApp_ver(String app_version) {
            this.app_version = app_version;
        }

        public void setCreative_id(String creative_id) {
            this.creative_id = creative_id;
        }

        public void setPackage_name(String app_pkg_name) {
            this.app_pkg_name = app_pkg_name;
        }
    }

}
