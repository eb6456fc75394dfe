/*
 * Public SDK facade. init ignores null arguments and runs AdSdkConfigHolder and the global config
 * setup once, guarded by a static flag. The static helpers forward listeners, switches,
 * installed-app lists and icon events to AdSdkConfigHolder, SwitchController and EventHandler. The
 * install dialog is shown through DialogManager only after init; before that the listener is told
 * onShow(false).
 */
package com.meta.android.bobtail.manager.core;

import android.app.Activity;
import android.content.Context;

import com.meta.android.bobtail.ads.IBobtailSDK;
import com.meta.android.bobtail.ads.api.base.IAdRequestManager;
import com.meta.android.bobtail.ads.api.listener.InstallGuideListener;
import com.meta.android.bobtail.ads.api.listener.InstallTipsListener;
import com.meta.android.bobtail.ads.api.listener.InternalClickCallback;
import com.meta.android.bobtail.ads.api.param.SdkConfig;
import com.meta.android.bobtail.common.statistical.event.EventHandler;
import com.meta.android.bobtail.manager.config.AdBusinessGlobalConfigHelper;
import com.meta.android.bobtail.manager.config.SwitchController;
import com.meta.android.bobtail.manager.control.DialogManager;
import com.meta.android.bobtail.util.BobtailLog;
import com.meta.android.bobtail.util.SDKStatusUtils;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class BobtailSdkImpl implements IBobtailSDK {

    private static final class SingletonHolder {
        private static final BobtailSdkImpl INSTANCE = new BobtailSdkImpl();
    }

    private BobtailSdkImpl() {
    }

    /**
     * The flag is set only after both init calls return, so if either throws it stays false and a
     * later init call runs setup again.
     */
    private static final AtomicBoolean isInit = new AtomicBoolean(false);

    public static BobtailSdkImpl getInstance() {
        return BobtailSdkImpl.SingletonHolder.INSTANCE;
    }

    @Override
    public void init(Context context, SdkConfig config) {
        // Null arguments return silently and leave the flag unset.
        if (context == null || config == null) {
            return;
        }
        if (!isInit.get()) {
            AdSdkConfigHolder.getInstance().init(context, config);
            // 初始化全局配置
            AdBusinessGlobalConfigHelper.getInstance().init();
            isInit.set(true);
        }
    }

    @Override
    public int getVersionCode() {
        return SDKStatusUtils.getVersionCode();
    }

    @Override
    public String getVersionName() {
        return SDKStatusUtils.getVersionName();
    }

    @Override
    public IAdRequestManager getRequestManager() {
        // Every call returns the same AdRequestManagerImpl singleton.
        return AdRequestManagerImpl.getInstance();
    }

    public static void registerInstallGuideListener(InstallGuideListener listener) {
        AdSdkConfigHolder.getInstance().setInstallGuideListener(listener);
    }

    public static void registerInternalClickListener(InternalClickCallback callback) {
        AdSdkConfigHolder.getInstance().setInternalClickCallback(callback);
    }

    public static void setInternalInstall(boolean internalInstall) {
        SwitchController.setInternalInstall(internalInstall);
    }

    public static void transferInternalInstalledApp(Set<String> installApp) {
        AdSdkConfigHolder.getInstance().setInternalInstalledApp(installApp);
    }

    /**
     * Routes the static call to the singleton so the init check in showInstallDialog applies.
     */
    public static void showInstallRecommendDialog(Activity activity, InstallTipsListener listener) {
        BobtailSdkImpl.getInstance().showInstallDialog(activity,listener);
    }

    public static void onSendIconAdEvent(JSONObject params) {
        BobtailLog.getInstance().d("BobtailSdkImpl.onSendIconAdEvent:",params);
        EventHandler.onSendIconAdEvent(params);
    }

    private void showInstallDialog(Activity activity, InstallTipsListener listener) {
        BobtailLog.getInstance().d("showInstallDialog");
        // Before init, the listener is told the dialog was not shown and DialogManager is not
        // called.
        if (!isInit.get()) {
            BobtailLog.getInstance().d("showInstallDialog fail no init");
            if(listener != null) {
                listener.onShow(false);
            }
            return;
        }
        DialogManager.showInstallDialog(activity,listener);
    }
}
