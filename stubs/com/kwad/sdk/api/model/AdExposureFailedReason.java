// Stand-in for the Kuaishou ad SDK's AdExposureFailedReason (not served by any registry): the
// winning price reported when a bid is lost.
package com.kwad.sdk.api.model;

public class AdExposureFailedReason {
    public int winEcpm;
}
