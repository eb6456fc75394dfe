package com.meta.android.bobtail.ads.api.param;

import java.util.Map;

/**
 * What a video ad is shown with: the game it plays in and extra info for its events. Written only
 * through Builder; unset fields stay null.
 */
public final class AdVideoPlayParam {

    private String gamePackageName;

    private Map<String, Object> extraInfo;

    private AdVideoPlayParam() {
    }

    public String getGamePackageName() {
        return gamePackageName;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    @Override
    public String toString() {
        return "AdVideoPlayParam{gamePackageName='" + gamePackageName + "', extraInfo=" + extraInfo + '}';
    }

    public static final class Builder {

        private String gamePackageName;

        private Map<String, Object> extraInfo;

        public Builder setGamePackageName(String gamePackageName) {
            this.gamePackageName = gamePackageName;
            return this;
        }

        public Builder setExtraInfo(Map<String, Object> extraInfo) {
            this.extraInfo = extraInfo;
            return this;
        }

        public AdVideoPlayParam build() {
            AdVideoPlayParam param = new AdVideoPlayParam();
            param.gamePackageName = gamePackageName;
            param.extraInfo = extraInfo;
            return param;
        }
    }
}
