package store;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ad.config.GameAdConfig;

/**
 * The games' ad configs by package: kept in memory and in the preferences "sp_app_deploy", where
 * DeployConfigTask reads a game's last config back when the server gives none.
 */
public final class ConfigStore {
    private final Map<String, GameAdConfig> configs;

    public ConfigStore(int initialCapacity) {
        configs = new ConcurrentHashMap<>(initialCapacity);
    }

    /** A config is usable for a game when both are given and it has at least one placement. */
    public static boolean isValid(String gamePackage, GameAdConfig config) {
        return !TextUtils.isEmpty(gamePackage) && config != null && config.placements != null
                && !config.placements.isEmpty();
    }

    public void save(Context context, String gamePackage, GameAdConfig config) {
        if (TextUtils.isEmpty(gamePackage) || config == null) {
            return;
        }
        configs.put(gamePackage, config);
        if (context != null) {
            context.getSharedPreferences("sp_app_deploy", Context.MODE_PRIVATE).edit()
                    .putString(gamePackage, config.toJson().toString()).apply();
        }
    }
}
