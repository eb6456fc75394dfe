/*
 * Handles the end of a bidding round by working out a price threshold and choosing the next step.
 * The threshold starts at 0. When any ad loaded, it takes the price of the first bidding ad in the
 * pool that matches this position and posId. It is then raised to the first candidate's
 * floorPrice. In the bidding-only mode, the pool alone decides success or failure. Otherwise, a
 * timeout with no parallel items fails, and anything else continues through loader.loadTasks with
 * the threshold.
 */
package ads.bidding;

import ad.config.AdItem;
import ad.config.AdPlacement;
import lorveno.AbsMetaAd;
import adsdk.AdPoolManager;
import adsdk.AdSource;
import android.app.Activity;
import android.text.TextUtils;
import aderror.MetaAdError;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 竞价完成回调
 */
public final class BiddingFinishCallback implements AdLoader.FinishCallback {

    public final int adPosition;
    public final String posId;
    public final AdPlacement config;
    public final Activity activity;
    public final AdLoader2 loader;

    public BiddingFinishCallback(AdLoader2 loader, Activity activity, int adPosition,
                          String posId, AdPlacement config) {
        this.loader = loader;
        this.activity = activity;
        this.adPosition = adPosition;
        this.posId = posId;
        this.config = config;
    }

    @Override
    public void onFinished(int totalNum, boolean timeout) {
        Activity activity = this.activity;
        int adPosition = this.adPosition;
        String posId = this.posId;
        new StringBuilder("loadBiddingFinished onlyLoadBiddingAd =").append(loader.fallbackOnEmpty)
                .append("pos =").append(loader.getPos());
        float maxPrice = 0f;
        boolean hasFilled = totalNum > 0;
        final AdPoolManager adPool = loader.adPool;
        if (hasFilled) {
            int pos = loader.getPos();
            AdSource posProvider = loader.posProvider;
            int mode = posProvider.getPriority();
            HashSet filter = posProvider.getSupportedTypes();
            // 取本位置可用的竞价广告价格
            for (AbsMetaAd ad : adPool.adList) {
                // Takes the first match in pool order and stops; loadTagId equal to posId ties the
                // ad to loads made for this position.
                if (AdPoolManager.matches(pos, mode, filter, ad) && AdPoolManager.isExpired(ad) && ad.adInfo.isBidding && TextUtils.equals(posId, ad.loadTagId)) {
                    maxPrice = ad.adInfo.price;
                    break;
                }
            }
            new StringBuilder("biddingMaxPrice is ").append(maxPrice);
        }
        if (loader.candidateList != null && loader.candidateList.size() > 0) {
            // Example: a pool price of 2.5 and a first floorPrice of 3 give 3.0.
            maxPrice = Math.max(maxPrice, loader.candidateList.get(0).floorPrice);
            new StringBuilder("floorMaxPrice is ").append(loader.candidateList.get(0).floorPrice);
        }
        new StringBuilder("MaxPrice is ").append(maxPrice);
        loader.getPos();
        if (loader.fallbackOnEmpty) {// 仅限竞价分支
            loader.getPos();
            final boolean hasValid = adPool.hasValidAd(posId);
            if (hasValid) {
                loader.getPos();
                // 有可用广告，回调成功
                loader.callLoadSuccess();
            } else {
                loader.getPos();
                loader.callLoadFailed(MetaAdError.LOAD_NO_AD_RETURN);
                // Bidding ads stored under this posId are removed after the failure is reported.
                loader.removeBiddingAds(posId);
            }
            return;
        }
        List<AdItem> parallelList = new ArrayList<>();
        AdPlacement config = this.config;
        // 并行控制
        List<AdItem> listItems = config.parallelList;
        if (listItems != null && listItems.size() > 0) {
            parallelList.addAll(config.parallelList);
        }
        // When parallel items are present, the flow continues even after a timeout.
        if (parallelList.isEmpty() && timeout) {
            loader.onParallelLoadFinished(posId, MetaAdError.LOAD_AD_TIMEOUT);
            return;
        }
        loader.getPos();
        loader.loadTasks(activity, adPosition, posId, config, maxPrice, totalNum);
    }

}
