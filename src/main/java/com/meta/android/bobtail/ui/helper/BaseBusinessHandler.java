/*
 * Handles user clicks and video playback events for one ad, chooses what each click does, and
 * reports each step through EventHandler. Callers run init to set the ad bean and UI callback,
 * then setActivityContext, setAdInteractionInfo and checkInfoValid. onActionClick then sends a
 * click to one of several paths: in-app download, launching or installing the package, an
 * app-market jump, a landing page or a deep link. The nested listeners hold this handler weakly
 * and turn player and download callbacks into reports and into progress, toast and dialog requests
 * on BusinessHandleCallBack. Per-event boolean flags make most reports fire at most once for each
 * handler instance.
 */
package com.meta.android.bobtail.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.meta.android.bobtail.R;
import com.meta.android.bobtail.ads.api.listener.ApkDownloadListener;
import com.meta.android.bobtail.ads.api.listener.IAdInteractionListener;
import com.meta.android.bobtail.ads.api.listener.InstallGuideListener;
import com.meta.android.bobtail.ads.api.listener.InternalDownloadListener;
import com.meta.android.bobtail.ads.api.listener.InternalLaunchCallBack;
import com.meta.android.bobtail.common.player.VideoPlayer;
import com.meta.android.bobtail.common.statistical.event.EventHandler;
import com.meta.android.bobtail.common.statistical.event.impl.AdEvent;
import com.meta.android.bobtail.manager.bean.DownLoadDialogConfigBean;
import com.meta.android.bobtail.manager.bean.base.BaseAdBean;
import com.meta.android.bobtail.manager.bean.base.VideoAdBean;
import com.meta.android.bobtail.manager.bean.dsp.AdInteractionInfo;
import com.meta.android.bobtail.manager.config.AdBusinessGlobalConfigHelper;
import com.meta.android.bobtail.manager.control.ApkManager;
import com.meta.android.bobtail.manager.control.PackageObserver;
import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;
import com.meta.android.bobtail.manager.core.dsp.ExternalAdEvent;
import com.meta.android.bobtail.manager.core.video.PlayParamHolder;
import com.meta.android.bobtail.manager.core.video.VideoManager;
import com.meta.android.bobtail.model.database.BaseDataEntity;
import com.meta.android.bobtail.model.database.DbManager;
import com.meta.android.bobtail.model.database.entity.ApkEntity;
import com.meta.android.bobtail.util.AsyncTaskP;
import com.meta.android.bobtail.util.BobtailLog;
import com.meta.android.bobtail.util.DisplayUtil;
import com.meta.android.bobtail.util.HandlerUtil;
import com.meta.android.bobtail.util.IntentUtil;
import com.meta.android.bobtail.util.PackageUtil;
import com.meta.android.bobtail.util.RomUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 广告点击具体操作基类
 */

public class BaseBusinessHandler {

    private static final String TAG = "BaseBusinessHandler";
    /**
     * Divides the player's millisecond values into whole seconds in PlayEventListener.onProgress.
     */
    private static final int UNIT_THOUSAND = 1000;

    /**
     * This flag and the boolean flags below it act as one-shot guards. Each is set true the first
     * time its event is reported and is never reset here, so repeated clicks or callbacks send the
     * report only once for each handler.
     */
    private boolean clickProcessed;
    private boolean playProcessStartEventFlag;
    private boolean playProcessQuarterEventFlag;
    private boolean playProcessHalfEventFlag;
    private boolean playProcessThreeQuarterEventFlag;
    private boolean playProcessEndEventFlag;
    private boolean pageProcessed;
    private boolean downloadProcessed;
    private boolean clickEffectProcessed;
    private boolean deepLinkProcessed;
    private boolean deepLinkSuccessProcessed;
    private boolean deepLinkFailProcessed;
    private boolean confirmTrueProcessed;
    private boolean confirmFalseProcessed;
    private boolean jumpMarketProcessed;
    private boolean launchProcessed;
    private boolean installProcessed;
    private boolean appDetailFullProcessed;
    private boolean appPrivacyProcessed;
    private boolean adClockDownloadConfirmProcessed;
    private boolean adClockDownloadCancelProcessed;

    /**
     * Held weakly so this handler does not keep the activity alive. It is assigned only by
     * setActivityContext with a non-null activity. It supplies the toast strings, the download
     * call and the installer call.
     */
    private WeakReference<Activity> activityContext;
    /**
     * Application context taken from the activity. It is used for launching the app, jumping to
     * the market and opening deep links, so those calls do not depend on the activity still
     * existing.
     */
    private Context context;
    /**
     * Created only by checkInfoValid, and only for internal-install ads. It stays null otherwise,
     * and the internal-download methods check for that.
     */
    private VideoAdInternalDownloadListener internalDownloadListener;
    private PlayEventListener playEventListener;
    private BaseAdBean mBaseAdBean;
    private IAdInteractionListener adInteractionListener;
    private AdInteractionInfo mAdInteractionInfo;
    private BusinessHandleCallBack callBack;
    private ApkDownloadListener apkDownloadListener;
    /**
     * Written by the jumpMarket result callback. clickJumpMarket returns whatever value it holds
     * when IntentUtil.jumpMarket returns.
     */
    private boolean isClickJumpMarket;

    public BaseBusinessHandler() {
        currentSec = 0;
    }

    /**
     * Total length of the video in seconds, updated on every player progress tick.
     */
    private int totalSecl; //创意总时长
    private int currentSec; //创意点击时时长

    /**
     * Must run before any click or validation, because nearly every path reads mBaseAdBean. It
     * also creates the play listener that getVideoPlayEventListener hands out.
     */
    public void init(BaseAdBean info, BusinessHandleCallBack callBack) {
        playEventListener = new PlayEventListener(this);
        this.mBaseAdBean = info;
        this.callBack = callBack;
    }

    public void removeInternalGameDb() {
        removeInternalGameDb(mBaseAdBean.getDownloadPkg());
    }

    /**
     * Scans only the five most recent rows returned by queryLatest(5) and deletes each one whose
     * package name matches. A matching row older than those five is left in place. This pairs with
     * addInternalGameDb, which inserts the row when an internal download succeeds.
     */
    private void removeInternalGameDb(String downloadPkg) {

        List<ApkEntity> apkEntities = DbManager.getInstance().getApkDao().queryLatest(5);
        if (apkEntities != null && apkEntities.size() > 0) {
            for (ApkEntity apkEntity : apkEntities) {
                if (apkEntity.getPackageName().equals(downloadPkg)) {
                    if (DbManager.getInstance().getApkDao() != null) {
                        BobtailLog.getInstance().d("TIPS_内循环", "库里删除数据", apkEntity);
                        DbManager.getInstance().getApkDao().delete(apkEntity.getIndex());
                    }

                }
            }
        }

    }

    /**
     * Starts an internal download with laterStart set to false, then reports confirm-true as not
     * coming from a dialog.
     */
    public void internalDownload(View view) {

        clickInternalDownload(false, view);
        onAdClickConfirmTrueEvent(false);

    }

    /**
     * The click is reported once. Routing then depends on the ad: internal-install ads post an
     * internal download; type 0 runs the download flow; type 1 opens the landing page; any other
     * type tries only the deep link. Every path ends by notifying adInteractionListener.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onActionClick(View view, AdInteractionInfo info) {
        if (!clickProcessed) {
            clickProcessed = true;
            EventHandler.onAdClick(mBaseAdBean, view, info);
        }
        if (mBaseAdBean.isInternalInstall()) {
            BobtailLog.getInstance().d("BaseBusinessHandler", "内循环");
            // Kept so that VideoAdInternalDownloadListener can anchor the inner download dialog to
            // the clicked view when the download finishes.
            clickView = view;
            clickInternalDownload(view);
        } else if (mBaseAdBean.getType() == 0) {
            if (!downloadProcessed) {
                downloadProcessed = true;
                // Writes the current and total seconds into the shared interaction info before
                // reporting. This relies on setAdInteractionInfo having been called earlier.
                EventHandler.onClickDownload(mBaseAdBean, mAdInteractionInfo.setProgress(currentSec).setTotal(getTotalSecl()), view);
            }
            // When a deep link is present it is tried first. confirmDoClick runs only if the link
            // cannot be resolved, so an openable link replaces the download flow.
            if (!TextUtils.isEmpty(mBaseAdBean.getDeeplink())) {
                if (!handleDeepLink()) {
                    confirmDoClick();
                }
            } else {
                confirmDoClick();
            }
        } else {
            if (mBaseAdBean.getType() == 1) {
                if (!pageProcessed) {
                    pageProcessed = true;
                    EventHandler.onClickJump(mBaseAdBean, currentSec, view);
                }
                // The landing page is shown only when there is no deep link or the deep link
                // cannot be opened.
                if (!TextUtils.isEmpty(mBaseAdBean.getDeeplink())) {
                    if (!handleDeepLink()) {
                        if (callBack != null) {
                            callBack.showPageView();
                        }
                    }
                } else {
                    if (callBack != null) {
                        callBack.showPageView();
                    }
                }
            } else {
                // For other ad types the deep link is the only action, and if it fails nothing
                // further happens here.
                if (!deepLinkProcessed) {
                    deepLinkProcessed = true;
                    EventHandler.onClickDeepLink(mBaseAdBean, mAdInteractionInfo.setProgress(currentSec), view);
                }
                handleDeepLink();
            }
        }
        if (adInteractionListener != null) {
            adInteractionListener.onAdClicked();
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onEndPageActionClick(View view, AdInteractionInfo info, int position) {
        // Position 1 is the end-page button. It reports the click and, when the DSP extra holds a
        // non-empty videoEndButtonUrl, sets that URL as the web URL and opens the page view. Any
        // other position behaves exactly like onActionClick.
        if (position == 1) {
            if (!clickProcessed) {
                clickProcessed = true;
                EventHandler.onAdClick(mBaseAdBean, view, info);
            }
            if (!TextUtils.isEmpty((String) mBaseAdBean.getDspExtra().getExtra().get("videoEndButtonUrl"))) {
                mBaseAdBean.setWebUrl((String) mBaseAdBean.getDspExtra().getExtra().get("videoEndButtonUrl"));
                if (callBack != null) {
                    callBack.showPageView();
                }
            }
        } else {
            onActionClick(view, info);
        }

    }

    private View clickView;

    /**
     * Steps are tried in a fixed order. An installed package is launched. Otherwise a market jump
     * is tried when allowed and supported, and a true result ends the flow. Otherwise a fully
     * cached APK is installed. Otherwise a download dialog is shown or the download starts
     * directly.
     */
    public void confirmDoClick() {
        if (PackageUtil.isInstalled(mBaseAdBean.getDownloadPkg())) {
            clickStartLaunch();
        } else if (mBaseAdBean.isAllowJumpMarket() && RomUtils.isSupportGoMarket() && clickJumpMarket()) {
        } else if (ApkManager.getInstance().hasCachedApk(mBaseAdBean.getDownloadUrl())) {
            //判断此文件是否完全下载
            clickStartInstall();

        } else {
            //媒体类型为1时直接展示下载信息弹窗
            if (mBaseAdBean.getMediaType() == 1) {

                if (callBack != null) {
                    callBack.onShowDownloadAppInfoDialog();
                }
            } else {
                //按外循环弹窗配置判断是否展示弹窗
                DownLoadDialogConfigBean localDownLoadDialogConfig = AdBusinessGlobalConfigHelper.getInstance().getExternalCycleDownLoadDialogConfig();
                BobtailLog.getInstance().d("BaseBusinessHandler", "直接下载");
                // The dialog is skipped when a download was already started once
                // (clickEffectProcessed), when there is no app-info bean, or when the
                // external-cycle config is absent or disabled. Example: with a config where
                // isShow() is true and a first click, the dialog is shown; on the next click
                // clickEffectProcessed is true, so the download starts directly.
                if (clickEffectProcessed || mBaseAdBean.getAdAppInfoBean() == null || localDownLoadDialogConfig == null || !localDownLoadDialogConfig.isShow()) {
                    clickStartDownload();
                } else {
                    if (callBack != null) {
                        callBack.onShowDownloadAppInfoDialog();
                    }
                }
            }
        }
    }

    /**
     * The four methods that follow report the download-info dialog's confirm, privacy, detail and
     * cancel actions, each at most once.
     */
    public void onAdClockDownloadConfirmEvent() {
        if (!adClockDownloadConfirmProcessed) {
            adClockDownloadConfirmProcessed = true;
            EventHandler.onAdClockDownloadConfirm(mBaseAdBean);
        }
    }

    public void onAdClockAppPrivacyEvent() {
        if (!appPrivacyProcessed){
            appPrivacyProcessed = true;
            EventHandler.onAdClockAppPrivacy(mBaseAdBean);
        }
    }

    public void onAdClockAppDetailFullEvent() {
        if (!appDetailFullProcessed){
            appDetailFullProcessed = true;
            EventHandler.onAdClockAppDetailFull(mBaseAdBean);
        }
    }

    public void onAdClockDownloadCancelEvent() {
        if (!adClockDownloadCancelProcessed) {
            adClockDownloadCancelProcessed = true;
            EventHandler.onAdClockDownloadCancel(mBaseAdBean);
        }
    }

    public void onAdClickConfirmTrueEvent(boolean dialog) {

        // Reported once, and only while confirmFalseProcessed is still false. The dialog argument
        // records whether the confirmation came from a dialog.
        if (!confirmTrueProcessed && !confirmFalseProcessed) {
            confirmTrueProcessed = true;
            EventHandler.onAdClickConfirmTrue(mBaseAdBean, dialog, getAdInteractionInfo().setProgress(currentSec).setTotal(getTotalSecl()));
        }
    }

    /**
     * 点击开始下载
     */
    public void clickStartDownload() {

        // The first call reports the click effect and shows the download-start toast. Later calls
        // show the quick toast instead. In both cases downloadApk runs again, so ApkManager
        // receives a request every time.
        if (!clickEffectProcessed) {
            clickEffectProcessed = true;
            EventHandler.onClickDownloadEffect(mBaseAdBean, mAdInteractionInfo.setProgress(currentSec));
            if (callBack != null && activityContext.get() != null) {
                callBack.showToast(activityContext.get().getResources().getString(R.string.bobtail_download_start));
            }
        } else {
            if (callBack != null && activityContext.get() != null) {
                callBack.showToast(activityContext.get().getResources().getString(R.string.bobtail_download_quick));
            }
        }
        downloadApk();
        // The install guide is told about the download only while the activity is still alive.
        if (AdSdkConfigHolder.getInstance().getInstallGuideListener() != null && activityContext.get() != null) {
            AdSdkConfigHolder.getInstance().getInstallGuideListener().onClickDownload(activityContext.get(), mBaseAdBean.getTitle(), mBaseAdBean.getDownloadPkg(), mBaseAdBean.getIcon());
        }
    }

    /**
     * 开始下载apk
     */
    private void downloadApk() {
        BobtailLog.getInstance().d("BaseBusinessHandler", "downloadApk");

        // Each call creates a new listener. That listener holds this handler weakly, the external
        // APK listener, and the same interaction info object this handler uses.
        ApkManager.getInstance().downloadApk(activityContext.get(), mBaseAdBean, new VideoAdDownloadListener(mBaseAdBean, apkDownloadListener, this, getAdInteractionInfo()));
    }

    /**
     * 开始安装
     */
    private void clickStartInstall() {
        // The install and download-install reports fire once. The package observer is registered
        // with the cached APK path before the installer is opened, so the install can be tracked.
        // A failure from the installer is reported through the callback.
        if (!installProcessed) {
            installProcessed = true;
            EventHandler.onAdAppInstall(mBaseAdBean, currentSec, mBaseAdBean.getBaseAdExtraInfoBean().getDownloadApkDuration(), 0);
            EventHandler.onClickDownloadInstall(mBaseAdBean, currentSec);
        }
        PackageObserver.getInstance().addObservePackage(mBaseAdBean, ApkManager.getInstance().getCachedPath(mBaseAdBean.getDownloadUrl()), true);
        IntentUtil.startInstall(activityContext.get(), mBaseAdBean.getTitle(), ApkManager.getInstance().getCachedPath(mBaseAdBean.getDownloadUrl()),
                (success, msg) -> {
                    if (!success) {
                        EventHandler.onAdStartInstallError(mBaseAdBean, msg);
                    }
                });
        if (AdSdkConfigHolder.getInstance().getInstallGuideListener() != null) {
            AdSdkConfigHolder.getInstance().getInstallGuideListener().onInstalling(mBaseAdBean.getTitle(), mBaseAdBean.getDownloadPkg(), mBaseAdBean.getIcon());
        }
    }

    /**
     * 开始启动app
     */
    private void clickStartLaunch() {
        // Reports the launch once. Later clicks still try to open the app, and a launch failure is
        // reported with false to mark it as a package launch rather than a deep link.
        if (!launchProcessed) {
            launchProcessed = true;
            EventHandler.onAdAppLaunch(mBaseAdBean, currentSec, mBaseAdBean.getBaseAdExtraInfoBean().getDownloadApkDuration());
        }
        IntentUtil.launchAppByPackageName(context, mBaseAdBean.getDownloadPkg(), (success, msg) -> {
            if (!success) {
                EventHandler.onAdStartLaunchError(mBaseAdBean, false, msg);
            }
        });
    }

    /**
     * 点击直接跳转应用商城
     */
    private boolean clickJumpMarket() {
        // The package is observed before the market opens, with no APK path because nothing is
        // downloaded. A false return lets confirmDoClick go on to the cached-APK and download
        // steps.
        PackageObserver.getInstance().addObservePackage(mBaseAdBean, null, true);
        IntentUtil.jumpMarket(context, mBaseAdBean.getDownloadPkg(), (success, msg) -> {
            if (!success) {
                EventHandler.onAdStartMarketError(mBaseAdBean, msg);
                isClickJumpMarket = false;
            } else {
                if (!jumpMarketProcessed) {
                    jumpMarketProcessed = true;
                    EventHandler.onAdStartMarket(mBaseAdBean);
                }
                isClickJumpMarket = true;
            }
        });
        return isClickJumpMarket;
    }

    /**
     * 处理deeplink
     *
     * @return true -> success
     */
    private boolean handleDeepLink() {
        String deeplink = mBaseAdBean.getDeeplink();
        // The link is first checked for a matching intent. If it resolves, success is reported
        // once and the link is opened, and an open failure is reported later as a launch error
        // with true. If it does not resolve, the failure is reported once with code 1006.
        if (IntentUtil.canOpenDeepLink(deeplink)) {
            if (!deepLinkSuccessProcessed) {
                deepLinkSuccessProcessed = true;
                EventHandler.onClickDeepLinkSuccess(mBaseAdBean, currentSec);
            }
            IntentUtil.openDeepLink(context, deeplink, (success, msg) -> {
                if (!success) {
                    EventHandler.onAdStartLaunchError(mBaseAdBean, true, msg);
                }
            });
            return true;
        } else {
            if (!deepLinkFailProcessed) {
                deepLinkFailProcessed = true;
                EventHandler.onClickDeepLinkFail(mBaseAdBean, currentSec, 1006, "browser or web view intent match failed");
            }
        }
        return false;
    }

    /**
     * Holds the handler weakly so that a player keeping this listener does not keep the handler
     * alive. Every callback does nothing once the handler has been collected.
     */
    public static class PlayEventListener implements VideoPlayer.OnPlayEventListener {

        private final WeakReference<BaseBusinessHandler> handlerWeakReference;

        public PlayEventListener(BaseBusinessHandler handler) {
            this.handlerWeakReference = new WeakReference<>(handler);
        }

        @Override
        public void onPlayStart(VideoPlayer player) {
            if (handlerWeakReference.get() == null) {
                return;
            }

            // The orientation is recorded and the show event reported only when interaction info
            // has been set, but adInteractionListener.onAdShow runs either way.
            AdInteractionInfo adInteractionInfo = handlerWeakReference.get().getAdInteractionInfo();
            if (adInteractionInfo != null) {
                adInteractionInfo.setScreenOrientation(DisplayUtil.getCurrentWmOrientation(handlerWeakReference.get().context));
                EventHandler.onAdShow(handlerWeakReference.get().getBaseAdBean(), adInteractionInfo);
            }
            if (handlerWeakReference.get().adInteractionListener != null) {
                handlerWeakReference.get().adInteractionListener.onAdShow();
            }
        }

        @Override
        public void onPlayResume(VideoPlayer player) {
            // Resume and pause both report the player's current position in seconds on the shared
            // interaction info.
            if (handlerWeakReference.get() != null && player != null) {
                EventHandler.onVideoResume(handlerWeakReference.get().getBaseAdBean(),
                        handlerWeakReference.get().getAdInteractionInfo().setProgress(player.getCurrentSecondPosition()));
            }
        }

        @Override
        public void onPlayPause(VideoPlayer player) {
            if (handlerWeakReference.get() != null && player != null) {
                EventHandler.onVideoPause(handlerWeakReference.get().getBaseAdBean(),
                        handlerWeakReference.get().getAdInteractionInfo().setProgress(player.getCurrentSecondPosition()));
            }
        }

        /**
         * Stop is deliberately ignored, and no event is reported for it.
         */
        @Override
        public void onPlayStop(VideoPlayer player) {
        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onPlayComplete(VideoPlayer player) {
            if (handlerWeakReference.get() != null && player != null) {
                EventHandler.onVideoComplete(handlerWeakReference.get().getBaseAdBean(),
                        handlerWeakReference.get().getAdInteractionInfo().setProgress(player.getCurrentSecondPosition()));
                // onAdComplete is a video-specific callback, so it reaches the listener only when
                // the listener implements the video sub-interface.
                if (handlerWeakReference.get().adInteractionListener != null &&
                        handlerWeakReference.get().adInteractionListener instanceof IAdInteractionListener.IVideoAdInteractionListener) {
                    ((IAdInteractionListener.IVideoAdInteractionListener) handlerWeakReference.get().adInteractionListener).onAdComplete();
                }
            }
        }

        @Override
        public void onProgress(int current, int duration) {

            if (handlerWeakReference.get() != null) {
                // Converts milliseconds to whole seconds by integer division. Example: current
                // 12500 and duration 30000 give currentSec 12 and totalSecl 30. These values feed
                // the click reports.
                handlerWeakReference.get().setTotalSecl(duration / UNIT_THOUSAND);
                handlerWeakReference.get().setCurrentSec(current / UNIT_THOUSAND);
            }
        }

        @Override
        public void onPlayError(VideoPlayer player, int what, int extra, int errCode, String errMsg) {
            if (handlerWeakReference.get() != null && player != null) {
                if (handlerWeakReference.get().adInteractionListener != null) {
                    handlerWeakReference.get().adInteractionListener.onAdShowError(errCode, errMsg);
                }
                // The error details are written onto the shared interaction info before it is
                // reported. The position is also stored in PlayParamHolder, which download events
                // later read as the play progress.
                handlerWeakReference.get().getAdInteractionInfo()
                        .setShowErrCode(errCode)
                        .setShowErrMsg(errMsg)
                        .setProgress(player.getCurrentSecondPosition())
                        .setExtra(extra)
                        .setWhat(what);
                EventHandler.onAdShowError(handlerWeakReference.get().mBaseAdBean, handlerWeakReference.get().getAdInteractionInfo());
                PlayParamHolder.getInstance().updatePlayProcess(player.getCurrentSecondPosition());
            }
        }

    }

    /**
     * Receives ApkManager's download callbacks for a normal download. Each callback feeds the
     * handler's UI, the externally registered listener, EventHandler and the install guide,
     * reading play progress from PlayParamHolder.
     */
    public static class VideoAdDownloadListener implements ApkDownloadListener {
        private final BaseAdBean mVideoAdBean;
        private final ApkDownloadListener apkDownloadListener;
        private final WeakReference<BaseBusinessHandler> handleCallBack;
        private final AdInteractionInfo adInteractionInfo;

        public VideoAdDownloadListener(BaseAdBean videoAdBean, ApkDownloadListener listener, BaseBusinessHandler businessHandler,
                                       AdInteractionInfo adInteractionInfo) {
            this.mVideoAdBean = videoAdBean;
            this.apkDownloadListener = listener;
            handleCallBack = new WeakReference<>(businessHandler);
            this.adInteractionInfo = adInteractionInfo;
        }

        @Override
        public void onDownloadStart(String url, String path) {
            // Only the handler's UI update is posted to the main thread. The external listener and
            // the reports run on whichever thread delivered the callback.
            HandlerUtil.mainRun(() -> {
                if (handleCallBack.get() != null) {
                    handleCallBack.get().updateDownLoadProgress(0);
                }
            });
            if (apkDownloadListener != null) {
                apkDownloadListener.onDownloadStart(url, path);
            }
            if (adInteractionInfo != null) {
                EventHandler.onClickDownloadStart(mVideoAdBean, adInteractionInfo.setProgress(PlayParamHolder.getInstance().getPlayProcess()));
            }
            if (AdSdkConfigHolder.getInstance().getInstallGuideListener() != null) {
                AdSdkConfigHolder.getInstance().getInstallGuideListener().onDownloadStart(mVideoAdBean.getTitle(), mVideoAdBean.getDownloadPkg(), mVideoAdBean.getIcon());
            }
        }

        @Override
        public void onDownloadProgress(String url, String path, long currentLength, long totalLength) {
            HandlerUtil.mainRun(() -> {
                if (handleCallBack.get() != null) {
                    // Percentage is computed in long arithmetic before the cast. Example: 512 of
                    // 2048 bytes gives 100 * 512 / 2048 = 25.
                    handleCallBack.get().updateDownLoadProgress((int) (100 * currentLength / totalLength));
                }
            });
            if (apkDownloadListener != null) {
                apkDownloadListener.onDownloadProgress(url, path, currentLength, totalLength);
            }
            if (adInteractionInfo != null) {
                EventHandler.onClickDownloadProcess(mVideoAdBean, adInteractionInfo.setProgress(PlayParamHolder.getInstance().getPlayProcess()),
                        currentLength, totalLength);
            }
            if (AdSdkConfigHolder.getInstance().getInstallGuideListener() != null) {
                AdSdkConfigHolder.getInstance().getInstallGuideListener().onDownloadProgress(mVideoAdBean.getTitle(), mVideoAdBean.getDownloadPkg(), mVideoAdBean.getIcon(),
                        currentLength, totalLength);
            }
        }

        @Override
        public void onDownloadFailed(String url, String path, int errCode, String errMsg) {
            // Unlike start and progress, failure and success call the handler directly on the
            // delivering thread. The handler then sets progress to -1 or 100 and shows a toast.
            if (handleCallBack.get() != null) {
                handleCallBack.get().onDownloadFailed();
            }
            if (apkDownloadListener != null) {
                apkDownloadListener.onDownloadFailed(url, path, errCode, errMsg);
            }
            // The failure is reported even when there is no interaction info, using the play
            // progress held in PlayParamHolder.
            EventHandler.onClickDownloadFail(mVideoAdBean, PlayParamHolder.getInstance().getPlayProcess(), mVideoAdBean.getBaseAdExtraInfoBean().getDownloadApkDuration(), errCode, errMsg);
            if (AdSdkConfigHolder.getInstance().getInstallGuideListener() != null) {
                AdSdkConfigHolder.getInstance().getInstallGuideListener().onDownloadFinish(mVideoAdBean.getTitle(), mVideoAdBean.getDownloadPkg(),
                        mVideoAdBean.getIcon(), false);
            }
        }

        @Override
        public void onDownloadSuccess(String url, String path) {
            if (handleCallBack.get() != null) {
                handleCallBack.get().onDownloadSuccess();
            }
            if (apkDownloadListener != null) {
                apkDownloadListener.onDownloadSuccess(url, path);
            }
            if (adInteractionInfo != null) {
                EventHandler.onClickDownloadSuccess(mVideoAdBean, adInteractionInfo.setProgress(PlayParamHolder.getInstance().getPlayProcess()), mVideoAdBean.getBaseAdExtraInfoBean().getDownloadApkDuration());
            }
            if (AdSdkConfigHolder.getInstance().getInstallGuideListener() != null) {
                InstallGuideListener installGuideListener = AdSdkConfigHolder.getInstance().getInstallGuideListener();
                // A successful download is reported to the install guide both as finished and as
                // installing.
                installGuideListener.onDownloadFinish(mVideoAdBean.getTitle(), mVideoAdBean.getDownloadPkg(), mVideoAdBean.getIcon(), true);
                installGuideListener.onInstalling(mVideoAdBean.getTitle(), mVideoAdBean.getDownloadPkg(), mVideoAdBean.getIcon());
            }
        }
    }

    public void onVideoProcess(VideoAdBean adBean, int position, int duration) {

        // Each position picks one branch and each branch reports once. Example: duration 20 with
        // position 3 hits the 25% branch because 3 <= 5, and position 12 hits the 75% branch
        // because 12 > 10 and 12 <= 15.
        if (position == 0) {
            if (!playProcessStartEventFlag) {
                AdEvent.onAdShowProcess(adBean, 0.0f);
                if (adBean != null) {
                    ExternalAdEvent.getInstance().dspReport("videoPlayStartMonitorUrlList", adBean.getDspExtra().getExtra(), adBean.getDspId(), mAdInteractionInfo);
                }
                playProcessStartEventFlag = true;
            }
        } else if (position <= 0.25f * duration) {
            if (!playProcessQuarterEventFlag) {
                AdEvent.onAdShowProcess(adBean, 0.25f);
                if (adBean != null) {
                    ExternalAdEvent.getInstance().dspReport("videoPlay25PercentMonitorUrlList", adBean.getDspExtra().getExtra(), adBean.getDspId(), mAdInteractionInfo);
                }
                playProcessQuarterEventFlag = true;
            }
        } else if (position <= 0.5f * duration) {
            if (!playProcessHalfEventFlag) {
                AdEvent.onAdShowProcess(adBean, 0.5f);
                if (adBean != null) {
                    ExternalAdEvent.getInstance().dspReport("videoPlay50PercentMonitorUrlList", adBean.getDspExtra().getExtra(), adBean.getDspId(), mAdInteractionInfo);
                }
                playProcessHalfEventFlag = true;
            }
        } else if (position <= 0.75f * duration) {
            if (!playProcessThreeQuarterEventFlag) {
                AdEvent.onAdShowProcess(adBean, 0.75f);
                if (adBean != null) {
                    ExternalAdEvent.getInstance().dspReport("videoPlay75PercentMonitorUrlList", adBean.getDspExtra().getExtra(), adBean.getDspId(), mAdInteractionInfo);
                }
                playProcessThreeQuarterEventFlag = true;
            }
        } else {
            // Above 75% the end is reported only when position equals duration exactly, so with
            // duration 20 position 18 reports nothing. The end branch sends no DSP monitor report.
            if (position == duration) {
                if (!playProcessEndEventFlag) {
                    AdEvent.onAdShowProcess(adBean, 1.0f);
                    playProcessEndEventFlag = true;
                }
            }
        }
    }

    /**
     * 释放持有的引用
     */
    public void release() {

        // After release, mBaseAdBean and the callbacks are null, so the click and validation
        // methods would fail. The play listener is rebuilt only if getVideoPlayEventListener is
        // called again.
        internalDownloadListener = null;
        playEventListener = null;
        mBaseAdBean = null;
        adInteractionListener = null;
        mAdInteractionInfo = null;
        callBack = null;
        apkDownloadListener = null;
        // activityContext is cleared in place rather than set to null, so the listeners' get()
        // checks return null afterwards.
        activityContext.clear();
        context = null;
    }

    /**
     * An inner class, so besides its weak handler reference it reads the enclosing handler's
     * callBack and clickView and calls its methods directly. laterStart defaults to true until a
     * setter changes it.
     */
    public class VideoAdInternalDownloadListener implements InternalDownloadListener {

        private final BaseAdBean mVideoAdBean;
        private boolean sendOnLaunch;
        private boolean laterStart = true;
        private boolean adPageClosed;
        private final WeakReference<BaseBusinessHandler> bussinessHandler;
        private InternalLaunchCallBack internalLaunchCallBack;

        public VideoAdInternalDownloadListener(BaseAdBean videoAdBean, BaseBusinessHandler businessHandler) {
            this.mVideoAdBean = videoAdBean;
            bussinessHandler = new WeakReference<>(businessHandler);
        }

        @Override
        public void onDownloadFinish(final String message, final boolean success) {
            BobtailLog.getInstance().d("TIPS_内循环", "onDownloadFinish", message, success);
            // The UI update for the finished download is posted to the main thread, while the
            // database work and reports below run on the calling thread.
            HandlerUtil.mainRun(() -> {
                if (bussinessHandler.get() != null) {
                    bussinessHandler.get().internalOnDownloadFinish();
                }
            });
            try {
                // Nothing is recorded when the handler, the ad or its interaction info is gone.
                if (bussinessHandler.get() != null && mVideoAdBean != null && bussinessHandler.get().getAdInteractionInfo() != null) {
                    if (success) {

                        // Stores the ad and APK rows on a parallel background task so the database
                        // write does not block this callback.
                        AsyncTaskP.executeParallel(new Runnable() {
                            @Override
                            public void run() {
                                addInternalGameDb();
                            }
                        });
                        DownLoadDialogConfigBean localDownLoadDialogConfig = AdBusinessGlobalConfigHelper.getInstance().getInternalCycleDownLoadDialogConfig();
                        BobtailLog.getInstance().d("TIPS_内循环", "onDownloadFinish success");
                        // When the internal-cycle dialog config is enabled, the dialog is shown
                        // and a choice of type 1 (NOW_LAUNCH) launches through the callback set by
                        // setInternalLaunchCallBack. Any other type does nothing here.
                        if (localDownLoadDialogConfig != null && localDownLoadDialogConfig.isShow()) {
                            if (callBack != null) {
                                callBack.showInnerAdDownLoadDialog(clickView, new BusinessHandleInternalCallBack() {
                                    @Override
                                    public void OnClickListener(int type) {
                                        BobtailLog.getInstance().d("TIPS_内循环", "launchApp", type);
                                        if (type == 1) {
                                            if (internalLaunchCallBack != null) {
                                                internalLaunchCallBack.launchApp();
                                            }
                                        }
                                    }
                                });
                            }
                        } else {
                            BobtailLog.getInstance().d("TIPS_内循环", "onDownloadFinish success3");
                            // Without the dialog, the confirmation is reported directly as not
                            // coming from a dialog.
                            onAdClickConfirmTrueEvent(false);
                        }
                        // A successful internal download is reported as download success, install
                        // success and an app install, in that order.
                        EventHandler.onClickDownloadSuccess(mVideoAdBean, bussinessHandler.get().getAdInteractionInfo().setProgress(PlayParamHolder.getInstance().getPlayProcess()), mVideoAdBean.getBaseAdExtraInfoBean().getDownloadApkDuration());
                        EventHandler.onAppInstallSuccess(mVideoAdBean, bussinessHandler.get().getAdInteractionInfo().setProgress(PlayParamHolder.getInstance().getPlayProcess()));
                        EventHandler.onAdAppInstall(mVideoAdBean, PlayParamHolder.getInstance().getPlayProcess(), mVideoAdBean.getBaseAdExtraInfoBean().getDownloadApkDuration(), 0);
                    } else {
                        // A failed internal download is reported with code 1000 and the fixed
                        // message shown.
                        EventHandler.onClickDownloadFail(mVideoAdBean, PlayParamHolder.getInstance().getPlayProcess(), mVideoAdBean.getBaseAdExtraInfoBean().getDownloadApkDuration(), 1000, "network abnormal");
                    }
                }
            } catch (Exception e) {
                // Exceptions from the reports above are printed and swallowed, so the download
                // callback always returns normally.
                e.printStackTrace();
            }

        }

        @Override
        public void onDownloadProgress(String packName, int progress) {

            HandlerUtil.mainRun(() -> {
                if (bussinessHandler.get() != null) {
                    bussinessHandler.get().updateDownLoadProgress(progress);
                }
            });
        }

        @Override
        public void onLaunch(String packageName) {
            BobtailLog.getInstance().d("内循环", "onLaunch", packageName);
            HandlerUtil.mainRun(() -> {
                if (bussinessHandler.get() != null) {
                    bussinessHandler.get().internalOnLaunch();
                }
            });
            // The launch is reported once per listener, but the stored row for the package is
            // removed on every launch.
            if (!sendOnLaunch) {
                sendOnLaunch = true;
                EventHandler.onAdAppLaunch(mVideoAdBean, PlayParamHolder.getInstance().getPlayProcess(), mVideoAdBean.getBaseAdExtraInfoBean().getDownloadApkDuration());
            }
            removeInternalGameDb(mVideoAdBean.getDownloadPkg());
        }

        @Override
        public int getAdType() {
            // The ad type given to the internal click callback is the ad's media type.
            return mVideoAdBean.getMediaType();
        }

        @Override
        public String getDownloadUrl() {
            return mVideoAdBean.getDownloadUrl();
        }

        @Override
        public String getDownloadPkg() {
            return mVideoAdBean.getDownloadPkg();
        }

        @Override
        public boolean isLaterStart() {
            return laterStart;
        }

        @Override
        public boolean isAdPageClosed() {
            return adPageClosed;
        }

        public void setAdPageClosed(boolean adPageClosed) {
            this.adPageClosed = adPageClosed;
        }

        public void setLaterStart(boolean laterStart) {

            this.laterStart = laterStart;
        }

        @Override
        public void setInternalLaunchCallBack(InternalLaunchCallBack listener) {
            this.internalLaunchCallBack = listener;
        }

    }

    /**
     * Saves the ad and a new APK row so the internal download can be matched later.
     * removeInternalGameDb deletes the APK row when the app launches.
     */
    private void addInternalGameDb() {
        BobtailLog.getInstance().d("TIPS_" + "BaseBusinessHandler", "addLaterStartGameDb");
        if (DbManager.getInstance().getAdDao() != null) {
            DbManager.getInstance().getAdDao().insertOrUpdate(new BaseDataEntity().boxing(mBaseAdBean));
        }
        if (DbManager.getInstance().getApkDao() != null) {
            DbManager.getInstance().getApkDao().insert(ApkManager.getInstance().createApkEntity(mBaseAdBean, null));
        }
    }

    public boolean checkInfoValid() {
        // Fails when the bean is missing, has an empty id, or its video is not available locally.
        // The failure goes to the listener and, when interaction info exists, is written there
        // with code 1005 before being reported.
        if (mBaseAdBean == null || TextUtils.isEmpty(mBaseAdBean.getId()) || !VideoManager.getInstance().isVideoExists(mBaseAdBean)) {
            if (adInteractionListener != null) {
                adInteractionListener.onAdShowError(1005,
                        "reward video parameter invalid");
            }
            if (mAdInteractionInfo != null) {
                mAdInteractionInfo.setShowErrCode(1005)
                        .setShowErrMsg("reward video parameter invalid")
                        .setProgress(currentSec);
            }
            EventHandler.onAdShowError(mBaseAdBean, mAdInteractionInfo);
            return false;
        }
        if (mBaseAdBean.isInternalInstall()) {
            // On success, internal-install ads get their download listener here. Without this call
            // the internal-click methods never post and setLaterStart has no listener to update.
            internalDownloadListener = new VideoAdInternalDownloadListener(mBaseAdBean, this);
        }
        return true;
    }

    private void internalOnDownloadFinish() {
        if (callBack != null) {
            callBack.updateDownLoadProgress(100);
        }
        // Marks the install as handled so a later clickStartInstall skips its install reports.
        if (!installProcessed) {
            installProcessed = true;
        }
    }

    private void internalOnLaunch() {
        if (callBack != null) {
            callBack.internalOnLaunch();
        }
    }

    private void onDownloadSuccess() {

        if (callBack != null) {
            callBack.updateDownLoadProgress(100);
            if (activityContext.get() != null) {
                callBack.showToast(activityContext.get().getResources().getString(R.string.bobtail_download_success));
            }
        }
    }

    private void onDownloadFailed() {
        if (callBack != null) {
            // -1 is the progress value sent to the callback to signal a failed download.
            callBack.updateDownLoadProgress(-1);
            if (activityContext.get() != null) {
                callBack.showToast(activityContext.get().getResources().getString(R.string.bobtail_download_fail));
            }
        }
    }

    public void updateDownLoadProgress(int progress) {

        if (callBack != null) {

            callBack.updateDownLoadProgress(progress);
        }
    }

    public void setAdInteractionListener(IAdInteractionListener adInteractionListener) {
        this.adInteractionListener = adInteractionListener;
    }

    public void setAdInteractionInfo(AdInteractionInfo info) {
        this.mAdInteractionInfo = info;
    }

    public AdInteractionInfo getAdInteractionInfo() {
        return mAdInteractionInfo;
    }

    public VideoPlayer.OnPlayEventListener getVideoPlayEventListener() {
        // Recreates the listener after release has nulled it, so a new player can still be wired
        // to this handler.
        if (playEventListener == null) {
            playEventListener = new PlayEventListener(this);
        }
        return playEventListener;
    }

    public interface BusinessHandleCallBack {

        void showToast(String msg);

        void updateDownLoadProgress(int progress);

        void showInnerAdDownLoadDialog(View view, BusinessHandleInternalCallBack listener);

        void internalOnLaunch();

        void showPageView();

        void onShowDownloadAppInfoDialog();

    }

    public interface BusinessHandleInternalCallBack {

        void OnClickListener(int type);
        /**
         * NOW_LAUNCH matches the type == 1 check in the inner download dialog handler.
         */
        int NOW_LAUNCH = 1;
        int LATER_LAUNCH = 2;
    }

    public boolean isClickProcessed() {
        return clickProcessed;
    }

    public void setActivityContext(Activity context) {
        // A null activity is ignored and any earlier references are kept.
        if (context != null) {
            this.activityContext = new WeakReference<>(context);
            this.context = context.getApplicationContext();
        }

    }

    public BaseAdBean getBaseAdBean() {
        return mBaseAdBean;
    }

    public void setBaseAdBean(BaseAdBean baseAdBean) {
        this.mBaseAdBean = baseAdBean;
    }

    public void setCloseAdPage(boolean close) {

        // Records on the internal listener that the ad page was closed. Without an internal
        // listener the call does nothing.
        if (internalDownloadListener != null) {
            internalDownloadListener.setAdPageClosed(close);
        }
    }

    public int getCurrentSec() {
        return currentSec;
    }

    public void setCurrentSec(int currentSec) {
        this.currentSec = currentSec;
    }

    public int getTotalSecl() {
        return totalSecl;
    }

    public void setTotalSecl(int totalSecl) {
        this.totalSecl = totalSecl;
    }

    public void setLaterStart(boolean laterStart) {

        // Requires checkInfoValid to have created the internal listener, because the listener is
        // used without a null check.
        internalDownloadListener.setLaterStart(laterStart);
    }

    /**
     * 注册 ApkDownloadListener
     */
    public void setApkDownloadListener(ApkDownloadListener listener) {
        this.apkDownloadListener = listener;
    }

    /**
     * Sets the listener's laterStart from the argument before posting the click. The overload
     * below leaves the current value as it is, which is true by default.
     */
    public void clickInternalDownload(boolean laterStart, View view) {
        if (!downloadProcessed) {
            downloadProcessed = true;
            EventHandler.onClickDownload(mBaseAdBean, mAdInteractionInfo.setProgress(currentSec).setTotal(getTotalSecl()), view);
        }
        // The click is posted only when the SDK config provides an internal click callback and
        // this ad has an internal listener. Otherwise only the download click report is sent.
        if (AdSdkConfigHolder.getInstance().getInternalClickCallback() != null && internalDownloadListener != null) {
            internalDownloadListener.setLaterStart(laterStart);
            AdSdkConfigHolder.getInstance().getInternalClickCallback().postClick(internalDownloadListener);
        }
    }

    public void clickInternalDownload(View view) {
        if (!downloadProcessed) {
            downloadProcessed = true;
            EventHandler.onClickDownload(mBaseAdBean,
                    mAdInteractionInfo.setProgress(currentSec).setTotal(getTotalSecl()), view);
        }

        // Posts the listener with its existing laterStart value, under the same conditions as the
        // overload above.
        if (AdSdkConfigHolder.getInstance().getInternalClickCallback() != null && internalDownloadListener != null) {

            AdSdkConfigHolder.getInstance().getInternalClickCallback().postClick(internalDownloadListener);
        }
    }
}
