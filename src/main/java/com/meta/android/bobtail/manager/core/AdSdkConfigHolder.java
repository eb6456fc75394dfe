/*
 * Process-wide holder for the SDK context, config values and host listeners. init stores the
 * application context, builds the provider URI and initializes the database, video, APK, data and
 * utility modules in a fixed order. It then registers PackageObserver and applies the SdkConfig
 * last. domainCheck and getExchangeUrl call a content provider in the host package and swallow
 * every failure, so callers always get through. Most getters read from PackageUtil rather than
 * from fields here.
 */
package com.meta.android.bobtail.manager.core;

import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.meta.android.bobtail.BobtailSdkParam;
import com.meta.android.bobtail.ads.api.listener.InstallGuideListener;
import com.meta.android.bobtail.ads.api.listener.InternalClickCallback;
import com.meta.android.bobtail.ads.api.param.SdkConfig;
import com.meta.android.bobtail.common.statistical.event.MessageManager;
import com.meta.android.bobtail.manager.control.ApkManager;
import com.meta.android.bobtail.manager.control.DataManager;
import com.meta.android.bobtail.manager.control.PackageObserver;
import com.meta.android.bobtail.manager.core.video.VideoManager;
import com.meta.android.bobtail.model.database.DbManager;
import com.meta.android.bobtail.util.BobtailLog;
import com.meta.android.bobtail.util.DeviceUtil;
import com.meta.android.bobtail.util.DisplayUtil;
import com.meta.android.bobtail.util.LocationUtil;
import com.meta.android.bobtail.util.PackageUtil;
import com.meta.android.bobtail.util.PermissionUtil;
import com.meta.android.bobtail.util.RomUtils;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;

@Keep
public final class AdSdkConfigHolder {

    private static final class SingletonHolder {
        private static final AdSdkConfigHolder INSTANCE = new AdSdkConfigHolder();
    }

    public static AdSdkConfigHolder getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private AdSdkConfigHolder() {
    }

    private Context context;
    private String appId;
    private boolean debugMode;
    private boolean showNotification;
    private InstallGuideListener installGuideListener; // 安装回调引导提示

    /**
     * The URI is static and public and built from the host package name. The provider calls
     * rebuild it lazily when it is still null.
     */
    public static Uri contentUri;

    /**
     * Does nothing without a context or with an empty package name, which leaves contentUri null.
     */
    private void checkContentUri() {
        if(context == null) {
            return;
        }
        String pkgName = context.getPackageName();
        if(!TextUtils.isEmpty(pkgName)) {
            String host = "content://" + pkgName + ".provider.SdkInvokeProvider";
            contentUri = Uri.parse(host);
        }
    }

    /**
     * The provider method's result is ignored. Any throwable, including one from a null URI or a
     * missing provider, is swallowed.
     */
    public void domainCheck(String domain) {
        Context ctx = getContext();
        if(ctx == null || ctx.getContentResolver() == null) {
            return;
        }
        try {
            if(contentUri == null) {
                checkContentUri();
            }
            ctx.getContentResolver().call(contentUri,"checkDomain",domain,null);
        } catch (Throwable t) {}
    }

    /**
     * Returns the input unchanged unless the provider returns a bundle. Even then, a bundle
     * without a "domain" key still yields the original.
     */
    public String getExchangeUrl(String original) {
        String res = original;
        Context ctx = getContext();
        if(ctx == null || ctx.getContentResolver() == null) {
            return res;
        }
        try {
            if(contentUri == null) {
                checkContentUri();
            }
            BaseBundle b = ctx.getContentResolver().call(contentUri,"exchangeDomain",original,null);
            if(b != null) {
                res = b.getString("domain",original);
            }
        } catch (Throwable t) {}
        return res;
    }

    private InternalClickCallback internalClickCallback;
    private JSONArray internalInstalledApp = new JSONArray();

    public void init(Context context, SdkConfig config) {

        // The application context is kept so the stored context is not tied to the lifetime of the
        // activity or component passed in.
        this.context = context.getApplicationContext();

        // The URI is built right after the context is set, because checkContentUri returns early
        // without one.
        checkContentUri();

        DbManager.getInstance().init();

        VideoManager.getInstance().init();

        ApkManager.getInstance().init();

        DataManager.getInstance().init();

        DisplayUtil.measureScreen();

        LocationUtil.locate();

        MessageManager.init();

        RomUtils.checkDevice();

        PermissionUtil.checkWritePermission();

        // The receiver is registered at runtime with the observer's filter. Calling init again
        // would register it again, and BobtailSdkImpl only calls init while its init flag is
        // unset.
        this.context.registerReceiver(PackageObserver.getInstance(), PackageObserver.getInstance().getIntentFilter());

        // Config values such as appId and channel are applied only after all the modules above
        // have been initialized.
        initAdSdkConfig(config);
    }


    /**
     * 初始化SDK配置参数
     *
     * @param config SDK配置参数实例对象
     */
    private void initAdSdkConfig(SdkConfig config) {

        // The config is dereferenced without a null check; BobtailSdkImpl.init returns early on a
        // null config.
        this.appId = config.getAppId();
        this.debugMode = config.isDebugMode();
        this.showNotification = config.isShowNotification();

        // Turning debug mode on sets the log level to WARN.
        if (this.isDebugMode()) {
            BobtailLog.getInstance().setLogLevel(Log.WARN);
        }

        if (!TextUtils.isEmpty(config.getAppChannel())) {
            BobtailSdkParam.appChannel = config.getAppChannel();
        }
        if (!TextUtils.isEmpty(config.getAppVersionName())) {
            BobtailSdkParam.appVersionName = config.getAppVersionName();
        }
        // A null, zero or negative version code keeps the existing BobtailSdkParam value.
        if (config.getAppVersionCode() != null && config.getAppVersionCode() > 0) {
            BobtailSdkParam.appVersionCode = config.getAppVersionCode();
        }
        if (!TextUtils.isEmpty(config.getOaid())) {
            BobtailSdkParam.oaid = config.getOaid();
        }

        // These values are pushed to PackageUtil even when the config left them unset, so existing
        // BobtailSdkParam values flow through.
        PackageUtil.setAppChannel(BobtailSdkParam.appChannel);
        PackageUtil.setAppVersionName(BobtailSdkParam.appVersionName);
        PackageUtil.setAppVersionCode(BobtailSdkParam.appVersionCode);
        DeviceUtil.saveOaid(BobtailSdkParam.oaid);
    }

    public Context getContext() {
        return context;
    }

    /**
     * The context is set only when none is stored yet, so a context from init is never replaced
     * here.
     */
    public void setContext(Context context) {
        if(this.context == null && context != null) {
            this.context = context;
        }
    }

    public String getUid() {
        return PackageUtil.getAppUid();
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return PackageUtil.getAppName();
    }

    public String getAppChannel() {
        return PackageUtil.getAppChannel();
    }

    public String getLibraGroup() {
        return PackageUtil.getLibraGroup();
    }

    public String getPackageName() {
        return PackageUtil.getAppPackage();
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public InstallGuideListener getInstallGuideListener() {
        return installGuideListener;
    }

    public void setInstallGuideListener(InstallGuideListener installGuideListener) {
        this.installGuideListener = installGuideListener;
    }

    public InternalClickCallback getInternalClickCallback() {
        return internalClickCallback;
    }

    public void setInternalClickCallback(InternalClickCallback callback) {
        this.internalClickCallback = callback;
    }

    public JSONArray getInternalInstalledApp(){
        return internalInstalledApp;
    }

    /**
     * The whole array is replaced rather than merged. A null or empty set results in an empty
     * array.
     */
    public void setInternalInstalledApp(Set<String> installApp) {
        JSONArray apps = new JSONArray();
        if (installApp != null && installApp.size() > 0) {
            Iterator<String> it = installApp.iterator();

            while (it.hasNext()) {
                apps.put(it.next());
            }
        }
        this.internalInstalledApp = apps;
    }
}
