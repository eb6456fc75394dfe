/*
 * Holds the parameters of one ad request in an immutable-looking value that only the nested
 * Builder can fill. Each Builder setter goes through a private static setter that writes the field
 * directly. build returns the Builder's single instance rather than a copy, so a Builder used
 * again after build changes the object it already returned. Fields that are never set keep their
 * Java defaults: null, 0 or false.
 */
package com.meta.android.bobtail.ads.api.param;

import org.json.JSONObject;

public final class AdRequestParam {

    /**
     * 预览参数
     */
    private String createId;

    /**
     * 广告位 id
     */
    private String unitId;

    /**
     * 用户 id
     */
    private String uid;

    /**
     * 可接受的 view 的宽度
     */
    private int expressWith;

    /**
     * 可接受的 view 的高度
     */
    private int expressHeight;

    /**
     * Set only when a non-null JSONObject is passed to Builder.setTTInfo. It is stored by
     * reference, so later edits to that object show through getTTInfo.
     */
    private JSONObject ttInfo;

    /**
     * 是否缓存广告.
     */
    private boolean isCacheAd;

    /**
     * Private so that instances come only from Builder.
     */
    private AdRequestParam() {
    }

    public String getCreateId() {
        return createId;
    }

    public int getExpressHeight() {
        return expressHeight;
    }

    public int getExpressWith() {
        return expressWith;
    }

    public JSONObject getTTInfo() {
        return ttInfo;
    }

    public String getUid() {
        return uid;
    }

    public boolean isCacheAd() {
        return isCacheAd;
    }

    public String getUnitId() {
        return unitId;
    }

    public static class Builder {

        /**
         * One Builder wraps exactly one AdRequestParam. Each build call returns that same object,
         * so two build calls on one Builder yield the same reference.
         */
        private final AdRequestParam param = new AdRequestParam();

        public AdRequestParam build() {
            return param;
        }

        /**
         * @param isCacheAd 是否缓存广告
         * @return this
         */
        public Builder setCacheAd(boolean isCacheAd) {
            // The outer class's private static setters are reachable here because Builder is
            // nested, which keeps the fields without public setters.
            AdRequestParam.setCacheAd(param, isCacheAd);
            return this;
        }

        /**
         * @param expressWith   可接受的 view 的宽度
         * @param expressHeight 可接受的 view 的高度
         * @return this
         */
        public Builder setExpressViewAcceptedSize(int expressWith, int expressHeight) {
            // Both sizes are written as given. Zero or negative values are not rejected.
            AdRequestParam.setExpressHeight(param, expressHeight);
            AdRequestParam.setExpressWith(param, expressWith);
            return this;
        }

        /**
         * @param createId 预览参数
         * @return this
         */
        public Builder setPreview(String createId) {
            // A null createId is ignored, so an id set earlier is kept. A second non-null call
            // overwrites it.
            if (createId != null) {
                AdRequestParam.setCreateId(param, createId);
            }
            return this;
        }

        public Builder setTTInfo(JSONObject ttInfo) {
            // As with setPreview, a null argument leaves any earlier value in place.
            if (ttInfo != null) {
                AdRequestParam.setTTInfo(param, ttInfo);
            }
            return this;
        }

        /**
         * Unlike setPreview and setTTInfo, null is stored here, which clears an earlier uid.
         */
        public Builder setUid(String uid) {
            AdRequestParam.setUid(param, uid);
            return this;
        }

        public Builder setUnitId(String unitId) {
            AdRequestParam.setUnitId(param, unitId);
            return this;
        }
    }

    private static void setCacheAd(AdRequestParam param, boolean isCacheAd) {
        param.isCacheAd = isCacheAd;
    }

    private static void setCreateId(AdRequestParam param, String createId) {
        param.createId = createId;
    }

    private static void setExpressHeight(AdRequestParam param, int expressHeight) {
        param.expressHeight = expressHeight;
    }

    private static void setExpressWith(AdRequestParam param, int expressWith) {
        param.expressWith = expressWith;
    }

    private static void setTTInfo(AdRequestParam param, JSONObject ttInfo) {
        param.ttInfo = ttInfo;
    }

    private static void setUid(AdRequestParam param, String uid) {
        param.uid = uid;
    }

    private static void setUnitId(AdRequestParam param, String unitId) {
        param.unitId = unitId;
    }
}
