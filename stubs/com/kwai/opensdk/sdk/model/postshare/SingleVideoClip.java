// Stand-in for the Kuaishou open SDK's SingleVideoClip (not served by any registry): the
// single-video share request.
package com.kwai.opensdk.sdk.model.postshare;

import com.kwai.opensdk.sdk.model.base.BaseReq;

public final class SingleVideoClip {
    private SingleVideoClip() {
    }

    public static class Req extends BaseReq {
        public PostShareMediaInfo mediaInfo;
    }
}
