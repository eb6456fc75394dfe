package lorveno;

/**
 * What an ad platform's SDK is initialised with: its app id (unitId), the config key
 * (sceneId), whether personalised ads are allowed (allowSkip) and whether the config was
 * loaded from the server (forceLoad).
 */
public final class AdConfig {
    public final String unitId;
    public final String sceneId;
    public final boolean allowSkip;
    public final boolean forceLoad;

    public AdConfig(Builder builder) {
        this.unitId = builder.unitId;
        this.sceneId = builder.sceneId;
        this.allowSkip = builder.allowSkip;
        this.forceLoad = builder.forceLoad;
    }

    public static final class Builder {
        public final String unitId;
        public final String sceneId;
        public final boolean allowSkip;
        public final boolean forceLoad;

        public Builder(String unitId, String sceneId, boolean allowSkip, boolean forceLoad) {
            this.unitId = unitId;
            this.sceneId = sceneId;
            this.allowSkip = allowSkip;
            this.forceLoad = forceLoad;
        }
    }
}
