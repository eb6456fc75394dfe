/*
 * Holds the current ad configuration and two lookup indexes built from it: placements by position
 * and provider settings by provider name. mergeConfig keeps the newer of the stored and incoming
 * configs, then adds the kept config's entries to both indexes.
 */
package app.ad.config;


import ad.config.AdConfig;
import ad.config.AdPlacement;
import ad.config.ProviderConfig;

import lorveno.AdController;

import java.util.List;
import java.util.Map;

public final class ConfigRegistry {
    public static volatile boolean enabled = true;
    public AdConfig config;
    public String configKey;
    public volatile boolean loaded = false;

    public final Map<String, AdController> loaders = new java.util.LinkedHashMap<>();
    public final Map<Integer, AdPlacement> byId = new java.util.LinkedHashMap<>();
    public final Map<String, ProviderConfig> byName = new java.util.LinkedHashMap<>();


    public final AdPlacement findById(int id) {
        return byId.get(id);
    }


    public final void mergeConfig(AdConfig config) {
        // An equal timestamp still replaces the stored config. An older one is ignored, but the
        // indexes below are still refreshed from the stored config.
        if (this.config == null || config.lastTimestamp >= this.config.lastTimestamp) {
            this.config = config;
        }

        List<AdPlacement> placements = this.config.placements;
        if (placements != null && !placements.isEmpty()) {
            for (AdPlacement p : this.config.placements) {
                // Entries are only added or overwritten, never removed, so a position missing from
                // a newer config stays findable through findById.
                byId.put(p.pos, p);
            }
        }

        if (this.config.globalParameter != null && this.config.globalParameter.adProviderList != null) {
            for (ProviderConfig provider : this.config.globalParameter.adProviderList) {
                byName.put(provider.provider, provider);
            }
        }

    }
}
