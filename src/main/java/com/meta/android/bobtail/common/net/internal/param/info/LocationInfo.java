package com.meta.android.bobtail.common.net.internal.param.info;

import com.meta.android.bobtail.common.net.internal.JsonTransfer;
import com.meta.android.bobtail.common.net.internal.ReflectJsonSerializer;
import com.meta.android.bobtail.common.net.internal.param.BaseInfo;
import com.meta.android.bobtail.util.LocationUtil;
import com.meta.android.bobtail.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 位置信息：上传最近一次定位的经纬度（LocationUtil 的缓存值，无定位时为空串）
 */
public final class LocationInfo extends BaseInfo implements JsonTransfer {

    private String longitude;
    private String latitude;

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    @Override
    public void setAll() {
        setLongitude(LocationUtil.getLongitudeStr());
        setLatitude(LocationUtil.getLatitudeStr());
    }

    @Override
    public final String transact(final Object parent) {
        return ReflectJsonSerializer.toJson(this, parent);
    }

    @Override
    public JSONObject transact() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("longitude", StringUtil.handleNullStr(this.longitude));
            jo.put("latitude", StringUtil.handleNullStr(this.latitude));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo;
    }
}
