/*
 * Flattens an ad's config fields and its load tag into report keys, one entry per field, so the
 * map can be merged into event params.
 */
package adreport;

import android.text.TextUtils;

import java.util.HashMap;

import ad.config.AdInfo;
import lorveno.AbsMetaAd;

public final class AdInfoParams extends HashMap<String, Object> {
    public AdInfoParams(AdInfo adInfo, AbsMetaAd absMetaAd) {
        // Both arguments must be non-null. Values are stored as they are, nulls included, and
        // AdParamsFiller drops the null ones later.
        put("ad_provider", adInfo.provider);
        put("ad_unit_id", adInfo.unitId);
        put("ad_detail_unit_id", adInfo.detailUnitId);
        put("ad_type", adInfo.getType());
        put("ad_lib_type", adInfo.adLibType);
        put("ad_price", adInfo.price);
        put("pos", adInfo.pos);
        put("ad_type_3rd", adInfo.rank);
        put("ad_id", adInfo.uniqueId);
        // A null or empty tag becomes an empty string, so this key always has a value.
        put("ad_load_tag_id", !TextUtils.isEmpty(absMetaAd.loadTagId) ? absMetaAd.loadTagId : "");
    }
}
