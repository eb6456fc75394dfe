/*
 * Groups the shared AdParamConfig with a list of ProviderConfig entries and maps both to and from
 * JSON. applyJson builds a new AdParamConfig and a new provider list, filling each child through
 * its own applyJson. It stores the list as a CopyOnWriteArrayList.
 */
package ad.config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.request.JsonParser;

public final class GlobalParameter implements JsonParser {
    public AdParamConfig adConfig;
    public List<ProviderConfig> adProviderList;

    public final JSONObject toJson() {
        try {
            JSONObject jSONObject = new JSONObject();
            AdParamConfig adParamConfig = this.adConfig;
            // A null adConfig is written as an empty object.
            jSONObject.put("adConfig", adParamConfig == null ? new JSONObject() : adParamConfig.toJson());
            List<ProviderConfig> list = this.adProviderList;
            JSONArray jSONArray = new JSONArray();
            // A null or empty provider list writes an empty adProviderList array.
            if (list != null && list.size() > 0) {
                for (ProviderConfig json : list) {
                    jSONArray.put(json.toJson());
                }
            }
            jSONObject.put("adProviderList", jSONArray);
            return jSONObject;
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    public final void applyJson(JSONObject jSONObject) {
        // A null argument leaves both fields unchanged.
        if (jSONObject != null) {
            AdParamConfig adParamConfig = new AdParamConfig();
            // A missing adConfig key passes null, which AdParamConfig.applyJson ignores. adConfig
            // then holds a new instance with personalizedStateToggle and adRequestType at 0, not
            // the JSON defaults of 1 and 2.
            adParamConfig.applyJson(jSONObject.optJSONObject("adConfig"));
            this.adConfig = adParamConfig;
            JSONArray optJSONArray = jSONObject.optJSONArray("adProviderList");
            // Iterating a CopyOnWriteArrayList works over a snapshot, so readers of adProviderList
            // do not get ConcurrentModificationException if entries are added during iteration.
            CopyOnWriteArrayList copyOnWriteArrayList = new CopyOnWriteArrayList();
            if (optJSONArray != null && optJSONArray.length() > 0) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    ProviderConfig providerConfig = new ProviderConfig();
                    providerConfig.applyJson(optJSONArray.optJSONObject(i));
                    copyOnWriteArrayList.add(providerConfig);
                }
            }
            // The list is assigned only after it is fully built, so readers see either the old
            // list or the complete new one.
            this.adProviderList = copyOnWriteArrayList;
        }
    }

    @Override
    public final Object parseJson(JSONObject jSONObject) {
        applyJson(jSONObject);
        return this;
    }

    @Override
    public final String toString() {
        String json = "";
        try {
            json = toJson().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (json.isEmpty()) {
            return "GlobalParameter{}";
        }
        return json;
    }
}
