/*
 * An immutable strategy request description, copied field by field from a Builder. The builder
 * fixes key, timestamp and url in its constructor; version, enabled and useCache are set
 * afterwards and default to null and false.
 */
package app.ad.config;

public final class StrategyConfig {
    public final String url;
    public final String key;
    public final String version;
    /**
     * Boxed, so it can be null when the builder was given null.
     */
    public final Long timestamp;
    public final boolean enabled;
    public final boolean useCache;

    public StrategyConfig(Builder builder) {
        this.key = builder.key;
        this.url = builder.url;
        this.timestamp = builder.timestamp;
        this.version = builder.version;
        this.enabled = builder.enabled;
        this.useCache = builder.useCache;
    }

    public static final class Builder {
        public final String url;
        public final String key;
        public final Long timestamp;
        public String version;
        public boolean enabled;
        public boolean useCache;

        public Builder(String key, Long timestamp, String url) {
            this.key = key;
            this.timestamp = timestamp;
            this.url = url;
        }
    }
}
