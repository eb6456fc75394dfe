/*
 * Holds the host app's name, package, version code and version name and channel, plus the SDK's
 * own version code and name, and turns them into JSON. setAll fills every field from PackageUtil
 * and SDKStatusUtils, so it has to run before either transact method if the output is to hold real
 * values rather than nulls and zeros. transact(Object) hands this object and a parent to
 * ReflectJsonSerializer. The no-argument transact builds a JSONObject by hand with fixed keys. The
 * two paths are independent, so editing one does not change the other.
 */
package com.meta.android.bobtail.common.net.internal.param.info;

import com.meta.android.bobtail.common.net.internal.JsonTransfer;
import com.meta.android.bobtail.common.net.internal.ReflectJsonSerializer;
import com.meta.android.bobtail.common.net.internal.param.BaseInfo;
import com.meta.android.bobtail.util.PackageUtil;
import com.meta.android.bobtail.util.SDKStatusUtils;
import com.meta.android.bobtail.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Case: app 信息描述：sdk 及上层app的信息
 * 
 */
public final class AppInfo extends BaseInfo implements JsonTransfer {

    private String appPackage;
    /**
     * Kept as long while sdkVersionCode is int; both are written to JSON as numbers, not strings.
     */
    private long appVersionCode;
    private String appVersionName;
    private String appName;
    private int sdkVersionCode;
    private String sdkVersionName;
    private String appChannel;

    public String getAppChannel() {
        return appChannel;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public long getAppVersionCode() {
        return appVersionCode;
    }

    public String getAppVersionName() {
        return this.appVersionName;
    }

    public int getSdkVersionCode() {
        return sdkVersionCode;
    }

    public String getSdkVersionName() {
        return sdkVersionName;
    }

    @Override
    public void setAll() {
        setAppName(PackageUtil.getAppName());
        setAppPackage(PackageUtil.getAppPackage());
        setAppVersionCode(PackageUtil.getAppVersionCode());
        setAppVersionName(PackageUtil.getAppVersionName());
        setAppChannel(PackageUtil.getAppChannel());
        setSdkVersionCode(SDKStatusUtils.getVersionCode());
        setSdkVersionName(SDKStatusUtils.getVersionName());
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public void setAppVersionCode(long appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setSdkVersionCode(int sdkVersionCode) {
        this.sdkVersionCode = sdkVersionCode;
    }

    public void setSdkVersionName(String sdkVersionName) {
        this.sdkVersionName = sdkVersionName;
    }

    @Override
    public final String transact(final Object parent) {
        // Does not go through the hand-built transact() below, so key names chosen there have no
        // effect on this output.
        return ReflectJsonSerializer.toJson(this, parent);
    }

    // 手动拼装json
    @Override
    public JSONObject transact() {
        // Every string field is passed through StringUtil.handleNullStr, while the two numeric
        // codes go in directly; the key strings here are what the receiver sees, so renaming one
        // changes the payload.
        JSONObject jo = new JSONObject();
        try {
            // app
            jo.put("appName", StringUtil.handleNullStr(this.appName));
            jo.put("appPackage", StringUtil.handleNullStr(this.appPackage));
            jo.put("appVersionCode", this.appVersionCode);
            jo.put("appVersionName", StringUtil.handleNullStr(this.appVersionName));
            jo.put("sdkVersionCode", this.sdkVersionCode);
            jo.put("sdkVersionName", StringUtil.handleNullStr(this.sdkVersionName));
            jo.put("appChannel", StringUtil.handleNullStr(this.appChannel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo;
    }
}
