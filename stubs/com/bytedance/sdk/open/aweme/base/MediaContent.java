// Stand-in for the Douyin open SDK's MediaContent (not served by any registry): the media of a
// share.
package com.bytedance.sdk.open.aweme.base;

public class MediaContent {
    public VideoObject mMediaObject;
}
