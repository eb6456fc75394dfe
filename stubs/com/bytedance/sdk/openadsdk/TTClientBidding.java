// Stand-in for the CSJ ad SDK's TTClientBidding (not served by any registry): the common type of
// the video ads handed to the bidding reflector.
package com.bytedance.sdk.openadsdk;

public interface TTClientBidding {
}
