/*
 * Holds one ad provider's settings: the provider name, app key, expiry, frequency limits and a
 * personalization state. It maps them to and from a flat JSON object, and parseJson forwards to
 * applyJson.
 */
package ad.config;

import org.json.JSONObject;

import app.net.request.JsonParser;

public final class ProviderConfig implements JsonParser {
    public String provider;
    public String appUniqueKey;
    public int expireTime;
    public int frequencyCap;
    public int frequencyTime;
    /**
     * Starts at 1, the same value applyJson uses when the key is absent, so new instances and
     * instances parsed without the key agree.
     */
    public int personalizedState = 1;

    public final JSONObject toJson() {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("provider", this.provider);
            jSONObject.put("appUniqueKey", this.appUniqueKey);
            jSONObject.put("expireTime", this.expireTime);
            jSONObject.put("frequencyCap", this.frequencyCap);
            jSONObject.put("frequencyTime", this.frequencyTime);
            jSONObject.put("personalizedState", this.personalizedState);
            return jSONObject;
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    /**
     * The argument must be non-null because it is used without a check. Missing string keys become
     * empty strings and missing numbers become 0, except personalizedState.
     */
    public final void applyJson(JSONObject jSONObject) {
        this.provider = jSONObject.optString("provider");
        this.appUniqueKey = jSONObject.optString("appUniqueKey");
        this.expireTime = jSONObject.optInt("expireTime");
        this.frequencyCap = jSONObject.optInt("frequencyCap");
        this.frequencyTime = jSONObject.optInt("frequencyTime");
        this.personalizedState = jSONObject.optInt("personalizedState", 1);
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
            return "AdPlacement{}";
        }
        return json;
    }
}
