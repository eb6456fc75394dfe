/*
 * Carries one ad unit entry (unit id, provider, price, bidding and timing values) and maps it to
 * and from a flat JSON object with one key per field. AdPlacement builds its serial, parallel,
 * bidding and cached entries by creating an AdItem for each JSON element and calling applyJson on
 * it. parseJson does the same as applyJson and returns this instance.
 */
package ad.config;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.request.JsonParser;

/**
 * The raw JsonParser type is used here, so parseJson is declared to return Object rather than
 * AdItem.
 */
public final class AdItem implements JsonParser {
    public String unitId;
    public int type;
    public String provider;
    public int price;
    public String extra;
    public int biddingType;
    public long requestLimitTime;
    public int adInterval;
    public int floorPrice;

    public final JSONObject toJson() {
        try {
            JSONObject jSONObject = new JSONObject();
            // org.json's put with a null value removes the key, so a null unitId, provider or
            // extra is left out of the output.
            jSONObject.put("unitId", this.unitId);
            jSONObject.put("type", this.type);
            jSONObject.put("provider", this.provider);
            jSONObject.put("price", this.price);
            jSONObject.put("extra", this.extra);
            jSONObject.put("biddingType", this.biddingType);
            jSONObject.put("requestLimitTime", this.requestLimitTime);
            jSONObject.put("adInterval", this.adInterval);
            jSONObject.put("floorPrice", this.floorPrice);
            return jSONObject;
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    public final void applyJson(JSONObject jSONObject) {
        // A null argument leaves all fields as they were. Missing keys overwrite earlier values
        // with an empty string for text fields and 0 for numeric fields.
        if (jSONObject != null) {
            this.unitId = jSONObject.optString("unitId");
            this.type = jSONObject.optInt("type");
            this.provider = jSONObject.optString("provider");
            this.price = jSONObject.optInt("price");
            this.extra = jSONObject.optString("extra");
            this.biddingType = jSONObject.optInt("biddingType");
            this.requestLimitTime = jSONObject.optLong("requestLimitTime");
            this.adInterval = jSONObject.optInt("adInterval");
            // The explicit 0 default is the same as optInt's own default, so an absent floorPrice
            // reads as 0.
            this.floorPrice = jSONObject.optInt("floorPrice", 0);
        }
    }

    public int getType() {
        return this.type;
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
            return "AdItem{}";
        }
        return json;
    }
}
