// Stand-in for the Kuaishou ad SDK's KsVideoPlayConfig (not served by any registry): playback
// settings for showing a video ad; the stand-in shows none, so nothing reads them.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    public void setShowLandscape(boolean showLandscape) {
    }

    public void setVideoSoundEnable(boolean enable) {
    }

    public static class Builder {
        public Builder showLandscape(boolean showLandscape) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
