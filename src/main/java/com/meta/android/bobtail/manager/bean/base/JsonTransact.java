package com.meta.android.bobtail.manager.bean.base;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An ad bean that reads itself from the server's JSON and writes itself back (for the local
 * caches). fromJson returns the filled bean itself.
 */
public interface JsonTransact {

    Object fromJson(JSONObject jsonObject);

    JSONObject toJsonObject();

    Object fromJson(JSONArray jsonArray);

    JSONArray toJsonArray();
}
