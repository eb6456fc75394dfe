/*
 * Describes how the SDK is set up: app id, channel, version name and code, debug and notification
 * flags, and two device identifiers. A Builder collects the values, taking appId in its
 * constructor and the rest through chained setters. build copies every Builder field into a new
 * SdkConfig through private setters. A built SdkConfig exposes only getters, so its values cannot
 * change after construction, and later changes to the Builder do not reach configs that were
 * already built.
 */
package com.meta.android.bobtail.ads.api.param;

public class SdkConfig {
    private String appId;
    private String appChannel;
    private String appVersionName;
    /**
     * Boxed Long, so it stays null when setAppVersionCode is never called, and getAppVersionCode
     * can return null.
     */
    private Long appVersionCode;
    /**
     * Defaults to false unless Builder.debugMode(true) is called. showNotification defaults the
     * same way.
     */
    private boolean debugMode;
    private boolean showNotification;
    //设备标识
    private String oaid;
    private String smid;

    /**
     * Copies all eight Builder fields. If a field is added, it must be copied here and in toString
     * as well.
     */
    private SdkConfig(Builder builder) {
        setAppId(builder.appId);
        setAppChannel(builder.appChannel);
        setAppVersionName(builder.appVersionName);
        setAppVersionCode(builder.appVersionCode);
        debugMode(builder.debugMode);
        showNotification(builder.showNotification);
        setOaid(builder.oaid);
        setSmid(builder.smid);
    }

    private void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Private, and it shares its name with the Builder method, but it only stores the flag on this
     * instance.
     */
    private void debugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    private void showNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    private void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    private void setAppVersionCode(Long appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    private void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    private void setOaid(String oaid) {
        this.oaid = oaid;
    }

    private void setSmid(String smid) {
        this.smid = smid;
    }


    public static class Builder {
        /**
         * Final and set only by the constructor, so each Builder is tied to one appId. The value
         * is not checked, so null passes through to getAppId.
         */
        private final String appId;
        private String appChannel;
        private String appVersionName;
        private Long appVersionCode;
        private boolean debugMode;
        private boolean showNotification;
        //设备标识
        private String oaid;
        private String smid;


        /**
         * @param appId 应用 id
         */
        public Builder(String appId) {
            this.appId = appId;
        }

        /**
         * @param appChannel 渠道号
         * @return {@link Builder}
         */
        public Builder setAppChannel(String appChannel) {
            this.appChannel = appChannel;
            return this;
        }

        /**
         * @param appVersionCode 应用版本号
         * @return {@link Builder}
         */
        public Builder setAppVersionCode(Long appVersionCode) {
            // Null is accepted and clears an earlier code.
            this.appVersionCode = appVersionCode;
            return this;
        }

        /**
         * @param debugMode 调试模式
         * @return {@link Builder}
         */
        public Builder debugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        /**
         * @param appVersionName 应用版本名
         * @return {@link Builder}
         */
        public Builder setAppVersionName(String appVersionName) {
            this.appVersionName = appVersionName;
            return this;
        }

        /**
         * @param oaid oaid
         * @return {@link Builder}
         */
        public Builder setOaid(String oaid) {
            this.oaid = oaid;
            return this;
        }

        /**
         * @param smid Smid
         * @return {@link Builder}
         */
        public Builder setSmid(String smid) {
            this.smid = smid;
            return this;
        }

        /**
         * @param showNotification 是否显示广告相关的通知
         * @return {@link Builder}
         */
        public Builder showNotification(boolean showNotification) {
            this.showNotification = showNotification;
            return this;
        }

        /**
         * @return {@link SdkConfig}
         */
        public SdkConfig build() {
            // Each call creates a new SdkConfig. One Builder can therefore produce several configs
            // that differ, if setters are called between builds.
            return new SdkConfig(this);
        }

    }

    public String getAppChannel() {
        return appChannel;
    }

    public String getAppId() {
        return appId;
    }

    public Long getAppVersionCode() {
        return appVersionCode;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getOaid() {
        return oaid;
    }

    public String getSmid() {
        return smid;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    /**
     * Prints all eight fields, including oaid and smid. Null string fields print as 'null' inside
     * the quotes.
     */
    @Override
    public String toString() {
        return "SdkConfig{" +
                "appId='" + appId + '\'' +
                ", appChannel='" + appChannel + '\'' +
                ", appVersionName='" + appVersionName + '\'' +
                ", appVersionCode=" + appVersionCode +
                ", debugMode=" + debugMode +
                ", showNotification=" + showNotification +
                ", oaid='" + oaid + '\'' +
                ", smid='" + smid + '\'' +
                '}';
    }
}
