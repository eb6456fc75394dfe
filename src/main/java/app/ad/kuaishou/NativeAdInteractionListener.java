/*
 * Handles the interaction callbacks for one Kuaishou feed ad. Clicks and impressions are reported
 * through the ad object and the app's event reporter, while download-dialog events are only logged
 * with the ad's unit id. It shares the clicked and started flags with the feed ad.
 * AppDownloadListener sets started, so a click after a download has begun shows the in-progress
 * toast again.
 */
package app.ad.kuaishou;

import adlog.Logger2;
import adreport.AdEventReporter;
import adreport.AdEvents;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.kwad.sdk.api.KsNativeAd;

import java.util.HashMap;

public final class NativeAdInteractionListener implements KsNativeAd.AdInteractionListener {

    public final KuaishouFeedAd feedAd;
    public final Context context;

    public NativeAdInteractionListener(KuaishouFeedAd feedAd, Context context) {
        this.feedAd = feedAd;
        this.context = context;
    }

    @Override
    public final boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
        Logger2.logDebug("KuaishouInFeedNativeAd", "handleDownloadDialog", this.feedAd.adInfo.unitId);
        return false;
    }

    @Override
    public final void onAdClicked(View view, KsNativeAd ksNativeAd) {
        KuaishouFeedAd feedAd1 = this.feedAd;
        String tagId = feedAd1.adInfo.unitId;
        // reportClick runs on every click; only the thirdAdClick event below is guarded by the
        // clicked flag.
        feedAd1.reportClick();

        HashMap contentMap = feedAd1.adInfo2;
        // the click event is sent only once per ad
        if (!feedAd1.clicked) {
            feedAd1.clicked = true;
            // The event receives its own copy of the extras, so later changes to adInfo2 do not
            // alter the map that was passed.
            HashMap mapCopy = new HashMap(contentMap);
            AdEventReporter.sendEvent(AdEvents.thirdAdClick, feedAd1, mapCopy);
        }

        if (feedAd1.started) {
            Toast.makeText(this.context, "正在下载中", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onAdShow(KsNativeAd ksNativeAd) {
        KuaishouFeedAd feedAd1 = this.feedAd;
        String tagId = feedAd1.adInfo.unitId;
        feedAd1.reportAdInfo();

        HashMap contentMap = feedAd1.adInfo2;
        // Unlike the click path, an impression is reported on every call, and adInfo2 itself is
        // passed rather than a copy.
        AdEventReporter.reportAdEventWithExtras(feedAd1, contentMap);
    }

    @Override
    public final void onDownloadTipsDialogDismiss() {
        Logger2.logDebug("KuaishouInFeedNativeAd", "onDownloadTipsDialogDismiss", this.feedAd.adInfo.unitId);
    }

    @Override
    public final void onDownloadTipsDialogShow() {
        Logger2.logDebug("KuaishouInFeedNativeAd", "onDownloadTipsDialogShow", this.feedAd.adInfo.unitId);
    }
}
