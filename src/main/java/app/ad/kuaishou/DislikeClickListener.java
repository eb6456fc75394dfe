/*
 * Turns a click on the dislike view into a close report for the feed ad this listener was built
 * with, after logging the clicked view.
 */
package app.ad.kuaishou;

import adlog.Logger2;
import android.view.View;

public final class DislikeClickListener implements View.OnClickListener {

    public final KuaishouFeedAd feedAd;

    public DislikeClickListener(KuaishouFeedAd feedAd) {
        this.feedAd = feedAd;
    }

    @Override
    public final void onClick(View view) {
        Logger2.logDebug("KuaishouInFeedNativeAd", "dislike click", view);
        this.feedAd.reportClose();
    }
}
