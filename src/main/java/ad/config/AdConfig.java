/*
 * Holds an ad configuration and converts it to and from org.json objects. toJson builds a tree
 * holding a timestamp, an array of placements and a global parameter block. applyJson rebuilds
 * each nested object by creating it and calling that child's own applyJson. parseJson forwards to
 * applyJson and returns this same instance, so the parsed result is the object whose fields were
 * overwritten. toString prints the JSON text.
 */
package ad.config;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.request.JsonParser;

public final class AdConfig implements JsonParser<AdConfig> {
    public long lastTimestamp;
    public List<AdPlacement> placements;
    public GlobalParameter globalParameter;

    public final JSONObject toJson() {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("lastTimestamp", this.lastTimestamp);
            List<AdPlacement> list = this.placements;
            JSONArray jSONArray = new JSONArray();
            // A null or empty list still produces an empty array, so the adPlacementList key is
            // written even when there are no placements.
            if (list != null && list.size() > 0) {
                for (AdPlacement adPlacement : list) {
                    jSONArray.put(adPlacement.toJson());
                }
            }
            jSONObject.put("adPlacementList", jSONArray);
            GlobalParameter globalParameter2 = this.globalParameter;
            // A null globalParameter is written as an empty object rather than left out.
            jSONObject.put("globalParameter", globalParameter2 == null ? new JSONObject() : globalParameter2.toJson());
            return jSONObject;
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    public final void applyJson(JSONObject jSONObject) {
        // A null argument leaves every field unchanged. Otherwise placements and globalParameter
        // are replaced by newly built objects, not merged into the old ones.
        if (jSONObject != null) {
            this.lastTimestamp = jSONObject.optLong("lastTimestamp");
            JSONArray optJSONArray = jSONObject.optJSONArray("adPlacementList");
            ArrayList arrayList = new ArrayList();
            if (optJSONArray != null && optJSONArray.length() > 0) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    AdPlacement adPlacement = new AdPlacement();
                    adPlacement.applyJson(optJSONArray.optJSONObject(i));
                    arrayList.add(adPlacement);
                }
            }
            this.placements = arrayList;
            GlobalParameter globalParameter2 = new GlobalParameter();
            // A missing globalParameter key passes null, which GlobalParameter.applyJson ignores,
            // so the result is a GlobalParameter whose fields are still null.
            globalParameter2.applyJson(jSONObject.optJSONObject("globalParameter"));
            this.globalParameter = globalParameter2;
        }
    }

    @Override
    public final AdConfig parseJson(JSONObject jSONObject) {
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
            return "AdConfig{}";
        }
        return json;
    }
}
