/*
 * Describes one ad placement. It holds the library type and position, preload and cache settings,
 * three AdItem lists (serial, parallel, bidding), an optional cached AdItem, and tuning values for
 * rounds, parallel loading and timeouts. toJson and applyJson map these fields to JSON keys, using
 * the static helpers toJsonArray and itemsFromJson for the three lists. When reading, applyJson
 * supplies defaults for most numeric keys. AdConfig and GameAdConfig create one AdPlacement for
 * each array element and call applyJson on it.
 */
package ad.config;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.request.JsonParser;

public final class AdPlacement implements JsonParser {
    public int adLibType;
    public int pos;
    public String preload;
    public int cachePool;
    public AdItem cacheAd;
    public List<AdItem> serialList;
    public List<AdItem> parallelList;
    public List<AdItem> biddingList;
    public int parallelCount;
    public int maxExtraRound;
    public int roundGapInMillisecond;
    public int adInterval;
    public int videoType;
    public int biddingTimeOut;
    public int loadResultTarget;
    /**
     * Starts at 0, the same value applyJson assigns when requestModel is absent.
     */
    public int requestModel = 0;
    public int onceParallelTimeout;
    public int roundLoadTimeout;
    public int rtParallelCount;
    public int rtParallelRequestModel;
    public int rtOnceParallelTimeout;
    public int rtBiddingTimeout;

    /**
     * A null or empty list produces an empty JSONArray, so toJson writes all three list keys even
     * when they hold no items.
     */
    public static JSONArray toJsonArray(List<AdItem> list) {
        JSONArray jSONArray = new JSONArray();
        if (list != null && list.size() > 0) {
            for (AdItem json : list) {
                jSONArray.put(json.toJson());
            }
        }
        return jSONArray;
    }

    /**
     * Always returns a new list, possibly empty, with one AdItem per array element in order. A
     * non-object element passes null to AdItem.applyJson, which ignores it, so that slot holds an
     * AdItem with default fields.
     */
    public static ArrayList<AdItem> itemsFromJson(JSONArray jSONArray) {
        ArrayList<AdItem> arrayList = new ArrayList<>();
        if (jSONArray != null && jSONArray.length() > 0) {
            for (int i = 0; i < jSONArray.length(); i++) {
                AdItem adItem = new AdItem();
                adItem.applyJson(jSONArray.optJSONObject(i));
                arrayList.add(adItem);
            }
        }
        return arrayList;
    }

    public final JSONObject toJson() {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("adLibType", this.adLibType);
            jSONObject.put("pos", this.pos);
            jSONObject.put("preload", this.preload);
            jSONObject.put("cachePool", this.cachePool);
            jSONObject.put("serialList", toJsonArray(this.serialList));
            jSONObject.put("parallelList", toJsonArray(this.parallelList));
            jSONObject.put("biddingList", toJsonArray(this.biddingList));
            jSONObject.put("parallelCount", this.parallelCount);
            jSONObject.put("maxExtraRound", this.maxExtraRound);
            jSONObject.put("roundGapInMillisecond", this.roundGapInMillisecond);
            jSONObject.put("adInterval", this.adInterval);
            jSONObject.put("videoType", this.videoType);
            jSONObject.put("biddingTimeOut", this.biddingTimeOut);
            jSONObject.put("loadResultTarget", this.loadResultTarget);
            jSONObject.put("requestModel", this.requestModel);
            jSONObject.put("onceParallelTimeout", this.onceParallelTimeout);
            jSONObject.put("roundLoadTimeout", this.roundLoadTimeout);
            jSONObject.put("rtParallelRequestModel", this.rtParallelRequestModel);
            jSONObject.put("rtParallelCount", this.rtParallelCount);
            // There is no rtWaterfallTimeout field; the value written under that key is
            // roundLoadTimeout.
            jSONObject.put("rtWaterfallTimeout", this.roundLoadTimeout);
            jSONObject.put("rtOnceParallelTimeout", this.rtOnceParallelTimeout);
            jSONObject.put("rtBiddingTimeout", this.rtBiddingTimeout);
            // rtRequestCount and rtRequestInterval are always written as 0, and applyJson does not
            // read them back.
            jSONObject.put("rtRequestCount", 0);
            jSONObject.put("rtRequestInterval", 0);
            // cacheAd is written only when it is set. This matches applyJson, which creates it
            // only when the key holds an object.
            AdItem adItem = this.cacheAd;
            if (adItem != null) {
                jSONObject.put("cacheAd", adItem.toJson());
            }
            return jSONObject;
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    /**
     * The argument must be non-null because it is used without a check. Every field except cacheAd
     * is overwritten, whether or not its key is present.
     */
    public final void applyJson(JSONObject jSONObject) {
        this.adLibType = jSONObject.optInt("adLibType");
        this.pos = jSONObject.optInt("pos");
        // Absent keys fall back to preload "initiative" and cachePool 1.
        this.preload = jSONObject.optString("preload", "initiative");
        this.cachePool = jSONObject.optInt("cachePool", 1);
        // Each list is rebuilt from scratch. A missing or non-array key gives an empty list, never
        // null.
        this.serialList = itemsFromJson(jSONObject.optJSONArray("serialList"));
        this.parallelList = itemsFromJson(jSONObject.optJSONArray("parallelList"));
        this.biddingList = itemsFromJson(jSONObject.optJSONArray("biddingList"));
        // Absent keys fall back to fixed defaults, for example maxExtraRound 1,
        // roundGapInMillisecond 3000 and adInterval 60. videoType and loadResultTarget have no
        // default and read as 0.
        this.maxExtraRound = jSONObject.optInt("maxExtraRound", 1);
        this.roundGapInMillisecond = jSONObject.optInt("roundGapInMillisecond", 3000);
        this.adInterval = jSONObject.optInt("adInterval", 60);
        this.videoType = jSONObject.optInt("videoType");
        this.loadResultTarget = jSONObject.optInt("loadResultTarget");
        this.parallelCount = jSONObject.optInt("parallelCount", 1);
        // The key is spelled biddingTimeOut, with a capital O, both here and in toJson; changing
        // one spelling alone would break the round trip.
        this.biddingTimeOut = jSONObject.optInt("biddingTimeOut", 2000);
        this.requestModel = jSONObject.optInt("requestModel", 0);
        this.onceParallelTimeout = jSONObject.optInt("onceParallelTimeout", 1000);
        // roundLoadTimeout defaults to 30000; the other timeouts default to 1000 or 2000, as
        // shown.
        this.roundLoadTimeout = jSONObject.optInt("roundLoadTimeout", 30000);
        this.rtParallelCount = jSONObject.optInt("rtParallelCount", 1);
        this.rtBiddingTimeout = jSONObject.optInt("rtBiddingTimeout", 2000);
        this.rtParallelRequestModel = jSONObject.optInt("rtParallelRequestModel", 0);
        this.rtOnceParallelTimeout = jSONObject.optInt("rtOnceParallelTimeout", 1000);
        jSONObject.optInt("rtWaterfallTimeout", 30000);
        JSONObject optJSONObject = jSONObject.optJSONObject("cacheAd");
        // A cached item exists only when cacheAd holds a JSON object. Otherwise any previous
        // cacheAd is cleared to null.
        this.cacheAd = optJSONObject != null ? new AdItem() : null;
        AdItem adItem = this.cacheAd;
        if (adItem != null) {
            adItem.applyJson(optJSONObject);
        }
    }

    /**
     * Returns this same instance after applyJson, so it has the same requirement of a non-null
     * argument.
     */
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
