/*
 * Turns a JSON object of ad tracking data into a flat string-keyed map held by the bean. fromJson
 * reads a fixed set of keys: most are arrays turned into string lists through parseStringArray,
 * and three are plain strings. The new map replaces whatever extra held before, and the same
 * instance is returned. toJsonObject yields null, so this bean is not written back as a JSON
 * object; the JSONArray overloads hand off to JsonHelper.
 */
package com.meta.android.bobtail.manager.bean.dsp;

import androidx.annotation.Keep;

import com.meta.android.bobtail.manager.bean.base.JsonTransact;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jsonutil.JsonHelper;

import org.json.JSONArray;
import org.json.JSONObject;

@Keep
public final class DspExtraBean implements JsonTransact, Serializable {
    /**
     * Pinned so Java serialization does not rely on a computed class fingerprint; writing only
     * succeeds if the map values are themselves Serializable, as the lists and strings put by
     * fromJson are.
     */
    private static final long serialVersionUID = -8165907500664290646L;
    /**
     * Values are keyed by their JSON names and are a List of String, null, or a String as fromJson
     * stores them; the map starts empty and is replaced whole, never merged.
     */
    private Map<String, Object> extra = new HashMap<>();

    public DspExtraBean() {
    }

    /**
     * Returns the held map itself, so a caller's changes show up in the bean.
     */
    public Map<String, Object> getExtra() {
        return extra;
    }

    /**
     * Stores the reference as given; passing null makes getExtra return null.
     */
    public void setExtra(Map<String, Object> extra) {
        this.extra = extra;
    }

    /**
     * Reads each index with optString into a new list. A missing array and an empty array both
     * yield null rather than an empty list, so a map reader cannot tell an absent key from "[]".
     * Example: ["a","b"] gives a two-element list, [] gives null.
     */
    private List<String> parseStringArray(JSONArray array) {
        if (array != null && array.length() > 0) {
            List<String> list = new ArrayList<>();
            int len = array.length();
            for (int i = 0; i < len; i++) {
                list.add(array.optString(i));
            }
            return list;
        }
        return null;
    }

    @Override
    public JSONObject toJsonObject() {
        // No JSON object form is built; callers always get null.
        return null;
    }

    @Override
    public DspExtraBean fromJson(JSONObject jsonObject) {
        // A null input returns a fresh empty bean and leaves this instance untouched; a non-null
        // input overwrites this instance and returns it.
        if (jsonObject != null) {
            // Every listed key is put even when the JSON lacks it, so the map always has the same
            // key set; absent arrays map to null and absent strings get optString's default.
            Map<String, Object> map = new HashMap<>();
            map.put("showMonitorUrlList", parseStringArray(jsonObject.optJSONArray("showMonitorUrlList")));
            map.put("clickMonitorUrlList", parseStringArray(jsonObject.optJSONArray("clickMonitorUrlList")));
            map.put("deeplinkMonitorUrlList", parseStringArray(jsonObject.optJSONArray("deeplinkMonitorUrlList")));
            map.put("deeplinkSuccessMonitorUrlList", parseStringArray(jsonObject.optJSONArray("deeplinkSuccessMonitorUrlList")));
            map.put("deeplinkFailMonitorUrlList", parseStringArray(jsonObject.optJSONArray("deeplinkFailMonitorUrlList")));
            map.put("adDownloadStartMonitorUrlList", parseStringArray(jsonObject.optJSONArray("adDownloadStartMonitorUrlList")));
            map.put("adDownloadEndMonitorUrlList", parseStringArray(jsonObject.optJSONArray("adDownloadEndMonitorUrlList")));
            map.put("appInstallStartMonitorUrlList", parseStringArray(jsonObject.optJSONArray("appInstallStartMonitorUrlList")));
            map.put("appInstallEndMonitorUrlList", parseStringArray(jsonObject.optJSONArray("appInstallEndMonitorUrlList")));
            map.put("appOpenMonitorUrlList", parseStringArray(jsonObject.optJSONArray("appOpenMonitorUrlList")));
            map.put("videoPlayStartMonitorUrlList", parseStringArray(jsonObject.optJSONArray("videoPlayStartMonitorUrlList")));
            map.put("videoPlay25PercentMonitorUrlList", parseStringArray(jsonObject.optJSONArray("videoPlay25PercentMonitorUrlList")));
            map.put("videoPlay50PercentMonitorUrlList", parseStringArray(jsonObject.optJSONArray("videoPlay50PercentMonitorUrlList")));
            map.put("videoPlay75PercentMonitorUrlList", parseStringArray(jsonObject.optJSONArray("videoPlay75PercentMonitorUrlList")));
            map.put("videoPlayEndMonitorUrlList", parseStringArray(jsonObject.optJSONArray("videoPlayEndMonitorUrlList")));
            map.put("adJumpMonitorUrlList", parseStringArray(jsonObject.optJSONArray("adJumpMonitorUrlList")));
            map.put("adCloseMonitorUrlList", parseStringArray(jsonObject.optJSONArray("adCloseMonitorUrlList")));
            // These three entries hold single strings, not lists, so readers must cast them
            // differently from the monitor URL lists.
            map.put("videoEndIconUrl", jsonObject.optString("videoEndIconUrl"));
            map.put("videoEndDesc", jsonObject.optString("videoEndDesc"));
            map.put("videoEndButtonUrl", jsonObject.optString("videoEndButtonUrl"));
            map.put("videoPausePlayMonitorUrlList", parseStringArray(jsonObject.optJSONArray("videoPausePlayMonitorUrlList")));
            map.put("videoResumePlayMonitorUrlList", parseStringArray(jsonObject.optJSONArray("videoResumePlayMonitorUrlList")));
            map.put("videoMutePlayMonitorUrlList", parseStringArray(jsonObject.optJSONArray("videoMutePlayMonitorUrlList")));
            map.put("videoExitMutePlayMonitorUrlList", parseStringArray(jsonObject.optJSONArray("videoExitMutePlayMonitorUrlList")));
            map.put("videoPlayErrorMonitorUrlList", parseStringArray(jsonObject.optJSONArray("videoPlayErrorMonitorUrlList")));
            map.put("videoFullscreenPlayMonitorUrlList", parseStringArray(jsonObject.optJSONArray("videoFullscreenPlayMonitorUrlList")));
            map.put("videoExitFullscreenPlayMonitorUrlList", parseStringArray(jsonObject.optJSONArray("videoExitFullscreenPlayMonitorUrlList")));
            map.put("startCardClickMonitorUrlList", parseStringArray(jsonObject.optJSONArray("startCardClickMonitorUrlList")));
            map.put("upscrollMonitorUrlList", parseStringArray(jsonObject.optJSONArray("upscrollMonitorUrlList")));
            map.put("downscrollMonitorUrlList", parseStringArray(jsonObject.optJSONArray("downscrollMonitorUrlList")));
            map.put("videoReplayMonitorUrlList", parseStringArray(jsonObject.optJSONArray("videoReplayMonitorUrlList")));
            // Replaces the map outright, so entries added earlier through setExtra or getExtra are
            // dropped.
            setExtra(map);
            return this;
        } else {
            return new DspExtraBean();
        }
    }

    @Override
    public final JSONArray toJsonArray() {
        // Array conversion is left entirely to JsonHelper with this bean as the subject.
        return JsonHelper.toJsonArray(this);
    }

    @Override
    public final Object fromJson(JSONArray json) {
        return JsonHelper.parseValue(this, json);
    }
}
