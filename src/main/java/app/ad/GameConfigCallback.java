/*
 * When a game's ad config arrives, registers its ad ids under gameId. It then walks the placements
 * and queues preloads for those with adLibType 1: videoType 1 goes through the rewarded holder and
 * videoType 2 through the full-screen holder, each keyed by the placement's pos. Each preload is
 * posted to the main thread as a show task bound to the stored activity. A failed load is only
 * logged.
 */
package app.ad;

import android.app.Activity;

import java.util.HashMap;
import java.util.Iterator;

import ad.config.AdPlacement;
import ad.config.GameAdConfig;
import ads.bidding.AdLoader2;
import adsdk.MultiAdLoader;
import adsdk.ShowMultiAdTask;
import adsdk.ShowSingleAdTask;
import adsdk.SingleAdLoader;
import aderror.MetaAdError;
import app.deploy.AppDeployLoader;
import installation.MainThreadRunner;
import logging.Logger2;

public final class GameConfigCallback implements AppDeployLoader.Callback2 {
    public final Activity activity;
    public final String gameId;

    public GameConfigCallback(Activity activity, String gameId) {
        this.gameId = gameId;
        this.activity = activity;
    }

    @Override
    public void onSuccess(GameAdConfig gameAdConfig) {
        Logger2.tree.log("preloadGameConfigAd onSuccess");
        HashMap<String, Integer> adIds = AdIdRegistry.INSTANCE.getPrimaryIds();
        AdIdRegistry.INSTANCE.registerAdIds(this.gameId, gameAdConfig);
        // True only when the config and its placements are non-null and the list has at least one
        // entry, so a null list and an empty list both skip the loop.
        boolean hasPlacements = gameAdConfig != null && (gameAdConfig.placements == null || !gameAdConfig.placements.isEmpty()) && gameAdConfig.placements != null;
        if (hasPlacements) {
            Iterator<AdPlacement> iterator = gameAdConfig.placements.iterator();
            while (iterator.hasNext()) {
                AdPlacement next = iterator.next();
                int pos = next.pos;
                if (next.adLibType == 1) {
                    boolean shouldPreload = true;
                    if (next.videoType == 1) {
                        // The preload is dropped only when all three checks say no. For example,
                        // if the range check fails but the rewarded control listener accepts pos,
                        // the preload still runs.
                        if (!AdManager.INSTANCE.getAdCtrlTypeListener().isInRange(1, pos) && !AdManager.INSTANCE.getGameRewardedAdControlListener().onAction(pos) && !AdManager.INSTANCE.getAdCtrlTypeListener().isSupported(this.gameId)) {
                            shouldPreload = false;
                        }
                        if (shouldPreload) {
                            MultiAdLoader multiTypeAdSource = AdManager.INSTANCE.getRewardedAdHolder(pos);
                            multiTypeAdSource.listener = null;
                            AdLoader2 adLoader = multiTypeAdSource.loader;
                            adLoader.listener = null;
                            // 60000 ms gives the loader a 60-second limit for this preload.
                            adLoader.setLoadTimeout(60000L);
                            MainThreadRunner.post(new ShowMultiAdTask(multiTypeAdSource, 1, this.activity));
                        }
                    } else if (next.videoType == 2) {
                        // This uses the same rule as the rewarded branch, with the full-screen
                        // control listener as the middle check.
                        if (!AdManager.INSTANCE.getAdCtrlTypeListener().isInRange(1, pos) && !AdManager.INSTANCE.getGameFsAdControlListener().onAction(pos) && !AdManager.INSTANCE.getAdCtrlTypeListener().isSupported(this.gameId)) {
                            shouldPreload = false;
                        }
                        if (shouldPreload) {
                            SingleAdLoader fullscreenAdHolder = AdManager.INSTANCE.getFullscreenAdHolder(pos);
                            fullscreenAdHolder.listener = null;
                            AdLoader2 adLoader2 = fullscreenAdHolder.loader;
                            adLoader2.listener = null;
                            adLoader2.setLoadTimeout(60000L);
                            MainThreadRunner.post(new ShowSingleAdTask(fullscreenAdHolder, 1, this.activity));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(MetaAdError metaAdError) {
        Logger2.tree.log("JerryAdManager onFailed  " + metaAdError);
    }
}
