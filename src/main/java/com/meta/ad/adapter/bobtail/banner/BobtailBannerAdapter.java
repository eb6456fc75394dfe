/*
 * Loads a Bobtail banner ad sized to the screen. Once the ad arrives, it reports success to the
 * base view, registers bidding ads with BobtailBiddingAdHolder for later win/loss reports, and
 * sets the banner's refresh interval. showAd starts the request. BannerLoadListener receives the
 * result as an inner class so it can write the adapter's bannerAd field and call the adapter's
 * notify methods.
 */
package com.meta.ad.adapter.bobtail.banner;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import adlog.Logger2;

import tellefen.BaseAdView;

import aderror.MetaAdError;

import androidx.annotation.NonNull;

import com.meta.ad.adapter.bobtail.BobtailBiddingAdHolder;
import com.meta.android.bobtail.BobtailApi;
import com.meta.android.bobtail.ads.api.ad.IBannerAd;
import com.meta.android.bobtail.ads.api.base.IBaseAdInfo;
import com.meta.android.bobtail.ads.api.param.AdRequestParam;

public final class BobtailBannerAdapter extends BaseAdView {

    private final String tag = BobtailBannerAdapter.class.getSimpleName();

    private IBannerAd bannerAd;

    @Override
    public void showAd(Activity activity) {
        String bobtailId = this.adInfo.provider;

        // Outside portrait orientation, or with a null activity, the requested size stays 0 x 0.
        Point bannerSize = new Point();
        bannerSize.x = 0;
        bannerSize.y = 0;
        if (activity != null && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            // The margin is 10 dp in pixels plus 1. With widthPixels 1080 and density 3 this gives
            // 31, so the banner is 1049 wide and 810 (0.75 of 1080) high.
            int margin = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, activity.getResources().getDisplayMetrics()) + 1);
            bannerSize.x = displayMetrics.widthPixels - margin;
            bannerSize.y = (int) (displayMetrics.widthPixels * 0.75);
        }

        BannerLoadListener listener = new BannerLoadListener();
        AdRequestParam.Builder builder = new AdRequestParam.Builder();
        if (this.adInfo != null) {
            builder.setUnitId(this.adInfo.unitId);
        }
        // 可接受的广告大小
        builder.setExpressViewAcceptedSize(bannerSize.x, bannerSize.y);
        BobtailApi.get().getRequestManager().loadBannerAd(activity, builder.build(), listener);

    }

    public final class BannerLoadListener implements IBannerAd.BannerLoadAdListener {

        @Override
        public void onError(int code, String message) {
            Logger2.logDebug(tag, "onError", code, message);
            // Passes the SDK error code and message, together with the provider, to the load
            // failure callback.
            notifyLoadFailed(MetaAdError.loadError(code, adInfo.provider, message));
        }

        @Override
        public void onAdLoaded(@NonNull IBannerAd adInfo) {
            IBannerAd bannerAd = (IBannerAd) adInfo;
            String tag = BobtailBannerAdapter.this.tag;
            BobtailBannerAdapter.this.bannerAd = bannerAd;
            if (BobtailBannerAdapter.this.adInfo.isBidding) {
                // The price is stored before notifyLoadSuccess, so it is already set when success
                // is reported. The holder entry lets reportResult find this ad by uniqueId.
                BobtailBannerAdapter.this.adInfo.price = bannerAd.getBiddingECPM();
                // 添加竞价广告
                BobtailBiddingAdHolder.getInstance().putBannerAd(BobtailBannerAdapter.this.adInfo.uniqueId, bannerAd);
            }
            BobtailBannerAdapter.this.notifyLoadSuccess();
            // refresh interval must be within 30-120, otherwise 60
            int intervalRefresh = BobtailBannerAdapter.this.adInfo.refreshInterval;
            // For example, 20 or 150 become 60, while 45 is kept.
            if (intervalRefresh < 30 || intervalRefresh > 120) {
                intervalRefresh = 60;
            }
            BobtailBannerAdapter.this.bannerAd.setRefresh(intervalRefresh);

        }
    }

}
