// Stand-in for the Kuaishou ad SDK's KsImage (not served by any registry): an ad image as the
// callers read it. The stand-in loads no ads, so none is ever made.
package com.kwad.sdk.api;

public interface KsImage {
    String getImageUrl();

    boolean isValid();

    int getWidth();

    int getHeight();
}
