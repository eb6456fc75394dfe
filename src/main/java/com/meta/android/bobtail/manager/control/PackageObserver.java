/*
 * Tracks packages that ads have asked the user to install and reacts when the system reports a new
 * package. addObservePackage stores the ad bean in memory (by package name) and in the database,
 * and can queue a 60-second check that reports a cancelled install and may show a notification.
 * onReceive runs for broadcasts matching getIntentFilter's filter and acts only on package-added
 * broadcasts. It clears the cached APK, finds the bean in memory or else in the database, reports
 * install success and calls the registered install and app-added listeners.
 */
package com.meta.android.bobtail.manager.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

import com.meta.android.bobtail.BobtailSdkParam;
import com.meta.android.bobtail.ads.api.listener.BobtailAppAdd;
import com.meta.android.bobtail.common.statistical.event.EventHandler;
import com.meta.android.bobtail.manager.bean.base.BaseAdBean;
import com.meta.android.bobtail.manager.bean.dsp.AdInteractionInfo;
import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;
import com.meta.android.bobtail.manager.core.video.PlayParamHolder;
import com.meta.android.bobtail.model.database.BaseDataEntity;
import com.meta.android.bobtail.model.database.DbManager;
import com.meta.android.bobtail.util.BobtailLog;
import com.meta.android.bobtail.util.FileUtil;
import com.meta.android.bobtail.util.PackageUtil;
import com.meta.android.bobtail.util.RomUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 对安装包的观察
 */
public final class PackageObserver extends BroadcastReceiver {

    private static final String TAG = "PackageObserver";

    /**
     * A single worker thread runs the queued install checks one after another, and each check
     * sleeps for a minute. So with three checks queued, the last one samples install state about
     * three minutes after it was queued.
     */
    private final Executor observerExecutor = Executors.newSingleThreadExecutor();

    //等待安装完成的应用 key 为包名
    private final Map<String, BaseAdBean> observePackageMap = Collections.synchronizedMap(new HashMap<>());

    //等待安装完成的应用路径, key为应用名称
    private final Map<String,String> observePackagePath = Collections.synchronizedMap(new HashMap<>());
    /**
     * This one instance is shared by every install event report made from getVideoBean and the
     * install check, rather than a new one being built per event.
     */
    private final AdInteractionInfo interactionInfo = new AdInteractionInfo();

    /**
     * The holder class is loaded only on the first getInstance call, and class initialization
     * ensures exactly one instance is created.
     */
    private static final class SingletonHolder {
        private static final PackageObserver INSTANCE = new PackageObserver();
    }

    public static PackageObserver getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private final IntentFilter intentFilter;

    /**
     * The "package" data scheme is required because package broadcasts carry a package: URI, and a
     * filter without a scheme would not match them.
     */
    private PackageObserver() {
        intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        intentFilter.addDataScheme("package");
    }

    /**
     * Looks in memory first and falls back to the first database row for the package. It reports a
     * RAM-source or DB-source install event to match where the bean was found. Returns null when
     * neither source has it.
     */
    private BaseAdBean getVideoBean(String packageName) {
        BaseAdBean info = observePackageMap.get(packageName);
        BobtailLog.getInstance().d(TAG, "onReceive ram bean", info);
        if (info == null) {
            List<BaseDataEntity> list = DbManager.getInstance().getAdDao().queryByPkg(packageName);
            if (list != null && list.size() > 0 && list.get(0) != null) {
                info = new BaseAdBean().unboxing(list.get(0));
                BobtailLog.getInstance().d(TAG,"onReceive db bean",info);
                if (info != null) {
                    EventHandler.onAppInstallSuccessDb(info,interactionInfo);
                }
            }
        } else {
            EventHandler.onAppInstallSuccessRam(info,interactionInfo);
        }
        return info;
    }

    /**
     * 添加等待安装的应用
     *
     * @param baseAdBean 视频信息
     * @param apkName    apk文件路径
     * @param needObserverInstall 是否需要监听应用安装
     */
    public void addObservePackage(BaseAdBean baseAdBean, String apkName, boolean needObserverInstall) {

        // A null bean is ignored, so nothing is stored, persisted or scheduled.
        if(baseAdBean == null){
            return;
        }
        //添加到map
        observePackageMap.put(baseAdBean.getDownloadPkg(), baseAdBean);
        //添加应用路径
        if(apkName != null){
            // The path is keyed by title, not package name, so two beans with the same title share
            // one entry and the later put wins.
            observePackagePath.put(baseAdBean.getTitle(),apkName);
        }
        //保存数据库
        DbManager.getInstance().getAdDao().insertOrUpdate(new BaseDataEntity().boxing(baseAdBean));

        // The check is only queued when asked for, while the map and database entries above are
        // always written.
        if(needObserverInstall){
            observerExecutor.execute(new Runnable() {

                private final BaseAdBean info = baseAdBean;

                @Override
                public void run() {
                    BobtailLog.getInstance().d(TAG,"observer install",info.getDownloadPkg());
                    //60s
                    SystemClock.sleep(1 * 60 * 1000);
                    boolean isInstalled = PackageUtil.isInstalled(info.getDownloadPkg());
                    BobtailLog.getInstance().d(TAG,"observer install result",isInstalled);
                    if(!isInstalled){
                        EventHandler.onAppInstallCancel(info,interactionInfo);
                        //若安装取消，则判断方式是否可跳转应用市场。
                        if(info.isAllowJumpMarket() && RomUtils.isSupportGoMarket()){
                            NotificationAgent.getInstance().showNotification(info.getTitle(),true);
                        }else if(FileUtil.isFileExist(observePackagePath.get(info.getTitle()))){
                            NotificationAgent.getInstance().showNotification(info.getTitle(),true);
                        }
                    }
                }
            });
        }
    }

    public IntentFilter getIntentFilter() {
        return intentFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Package-replaced broadcasts also match the filter but fall through this test without any
        // action. The null-data guard avoids failing on an intent with no package URI.
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) && intent.getData() != null) {
            // For a data URI of package:com.example.app, the scheme-specific part is
            // com.example.app.
            final String packageName = intent.getData().getSchemeSpecificPart();
            BobtailLog.getInstance().d(TAG, "onReceive addPackage", packageName);

            //移除缓存的已安装应用信息
            ApkManager.getInstance().clearApk(packageName);

            // The lookup can return null for packages that this SDK never observed, and then no
            // install events or guide callback follow.
            BaseAdBean bean = getVideoBean(packageName);

            if (bean != null) {
                // The progress sent is the current value held by PlayParamHolder at broadcast
                // time, not a value saved when the bean was added.
                EventHandler.onAppInstallSuccess(bean, new AdInteractionInfo().setProgress(PlayParamHolder.getInstance()
                        .getPlayProcess()));
                // 回调给接入方，应用安装成功
                if (AdSdkConfigHolder.getInstance().getInstallGuideListener() != null) {
                    AdSdkConfigHolder.getInstance().getInstallGuideListener()
                            .onInstalled(bean.getTitle(),bean.getDownloadPkg(),bean.getIcon());
                }
            }

            BobtailLog.getInstance().d(TAG, "有应用安装完成",packageName,"自动拉起开关",BobtailSdkParam.autoLaunchAdApp);
            // 自动拉起开关打开时，回调安装完成的包名
            if (BobtailSdkParam.autoLaunchAdApp && BobtailAppAdd.getInstance().getListener() != null){
                BobtailLog.getInstance().d(TAG, "有应用安装完成 进行回调",packageName,BobtailAppAdd.getInstance().getListener());
                BobtailAppAdd.getInstance().getListener().adPackageAdded(packageName);
            }
        }
    }
}
