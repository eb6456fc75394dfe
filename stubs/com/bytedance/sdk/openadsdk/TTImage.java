// Stand-in for the CSJ ad SDK's TTImage (not served by any registry): an ad image as the callers
// read it. The stand-in loads no ads, so none is ever made.
package com.bytedance.sdk.openadsdk;

public interface TTImage {
    String getImageUrl();

    boolean isValid();

    int getWidth();

    int getHeight();
}
