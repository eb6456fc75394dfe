/*
 * A Kuaishou in-feed ad that also holds a Glide request manager.
 */
package app.ad.kuaishou;

import ad.kuaishou2.KsInFeedNativeAd;

import com.bumptech.glide.RequestManager;

public final class KuaishouFeedAd extends KsInFeedNativeAd {
    public RequestManager requestManager;
}
