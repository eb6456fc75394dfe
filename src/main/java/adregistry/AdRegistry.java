package adregistry;

import android.app.Application;
import android.os.Build;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.bidding.AdLoader;
import ad.config.AdConfig;
import aderror.MetaAdError;
import adsdk.AdPoolManager;
import adsdk.MultiAdLoader;
import adsdk.MultiTypeAdSource;
import adsdk.SingleAdLoader;
import adsdk.SingleTypeAdSource;
import adsdk.Type3AdLoader;
import adsdk.Type5AdLoader;
import app.ad.config.AdapterRegistry;
import app.ad.config.ConfigUrls;
import app.ad.config.ConfigRegistry;
import app.ad.config.StrategyConfig;
import app.deploy.AppDeployLoader;
import app.deploy.DeployConfigTask;
import app.http2.HttpExecutor;
import app.http2.HttpRequest;
import app.net.request.FormPostRequestBuilder;
import installation.MainThreadRunner;
import lorveno.AdCallback;
import lorveno.AdController;
import logging.Logger2;

/**
 * The ad library's registry: the ad platforms (adapters), the ad config of every position, the
 * pool of loaded ads and the ad holder of each position. init registers the platforms and loads
 * the ad config; each platform's SDK is initialised when an ad of it is first needed (initProvider).
 */
public final class AdRegistry {
    private static final AdRegistry INSTANCE = new AdRegistry();

    public static AdRegistry getInstance() {
        return INSTANCE;
    }

    public final ConfigRegistry adConfigRepo = new ConfigRegistry();
    public final AdPoolManager adStore = new AdPoolManager(adConfigRepo);
    public final HashMap<Integer, MultiTypeAdSource> multiTypeSources = new HashMap<>();
    public final HashMap<Integer, SingleTypeAdSource> singleTypeSources = new HashMap<>();
    public final HashMap<Integer, SingleAdLoader> singleLoaders = new HashMap<>();
    public final HashMap<Integer, MultiAdLoader> multiLoaders = new HashMap<>();
    public final HashMap<Integer, Type3AdLoader> type3Loaders = new HashMap<>();
    public final HashMap<Integer, Type5AdLoader> type5Loaders = new HashMap<>();

    /** Loads the ad config of single games (game positions). */
    public final AppDeployLoader deployLoader = new AppDeployLoader();

    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public Application application;

    /** Told around each platform's SDK init. */
    public interface SdkCallback {
        void onPreInit();

        void onSucceed(String platform);

        void onFailed(String platform, int errCode, String errorMsg);

        void onCallInitBefore(String platform);
    }

    /** Told when the registry is ready. */
    public interface InitListener {
        void onFailed(MetaAdError metaAdError);

        void onSuccess();
    }

    public void setSdkCallback(SdkCallback callback) {
        AdLoader.SdkInitializer.reportListener = callback;
    }

    /**
     * Registers the ad platforms whose adapters are present and keeps the app's ad settings
     * (channel, personalised ads) for the config requests.
     */
    public void init(Application application, StrategyConfig config, InitListener listener) {
        this.application = application;
        deployLoader.application = application;
        deployLoader.channelInfo = config;
        ConfigRegistry.enabled = config.enabled;
        adConfigRepo.configKey = config.key;
        ConcurrentHashMap<String, AdController> controllers = new ConcurrentHashMap<>();
        for (String creator : AdapterRegistry.ADAPTER_CREATORS) {
            try {
                AdapterRegistry.registerAdapters(Class.forName(creator), controllers);
            } catch (ClassNotFoundException e) {
                Logger2.tree.log("ad adapter missing " + creator);
            }
        }
        adConfigRepo.loaders.putAll(controllers);
        Logger2.tree.log("ad platforms " + controllers.keySet());
        worker.execute(() -> loadClientConfig(config, listener));
    }

    /**
     * Asks the server for the app's ad config (positions and platforms) and merges it.
     */
    private void loadClientConfig(StrategyConfig config, InitListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("channel", config.key);
        params.put("channelPackage", application.getPackageName());
        params.put("channelPackageVersion", config.timestamp);
        params.put("uuid", config.version);
        params.put("deviceBrand", Build.BRAND);
        FormPostRequestBuilder builder = new FormPostRequestBuilder();
        builder.post();
        HttpRequest httpRequest = builder.request.httpRequest;
        httpRequest.params.putAll(params);
        httpRequest.url = ConfigUrls.CLIENT_STRATEGY_URL;
        AdConfig adConfig = null;
        try {
            adConfig = HttpExecutor.Holder.INSTANCE.getEXECUTOR().execute(builder, new AdConfig());
        } catch (Exception e) {
            Logger2.tree.log("ad config request failed " + e);
        }
        if (adConfig != null) {
            adConfigRepo.mergeConfig(adConfig);
            adConfigRepo.loaded = true;
        }
        if (listener == null) return;
        if (adConfig != null) {
            MainThreadRunner.runOnMainThread(listener::onSuccess);
        } else {
            MainThreadRunner.runOnMainThread(() -> listener.onFailed(MetaAdError.GET_AD_CONFIG_FAILED));
        }
    }

    /**
     * Initialises one platform's SDK (once); the callback hears the result on the main thread.
     */
    public void initProvider(String provider, AdCallback callback) {
        AdController controller = adConfigRepo.loaders.get(provider);
        ad.config.ProviderConfig providerConfig = adConfigRepo.byName.get(provider);
        if (controller == null || providerConfig == null || application == null) {
            if (callback != null) {
                MetaAdError error = MetaAdError.GET_ADAPTER_ERROR;
                callback.onFailed(error.code, error.message);
            }
            return;
        }
        if (controller.isInitialized()) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        AdLoader.SdkInitializer.initSdk(application, controller, providerConfig, adConfigRepo.configKey,
                ConfigRegistry.enabled, adConfigRepo.loaded, callback);
    }

    /**
     * Loads a game's ad config (from the server, else the one saved before) off the main thread.
     */
    public void loadGameConfig(String gamePackage, AppDeployLoader.Callback2 callback) {
        worker.execute(new DeployConfigTask(deployLoader, gamePackage, callback));
    }

    public Type5AdLoader getType5Loader(int pos) {
        synchronized (type5Loaders) {
            Type5AdLoader loader = type5Loaders.get(pos);
            if (loader == null) {
                loader = new Type5AdLoader(pos, adStore, adConfigRepo);
                type5Loaders.put(pos, loader);
            }
            return loader;
        }
    }
}
