/*
 * Fills a reporting Params object for one ad event. It merges caller extras, the ad's own fields
 * and the SDK version into one map. Then it copies over each entry whose key and value are both
 * non-null. Either the ad or the extras may be null.
 */
package adreport;

import com.meta.pandora.data.entity.Params;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import ad.config.AdInfo;
import lorveno.AbsMetaAd;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AdParamsFiller implements Function1<Params, Unit> {
    public final Map<String, Object> extras;
    public final AbsMetaAd adSource;

    public AdParamsFiller(AbsMetaAd absMetaAd, HashMap<String, Object> map) {
        this.extras = map;
        this.adSource = absMetaAd;
    }

    @Override
    public final Unit invoke(Params params) {
        // Later putAll calls overwrite earlier keys. An extra named ad_unit_id is replaced by the
        // ad's value; if that value is null, the entry is then dropped and the extra is lost.
        HashMap hashMap = new HashMap();
        Map<String, Object> map = this.extras;
        if (map != null) {
            hashMap.putAll(map);
        }
        AbsMetaAd absMetaAd = this.adSource;
        HashMap adParams;
        // Without an ad, or with an ad that has no config, only the extras and the SDK version are
        // reported.
        if (absMetaAd == null) {
            adParams = new HashMap(1);
        } else {
            AdInfo adInfo = absMetaAd.adInfo;
            adParams = adInfo == null ? new HashMap(1) : new AdInfoParams(adInfo, absMetaAd);
        }
        hashMap.putAll(adParams);
        // Added last, so sdk_version_code always wins over an extra of the same name.
        hashMap.putAll(new SdkVersionParams());
        // Only entries with both a key and a value are reported.
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                params.put((String) entry.getKey(), entry.getValue());
            }
        }
        return Unit.INSTANCE;
    }
}
