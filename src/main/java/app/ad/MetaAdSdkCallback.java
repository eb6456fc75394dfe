/*
 * Once the ad SDK reports a successful init, checks whether the splash holder at position 5 has a
 * cached ad in its placement store. If Bobtail rejects the local splash cache for that ad in this
 * application, the ad's provider is initialized again with a BobtailCacheInitCallback for that
 * item. A valid cache is only logged, and a failed SDK init is only logged.
 */
package app.ad;

import android.app.Application;

import aderror.MetaAdError;
import ad.config.AdItem;
import ad.config.AdPlacement;
import adsdk.MultiTypeAdSource;
import logging.Logger2;

import com.meta.android.bobtail.BobtailApi;
import com.meta.android.bobtail.BobtailSdkParam;

import adregistry.AdRegistry;

public final class MetaAdSdkCallback implements AdRegistry.InitListener {
    public final Application application;

    public MetaAdSdkCallback(Application application) {
        this.application = application;
    }

    @Override
    public void onFailed(MetaAdError metaAdError) {
        Logger2.tree.log("JerryAdManager MetaAdSdk onFailed " + metaAdError);
    }

    @Override
    public void onSuccess() {
        Logger2.tree.log("JerryAdManager MetaAdSdk onSuccess  " + BobtailSdkParam.oaid);
        MultiTypeAdSource multiTypeAdSource = AdManager.INSTANCE.getSplashAdHolder(5);
        AdPlacement placement = multiTypeAdSource.store.findById(multiTypeAdSource.sourceId);
        // A missing placement, or a placement without a cached ad, gives a null item and ends the
        // check below.
        AdItem adItem = placement != null ? placement.cacheAd : null;
        Logger2.tree.log("JerryAdManager adItem " + (adItem != null ? adItem.toJson().toString() : null));
        if (adItem == null) {
            return;
        }
        if (!BobtailApi.get().getRequestManager().validLocalSplashCacheAd(this.application, adItem.unitId)) {
            Logger2.tree.log("bobtail cache ad invalid " + adItem.unitId);
            AdRegistry.getInstance().initProvider(adItem.provider, new BobtailCacheInitCallback(adItem));
            return;
        }
        Logger2.tree.log("has bobtail cache ad " + adItem.unitId);
    }
}
