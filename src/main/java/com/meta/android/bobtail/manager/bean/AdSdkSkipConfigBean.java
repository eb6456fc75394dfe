/*
 * Holds a skip setting read from JSON: an int skip time and a flag for showing the end page.
 */
package com.meta.android.bobtail.manager.bean;

import androidx.annotation.Keep;

import org.json.JSONObject;

@Keep
public class AdSdkSkipConfigBean {

    private static final String JSON_KEY_SKIP_AD_TIME = "skipAdTime";
    /**
     * showEndPage is read from the "skipEndPage" key, not from a key matching its field name.
     */
    private static final String JSON_KEY_SHOW_END_PAGE = "skipEndPage";

    /**
     * Returns null for null input; a missing or unconvertible key leaves 0 or false through optInt
     * and optBoolean.
     */
    public static AdSdkSkipConfigBean fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        AdSdkSkipConfigBean adSdkSkipConfigBean = new AdSdkSkipConfigBean();
        adSdkSkipConfigBean.setShowEndPage(jsonObject.optBoolean(JSON_KEY_SHOW_END_PAGE));
        adSdkSkipConfigBean.setSkipAdTime(jsonObject.optInt(JSON_KEY_SKIP_AD_TIME));
        return adSdkSkipConfigBean;
    }

    private int skipAdTime;
    private boolean showEndPage;

    public int getSkipAdTime() {
        return skipAdTime;
    }

    public boolean isShowEndPage() {
        return showEndPage;
    }

    public void setShowEndPage(boolean showEndPage) {
        this.showEndPage = showEndPage;
    }

    public void setSkipAdTime(int skipAdTime) {
        this.skipAdTime = skipAdTime;
    }

    @Override
    public String toString() {
        return "AdSdkSkipConfigBean{" +
                "skipAdTime=" + skipAdTime +
                ", showEndPage=" + showEndPage +
                '}';
    }
}
