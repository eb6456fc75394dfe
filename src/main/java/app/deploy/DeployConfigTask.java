/*
 * Runnable that fetches the ad config for one game package. When a strategy config is present, it
 * sends form POSTs to the game-strategy URL, up to three times, and stops early once a response
 * has placements. A result that passes ConfigStore.isValid is saved through the loader's store and
 * delivered via AppDeployLoader.notifySuccess. Otherwise it falls back to JSON stored in shared
 * preferences under the package name, and reports GET_AD_CONFIG_ERROR when that is missing or
 * invalid.
 */
package app.deploy;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import ad.config.GameAdConfig;


import app.ad.config.ConfigUrls;
import app.ad.config.StrategyConfig;

import aderror.MetaAdError;

import app.http2.HttpExecutor;
import app.http2.HttpRequest;
import app.net.request.FormPostRequestBuilder;

import app.util6.SimInfoHelper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import store.ConfigStore;


public final class DeployConfigTask implements Runnable {

    /** Server attempts made so far, over every run. */
    public static int attemptCount;

    public final AppDeployLoader.Callback2 callback;
    public final String gamePackage;
    public final AppDeployLoader loader;

    public DeployConfigTask(AppDeployLoader loader, String gamePackage, AppDeployLoader.Callback2 callback) {
        this.loader = loader;
        this.gamePackage = gamePackage;
        this.callback = callback;
    }

    @Override
    public final void run() {
        AppDeployLoader loader = this.loader;
        StrategyConfig strategyConfig = loader.channelInfo;
        ConfigStore cache = loader.cache;
        GameAdConfig gameAdConfig = null;

        String gamePackage = this.gamePackage;
        // Without a strategy config no request is made, and the task goes straight to the stored
        // JSON fallback.
        if (strategyConfig != null) {
            Application application = loader.application;
            GameAdConfig configFromServer = null;
            // The request loop needs both an application and a non-empty package; otherwise
            // configFromServer stays null and isValid judges it as it is.
            if (application != null && !TextUtils.isEmpty(gamePackage)) {

                boolean condition;
                int attempts = 0;

                do {
                    configFromServer = null;
                    if (!TextUtils.isEmpty(gamePackage)) {
                        HashMap params = kotlin.collections.MapsKt.hashMapOf(kotlin.TuplesKt.to("gamePackage", gamePackage));
                        params.put("channel", strategyConfig.key);
                        params.put("channelPackage", application.getPackageName());
                        params.put("channelPackageVersion", strategyConfig.timestamp);
                        params.put("uuid", strategyConfig.version);
                        params.put("onlyId", SimInfoHelper.INSTANCE.getUniqueId(application));
                        params.put("deviceBrand", Build.BRAND);

                        HttpExecutor httpExecutor = HttpExecutor.Holder.INSTANCE.getEXECUTOR();
                        FormPostRequestBuilder formPostRequestBuilder = new FormPostRequestBuilder();
                        formPostRequestBuilder.post();
                        HttpRequest.UrlBuilder urlBuilder = formPostRequestBuilder.request;
                        HttpRequest httpRequest = urlBuilder.httpRequest;
                        httpRequest.getClass();

                        if (params.size() > 0) {
                            httpRequest.params.putAll(params);
                        }

                        urlBuilder.httpRequest.url = ConfigUrls.GAME_STRATEGY_URL;
                        // Each attempt builds a new form POST, carrying the package, strategy
                        // fields, host package, device id and brand, and runs it on the shared
                        // HttpExecutor.
                        configFromServer = httpExecutor.execute(formPostRequestBuilder, new GameAdConfig());
                    }

                    // The attempt count is local to this run, so every run makes at most 3 requests.
                    // The static attemptCount still records the total over every run.
                    int retryCount = attempts;
                    int maxRetries = 3;

                    attempts = retryCount + 1;
                    attemptCount++;

                    // Trace: attempts 0, 1 and 2 give retryCount+1 of 1, 2 and 3, so the third
                    // request breaks out before its result is checked here; isValid below still
                    // judges it.
                    if (retryCount + 1 >= maxRetries) {
                        break;
                    }

                    condition = true;

                    // A null response, or one with null or empty placements, leaves condition
                    // false and sends the loop to another request.
                    if (TextUtils.isEmpty(gamePackage) || configFromServer == null) {
                        condition = false;
                    }

                    if (condition && configFromServer.placements != null && configFromServer.placements.size() > 0) {
                    } else {
                        condition = false;
                    }
                } while (!condition);
            }

            boolean isValid = ConfigStore.isValid(gamePackage, configFromServer);
            GameAdConfig gameConfig = configFromServer;
            // A valid server config is saved before the success is posted, and the return skips
            // the stored fallback.
            if (isValid) {
                cache.save(loader.application, gamePackage, gameConfig);
                AppDeployLoader.notifySuccess(callback, gameConfig);
                return;
            }
        }

        // This fallback is reached when there is no strategy config or when the server result
        // failed isValid.
        Application application2 = loader.application;
        GameAdConfig localConfig = gameAdConfig;

        if (cache != null) {
            String localJson = null;

            if (application2 != null) {
                // The stored JSON lives in private preferences "sp_app_deploy", keyed by game
                // package; without an application nothing is read.
                localJson = application2
                        .getSharedPreferences("sp_app_deploy", Context.MODE_PRIVATE)
                        .getString(gamePackage, null);
            }

            if (localJson != null && !localJson.isEmpty()) {
                try {
                    GameAdConfig gameConfig2 = new GameAdConfig();
                    gameConfig2.applyJson(new JSONObject(localJson));

                    gameAdConfig = gameConfig2;
                    // localConfig is cleared first, so a parsed config is used only if it also
                    // passes isValid.
                    localConfig = null;

                    if (ConfigStore.isValid(gamePackage, gameConfig2)) {
                        localConfig = gameAdConfig;
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged; localConfig stays null and the task reports
                    // failure.
                    e.printStackTrace();
                }
            }
        }

        // A usable stored config is saved again and posted on the main thread; a failure is
        // delivered directly on the thread running this task.
        if (ConfigStore.isValid(gamePackage, localConfig)) {
            cache.save(loader.application, gamePackage, localConfig);
            AppDeployLoader.notifySuccess(callback, localConfig);
        } else {
            AppDeployLoader.notifyFailure(MetaAdError.GET_AD_CONFIG_ERROR, callback);
        }
    }
}
