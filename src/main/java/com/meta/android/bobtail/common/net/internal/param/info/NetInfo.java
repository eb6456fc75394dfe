/*
 * Collects network details (a connection state code, operator code and name, local IP and MAC
 * address) and serializes them to JSON. setAll pulls all five from NetworkUtil and has to run
 * first, or strings stay null and the state stays 0. transact(Object) hands this object and a
 * parent to ReflectJsonSerializer. The no-argument transact writes fixed keys by hand, and two of
 * those keys differ from the field names.
 */
package com.meta.android.bobtail.common.net.internal.param.info;

import com.meta.android.bobtail.common.net.internal.JsonTransfer;
import com.meta.android.bobtail.common.net.internal.ReflectJsonSerializer;
import com.meta.android.bobtail.common.net.internal.param.BaseInfo;
import com.meta.android.bobtail.util.NetworkUtil;
import com.meta.android.bobtail.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Case: 网络信息描述：上传网络相关信息
 * 
 */
public final class NetInfo extends BaseInfo implements JsonTransfer {

    private String telOperator;
    private String telOperatorName;
    private String localMacAddress;
    private String localIpAddress;
    /**
     * Stored exactly as NetworkUtil.getNetworkState returns it; no meaning is assigned to its
     * values here.
     */
    private int networkState; // 网络状态

    public String getLocalIpAddress() {
        return localIpAddress;
    }

    public String getLocalMacAddress() {
        return localMacAddress;
    }

    public int getNetworkState() {
        return this.networkState;
    }

    public String getTelOperator() {
        return telOperator;
    }

    public String getTelOperatorName() {
        return telOperatorName;
    }

    @Override
    public void setAll() {
        setNetworkState(NetworkUtil.getNetworkState());
        setTelOperator(NetworkUtil.getTelOperator());
        setTelOperatorName(NetworkUtil.getTelOperatorName());
        setLocalIpAddress(NetworkUtil.getIpAddress(true));
        setLocalMacAddress(NetworkUtil.getMacAddress());
    }

    public void setLocalIpAddress(String localIpAddress) {
        this.localIpAddress = localIpAddress;
    }

    public void setLocalMacAddress(String localMacAddress) {
        this.localMacAddress = localMacAddress;
    }

    public void setNetworkState(int networkState) {
        this.networkState = networkState;
    }

    public void setTelOperator(String telOperator) {
        this.telOperator = telOperator;
    }

    public void setTelOperatorName(String telOperatorName) {
        this.telOperatorName = telOperatorName;
    }

    @Override
    public final String transact(final Object parent) {
        return ReflectJsonSerializer.toJson(this, parent);
    }

    // 手动拼装json
    @Override
    public JSONObject transact() {
        // The state code goes in as a number and strings pass through StringUtil.handleNullStr.
        // The address keys drop the "local" prefix: localIpAddress is written as "ipAddress" and
        // localMacAddress as "macAddress".
        JSONObject jo = new JSONObject();
        try {
            // net
            jo.put("networkState", this.networkState);
            jo.put("telOperator", StringUtil.handleNullStr(this.telOperator));
            jo.put("telOperatorName",
                    StringUtil.handleNullStr(this.telOperatorName));
            jo.put("ipAddress", StringUtil.handleNullStr(this.localIpAddress));
            jo.put("macAddress", StringUtil.handleNullStr(this.localMacAddress));
        } catch (JSONException e) {
            // The exception is only printed, and jo is returned with whatever keys were added
            // before it.
            e.printStackTrace();
        }
        return jo;
    }
}
