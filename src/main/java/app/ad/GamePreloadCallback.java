/*
 * Registers the ad ids of a loaded game config under adKey and does nothing else: no placements
 * are preloaded, and a failed load is ignored without logging.
 */
package app.ad;

import java.util.HashMap;

import aderror.MetaAdError;
import ad.config.GameAdConfig;
import app.deploy.AppDeployLoader;

public final class GamePreloadCallback implements AppDeployLoader.Callback2 {
    public final String adKey;

    public GamePreloadCallback(String adKey) {
        this.adKey = adKey;
    }

    @Override
    public void onFailure(MetaAdError metaAdError) {
    }

    @Override
    public void onSuccess(GameAdConfig gameAdConfig) {
        HashMap<String, Integer> adIds = AdIdRegistry.INSTANCE.getPrimaryIds();
        AdIdRegistry.INSTANCE.registerAdIds(this.adKey, gameAdConfig);
    }
}
