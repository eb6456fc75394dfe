/*
 * Forwards a click on the ad's dismiss control to the owning feed ad's reportClose, logging it
 * first.
 */
package toutiao.feed;

import android.view.View;

import adlog.Logger2;

/**
 * 关闭点击事件监听
 */
public final class CloseClickListener implements View.OnClickListener {

    public final ToutiaoFeedNativeAd ad;

    public CloseClickListener(final ToutiaoFeedNativeAd ad) {
        this.ad = ad;
    }

    @Override
    public final void onClick(final View v) {
        Logger2.logDebug(ToutiaoFeedNativeAd.PRE_TAG, "callAdClose");
        ad.reportClose();
    }
}
