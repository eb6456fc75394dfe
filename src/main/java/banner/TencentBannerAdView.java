package banner;

import android.app.Activity;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import adapter.BidResultHandler;
import adlog.Logger2;
import aderror.MetaAdError;
import tellefen.BaseAdView;

/**
 * Tencent banner ad: showAd loads it into bannerView.
 */
public final class TencentBannerAdView extends BaseAdView {
    public UnifiedBannerView bannerView;

    @Override
    public final void showAd(Activity activity) {
        if (bannerView != null) {
            bannerView.destroy();
        }
        bannerView = new UnifiedBannerView(activity, adInfo.unitId, new BannerListener());
        bannerView.loadAD();
    }

    public final class BannerListener implements UnifiedBannerADListener {
        @Override
        public void onNoAD(AdError adError) {
            Logger2.logDebug("TencentBannerAdView", "onNoAD", adInfo.unitId, adError.getErrorCode(), adError.getErrorMsg());
            notifyLoadFailed(MetaAdError.loadError(adError.getErrorCode(), adInfo.provider, adError.getErrorMsg()));
        }

        @Override
        public void onADReceive() {
            if (adInfo.isBidding) {
                adInfo.price = bannerView.getECPM();
                BidResultHandler.BidResultHandlerHolder.INSTANCE.bannerAds.put(adInfo.uniqueId, bannerView);
            }
            notifyLoadSuccess();
        }

        @Override
        public void onADExposure() {
            reportAdInfo();
        }

        @Override
        public void onADClosed() {
            reportClose();
        }

        @Override
        public void onADClicked() {
            reportClick();
        }

        @Override
        public void onADLeftApplication() {
        }
    }
}
