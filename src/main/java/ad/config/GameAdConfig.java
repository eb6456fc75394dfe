/*
 * Holds a game's ad configuration: a timestamp, an app key and a list of AdPlacement objects.
 * toJson writes them under adPlacements, lastTimestamp and appKey. applyJson rebuilds the list,
 * filling each placement through AdPlacement.applyJson. Unlike AdConfig, it uses the adPlacements
 * key and carries no global parameter block.
 */
package ad.config;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.request.JsonParser;

public final class GameAdConfig implements JsonParser<GameAdConfig> {
    public long lastTimestamp;
    /**
     * Starts as an empty list, so a new instance serializes to an empty array; applyJson replaces
     * this list rather than adding to it.
     */
    public ArrayList<AdPlacement> placements = new ArrayList<>();
    public String appKey;

    public final JSONObject toJson() {
        try {
            JSONObject jSONObject = new JSONObject();
            JSONArray arrays = new JSONArray();
            ArrayList<AdPlacement> arrayList = this.placements;
            // A null or empty list still writes an empty adPlacements array.
            if (arrayList != null && !arrayList.isEmpty()) {
                for (AdPlacement json : this.placements) {
                    arrays.put(json.toJson());
                }
            }
            jSONObject.put("adPlacements", arrays);
            jSONObject.put("lastTimestamp", this.lastTimestamp);
            // With org.json, a null appKey removes the key instead of storing null.
            jSONObject.put("appKey", this.appKey);
            return jSONObject;
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    @Override
    public final GameAdConfig parseJson(JSONObject jSONObject) {
        applyJson(jSONObject);
        return this;
    }

    public final void applyJson(JSONObject jSONObject) {
        // A null argument leaves all three fields unchanged, including any earlier placements.
        if (jSONObject != null) {
            this.lastTimestamp = jSONObject.optLong("lastTimestamp");
            this.appKey = jSONObject.optString("appKey");
            // The list is replaced even when the array is missing, so placements from an earlier
            // parse never carry over.
            this.placements = new ArrayList<>();
            JSONArray optJSONArray = jSONObject.optJSONArray("adPlacements");
            if (optJSONArray != null && optJSONArray.length() > 0) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    // Each array element becomes its own AdPlacement, added in array order.
                    JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                    AdPlacement adPlacement = new AdPlacement();
                    adPlacement.applyJson(optJSONObject);
                    this.placements.add(adPlacement);
                }
            }
        }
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
            return "GameAdCfg{}";
        }
        return json;
    }
}
