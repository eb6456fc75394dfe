/*
 * Holds three preemption integers and maps them to and from a flat JSON object. Unlike its sibling
 * classes, it has no applyJson: parseJson does the reading itself and returns this instance.
 */
package ad.config;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.request.JsonParser;

public final class PreemptionConfig implements JsonParser {
    public int preemptionRound;
    public int preemptionGap;
    public int preemptionOffset;

    /**
     * All three values are always written, including zeros.
     */
    public final JSONObject toJson() {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("preemptionRound", this.preemptionRound);
            jSONObject.put("preemptionGap", this.preemptionGap);
            jSONObject.put("preemptionOffset", this.preemptionOffset);
            return jSONObject;
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    @Override
    public final Object parseJson(JSONObject jSONObject) {
        // A null argument leaves the fields as they were, so a new instance stays at 0. Missing
        // keys also read as 0.
        if (jSONObject != null) {
            this.preemptionRound = jSONObject.optInt("preemptionRound");
            this.preemptionGap = jSONObject.optInt("preemptionGap");
            this.preemptionOffset = jSONObject.optInt("preemptionOffset");
        }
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
            return "PreemptionConfig{}";
        }
        return json;
    }
}
