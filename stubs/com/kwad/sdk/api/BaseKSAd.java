// Stand-in for the Kuaishou ad SDK's BaseKSAd (not served by any registry): the common type of
// the video ads handed to the info collector.
package com.kwad.sdk.api;

public interface BaseKSAd {
}
