/*
 * Holds the shared ad parameters: a nested PreemptionConfig and two integer switches. toJson
 * writes them out, and applyJson reads them back, always building a new PreemptionConfig.
 */
package ad.config;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.request.JsonParser;

public final class AdParamConfig implements JsonParser {
    public PreemptionConfig preemptionConfig;
    public int personalizedStateToggle;
    public int adRequestType;

    public final JSONObject toJson() {
        try {
            JSONObject jSONObject = new JSONObject();
            PreemptionConfig preemptionConfig2 = this.preemptionConfig;
            // A null preemptionConfig is written as an empty object.
            jSONObject.put("preemptionConfig", preemptionConfig2 == null ? new JSONObject() : preemptionConfig2.toJson());
            jSONObject.put("personalizedStateToggle", this.personalizedStateToggle);
            jSONObject.put("adRequestType", this.adRequestType);
            return jSONObject;
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    public final void applyJson(JSONObject jSONObject) {
        // A null argument leaves everything unchanged, including a preemptionConfig that may still
        // be null.
        if (jSONObject != null) {
            PreemptionConfig preemptionConfig2 = new PreemptionConfig();
            // PreemptionConfig is filled through parseJson. When the key is missing, it receives
            // null and keeps all three values at 0.
            preemptionConfig2.parseJson(jSONObject.optJSONObject("preemptionConfig"));
            this.preemptionConfig = preemptionConfig2;
            // An absent personalizedStateToggle becomes 1 and an absent adRequestType becomes 2.
            // These differ from the 0 a plain optInt would give.
            this.personalizedStateToggle = jSONObject.optInt("personalizedStateToggle", 1);
            this.adRequestType = jSONObject.optInt("adRequestType", 2);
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
            return "AdParamConfig{}";
        }
        return json;
    }
}
