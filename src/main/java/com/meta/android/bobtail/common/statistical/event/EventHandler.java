/*
 * Routes ad lifecycle events (request, show, click, download, install, launch, deeplink and video
 * playback) to the static reporters in AdEvent. For many events it also asks the ExternalAdEvent
 * singleton to report a named monitor URL list taken from the bean's DSP extra, together with the
 * DSP id. The three progress methods look up a DownloadTaskImpl in DownloadManager's task map
 * under a key built from a prefix, the ad id and the DSP id. They use flags stored on that task so
 * each milestone (0.25, 0.5, 0.75, 0.99) is reported only while its flag is still clear, and that
 * flag is set before the report. The class holds no state of its own; every method is static.
 */
package com.meta.android.bobtail.common.statistical.event;

import android.text.TextUtils;
import android.view.View;

import com.meta.android.bobtail.ads.api.param.AdRequestParam;
import com.meta.android.bobtail.common.download.DownloadManager;
import com.meta.android.bobtail.common.download.DownloadTaskImpl;
import com.meta.android.bobtail.common.statistical.event.impl.AdEvent;
import com.meta.android.bobtail.manager.bean.base.BaseAdBean;
import com.meta.android.bobtail.manager.bean.dsp.AdInteractionInfo;
import com.meta.android.bobtail.manager.core.dsp.ExternalAdEvent;
import com.meta.android.bobtail.util.BobtailLog;

import org.json.JSONObject;

/**
 * 事件处理
 */
public final class EventHandler {

    /**
     * Log tag read only by the debug lines in onAdAppLaunch and onAppInstallSuccess; it is not
     * final, so other code in the package could reassign it.
     */
    static String TAG = "EventHandler";

    /**
     * Feedback goes to AdEvent alone, with type, content and index passed unchanged; no external
     * monitor list is reported for it.
     */
    public static void onADFeedback(BaseAdBean baseAdBean, int feedbackType, String content, int index) {
        AdEvent.onADFeedback(baseAdBean, feedbackType, content, index);
    }

    /**
     * Tip display, and tip clicks in the next method, go only to AdEvent, passing the tip type and
     * flags through as given.
     */
    public static void onADShowTips(BaseAdBean baseAdBean, int tipsType, boolean show) {
        AdEvent.onADShowTips(baseAdBean, tipsType, show);
    }

    public static void onADShowTipsClick(BaseAdBean baseAdBean, int tipsType, boolean show, boolean confirmed) {
        AdEvent.onADShowTipsClick(baseAdBean, tipsType, show, confirmed);
    }

    /**
     * Install start goes to AdEvent first; then, for a non-null bean, the
     * "appInstallStartMonitorUrlList" list is reported with null in the interaction slot.
     * onWebInstall reports the same list name.
     */
    public static void onAdAppInstall(BaseAdBean baseAdBean, int source, long duration, int installType) {
        AdEvent.onAdAppInstall(baseAdBean, source, duration, installType);
        // This check guards only the external report; AdEvent has already been called with the
        // bean, whether or not it is null.
        if (baseAdBean != null) {
            ExternalAdEvent.getInstance().dspReport("appInstallStartMonitorUrlList", baseAdBean.getDspExtra().getExtra(), baseAdBean.getDspId(), null);
        }
    }

    /**
     * Launch reports the "appOpenMonitorUrlList" list, the same list onWebLaunch uses, after a
     * debug log line; neither the source nor the duration is passed to the external report.
     */
    public static void onAdAppLaunch(BaseAdBean baseAdBean, int source, long duration) {
        AdEvent.onAdAppLaunch(baseAdBean, source, duration);
        if (baseAdBean != null) {
            BobtailLog.getInstance().d(TAG, "onAdAppLaunch");
            ExternalAdEvent.getInstance().dspReport("appOpenMonitorUrlList", baseAdBean.getDspExtra().getExtra(), baseAdBean.getDspId(), null);
        }
    }

    /**
     * AdEvent takes the interaction info before the view, the reverse of this method's parameter
     * order. The external report uses the overload that also carries the bean's download package,
     * which no other method here passes.
     */
    public static void onAdClick(BaseAdBean baseAdBean, View view, AdInteractionInfo adInteractionInfo) {
        AdEvent.onAdClick(baseAdBean, adInteractionInfo, view);
        if (baseAdBean != null) {
            ExternalAdEvent.getInstance().dspReport("clickMonitorUrlList", baseAdBean.getDspExtra().getExtra(), baseAdBean.getDspId(), adInteractionInfo, baseAdBean.getDownloadPkg());
        }
    }

    public static void onAdClickConfirmTrue(BaseAdBean baseAdBean, boolean confirmed, AdInteractionInfo adInteractionInfo) {
        AdEvent.onAdClickConfirmTrue(baseAdBean, confirmed);
    }

    /**
     * The app-detail, privacy and download confirm/cancel "Clock" events are forwarded to AdEvent
     * only, with just the bean.
     */
    public static void onAdClockAppDetailFull(BaseAdBean baseAdBean) {
        AdEvent.onAdClockAppDetailFull(baseAdBean);
    }

    public static void onAdClockAppPrivacy(BaseAdBean baseAdBean) {
        AdEvent.onAdClockAppPrivacy(baseAdBean);
    }

    public static void onAdClockDownloadCancel(BaseAdBean baseAdBean) {
        AdEvent.onAdClockDownloadCancel(baseAdBean);
    }

    public static void onAdClockDownloadConfirm(BaseAdBean baseAdBean) {
        AdEvent.onAdClockDownloadConfirm(baseAdBean);
    }

    /**
     * Close reports the "adCloseMonitorUrlList" list with the interaction info once the bean is
     * known to be non-null.
     */
    public static void onAdClose(BaseAdBean baseAdBean, AdInteractionInfo adInteractionInfo) {
        AdEvent.onAdClose(baseAdBean, adInteractionInfo);
        if (baseAdBean != null) {
            ExternalAdEvent.getInstance().dspReport("adCloseMonitorUrlList", baseAdBean.getDspExtra().getExtra(), baseAdBean.getDspId(), adInteractionInfo);
        }
    }

    /**
     * This goes to AdEvent's video download failure event, in line with onAdDownloadStart and
     * onAdDownloadSuccess, which also use the video download events.
     */
    public static void onAdDownloadFail(BaseAdBean baseAdBean, long duration, int errorCode, String errorMessage) {
        AdEvent.onAdVideoDownloadFail(baseAdBean, duration, errorCode, errorMessage);
    }

    /**
     * Video download progress: the task is found under "video_" + id + "_" + dspId, so baseAdBean
     * must be non-null. With no matching task, nothing is reported. Only AdEvent receives these
     * milestones, and no external list is reported.
     */
    public static void onAdDownloadProcess(BaseAdBean baseAdBean, long current, long total) {
        DownloadTaskImpl task = (DownloadTaskImpl) DownloadManager.getInstance().getTaskMap().get("video_" + baseAdBean.getId() + "_" + baseAdBean.getDspId());
        if (task != null) {
            float totalFloat = total;
            // The quarter mark is computed in double and truncated, e.g. total 1000 gives 250 and
            // total 3 gives 0; the other marks are computed the same way in float.
            int quarter = (int) (total * 0.25);
            // Any callback inside the first quarter takes this branch, including current 0. So
            // 0.25 is sent on the first progress callback, not on passing 25%.
            if (current <= quarter) {
                if (!task.getDownloadProcessQuarterEventFlag()) {
                    task.setDownloadProcessQuarterEventFlag(true);
                    AdEvent.onAdVideoDownloadProcess(baseAdBean, 0.25f);
                }
            } else if (current <= (int) (0.5f * totalFloat)) {
                if (!task.getDownloadProcessHalfEventFlag()) {
                    task.setDownloadProcessHalfEventFlag(true);
                    AdEvent.onAdVideoDownloadProcess(baseAdBean, 0.5f);
                }
                if (!task.getDownloadProcessQuarterEventFlag()) {
                    task.setDownloadProcessQuarterEventFlag(true);
                    AdEvent.onAdVideoDownloadProcess(baseAdBean, 0.25f);
                }
            } else if (current <= (int) (0.75f * totalFloat)) {
                if (!task.getDownloadProcessThreeQuarterEventFlag()) {
                    task.setDownloadProcessThreeQuarterEventFlag(true);
                    AdEvent.onAdVideoDownloadProcess(baseAdBean, 0.75f);
                }
                if (!task.getDownloadProcessHalfEventFlag()) {
                    task.setDownloadProcessHalfEventFlag(true);
                    AdEvent.onAdVideoDownloadProcess(baseAdBean, 0.5f);
                }
                if (!task.getDownloadProcessQuarterEventFlag()) {
                    task.setDownloadProcessQuarterEventFlag(true);
                    AdEvent.onAdVideoDownloadProcess(baseAdBean, 0.25f);
                }
            } else if (current <= total) {
                if (!task.getDownloadProcessAlmostEventFlag()) {
                    task.setDownloadProcessAlmostEventFlag(true);
                    AdEvent.onAdVideoDownloadProcess(baseAdBean, 0.99f);
                }
                if (!task.getDownloadProcessThreeQuarterEventFlag()) {
                    task.setDownloadProcessThreeQuarterEventFlag(true);
                    AdEvent.onAdVideoDownloadProcess(baseAdBean, 0.75f);
                }
                if (!task.getDownloadProcessHalfEventFlag()) {
                    task.setDownloadProcessHalfEventFlag(true);
                    AdEvent.onAdVideoDownloadProcess(baseAdBean, 0.5f);
                }
                if (!task.getDownloadProcessQuarterEventFlag()) {
                    task.setDownloadProcessQuarterEventFlag(true);
                    AdEvent.onAdVideoDownloadProcess(baseAdBean, 0.25f);
                }
            }
        }
    }

    /**
     * Download start goes only to AdEvent's video download start event; no external list is
     * reported.
     */
    public static void onAdDownloadStart(BaseAdBean baseAdBean) {
        AdEvent.onAdVideoDownloadStart(baseAdBean);
    }

    /**
     * Unlike most methods here, this also requires a non-null DSP extra before reporting
     * "adDownloadEndMonitorUrlList", the list that onClickDownloadSuccess and onWebDownloadSuccess
     * also send.
     */
    public static void onAdDownloadSuccess(BaseAdBean baseAdBean, long downloadDuration, AdInteractionInfo adInteractionInfo) {
        AdEvent.onAdVideoDownloadSuccess(baseAdBean, downloadDuration);
        if (baseAdBean != null && baseAdBean.getDspExtra() != null) {
            ExternalAdEvent.getInstance().dspReport("adDownloadEndMonitorUrlList", baseAdBean.getDspExtra().getExtra(), baseAdBean.getDspId(), adInteractionInfo);
        }
    }

    /**
     * Expiry is forwarded to AdEvent only.
     */
    public static void onAdExpired(BaseAdBean baseAdBean) {
        AdEvent.onAdExpired(baseAdBean);
    }

    /**
     * A show maps to AdEvent's show-success event and to the "showMonitorUrlList" list.
     */
    public static void onAdShow(BaseAdBean baseAdBean, AdInteractionInfo adInteractionInfo) {
        AdEvent.onAdShowSuccess(baseAdBean, adInteractionInfo);
        if (baseAdBean != null) {
            ExternalAdEvent.getInstance().dspReport("showMonitorUrlList", baseAdBean.getDspExtra().getExtra(), baseAdBean.getDspId(), adInteractionInfo);
        }
    }

    /**
     * A show error is reported externally under the video play error list, with the interaction
     * info.
     */
    public static void onAdShowError(BaseAdBean baseAdBean, AdInteractionInfo adInteractionInfo) {
        AdEvent.onAdShowError(baseAdBean, adInteractionInfo);
        if (baseAdBean != null) {
            ExternalAdEvent.getInstance().dspReport("videoPlayErrorMonitorUrlList", baseAdBean.getDspExtra().getExtra(), baseAdBean.getDspId(), adInteractionInfo);
        }
    }

    /**
     * Show requests, and the install, launch and market errors below, go to AdEvent only, with
     * their arguments passed unchanged.
     */
    public static void onAdShowRequest(BaseAdBean baseAdBean) {
        AdEvent.onAdShowRequest(baseAdBean);
    }

    public static void onAdStartInstallError(BaseAdBean baseAdBean, String errorMessage) {
        AdEvent.onAdStartInstallError(baseAdBean, errorMessage);
    }

    public static void onAdStartLaunchError(BaseAdBean baseAdBean, boolean installed, String errorMessage) {
        AdEvent.onAdStartLaunchError(baseAdBean, installed, errorMessage);
    }

    public static void onAdStartMarket(BaseAdBean baseAdBean) {
        AdEvent.onAdStartMarket(baseAdBean);
    }

    public static void onAdStartMarketError(BaseAdBean baseAdBean, String errorMessage) {
        AdEvent.onAdStartMarketError(baseAdBean, errorMessage);
    }

    /**
     * The APK parse error carries no bean, only the path and message, so no DSP report is possible
     * here.
     */
    public static void onAppApkParseError(String apkPath, String errorMessage) {
        AdEvent.onAppApkParseError(apkPath, errorMessage);
    }

    /**
     * Install cancel forwards only the bean; the interaction info is not passed on.
     */
    public static void onAppInstallCancel(BaseAdBean baseAdBean, AdInteractionInfo adInteractionInfo) {
        AdEvent.onAppInstallCancel(baseAdBean);
    }

    /**
     * The same two null checks as onAdDownloadSuccess apply before the debug log and the
     * "appInstallEndMonitorUrlList" report.
     */
    public static void onAppInstallSuccess(BaseAdBean baseAdBean, AdInteractionInfo adInteractionInfo) {
        AdEvent.onAppInstallSuccess(baseAdBean, adInteractionInfo);
        if (baseAdBean != null && baseAdBean.getDspExtra() != null) {
            BobtailLog.getInstance().d(TAG, "onAppInstallSuccess");
            ExternalAdEvent.getInstance().dspReport("appInstallEndMonitorUrlList", baseAdBean.getDspExtra().getExtra(), baseAdBean.getDspId(), adInteractionInfo);
        }
    }

    /**
     * The Db and Ram install-success variants forward only the bean to their own AdEvent events
     * and report nothing externally.
     */
    public static void onAppInstallSuccessDb(BaseAdBean baseAdBean, AdInteractionInfo adInteractionInfo) {
        AdEvent.onAppInstallSuccessDb(baseAdBean);
    }

    public static void onAppInstallSuccessRam(BaseAdBean baseAdBean, AdInteractionInfo adInteractionInfo) {
        AdEvent.onAppInstallSuccessRam(baseAdBean);
    }

    /**
     * adInteractionInfo must be non-null, because its progress is read before any check. The
     * external report is sent only when the bean has a non-empty deeplink.
     */
    public static void onClickDeepLink(BaseAdBean baseAdBean, AdInteractionInfo adInteractionInfo, View view) {
        AdEvent.onAdClickDeepLink(baseAdBean, adInteractionInfo.getProgress(), view);
        if (baseAdBean != null && !TextUtils.isEmpty(baseAdBean.getDeeplink())) {
            ExternalAdEvent.getInstance().dspReport("deeplinkMonitorUrlList", baseAdBean.getDspExtra().getExtra(), baseAdBean.getDspId(), adInteractionInfo);
        }
    }

    /**
     * Deeplink failure passes progress and error details to AdEvent. The external list goes
     * without interaction info, under the same non-empty deeplink condition.
     */
    public static void onClickDeepLinkFail(BaseAdBean baseAdBean, int progress, int errorCode, String errorMessage) {
        AdEvent.onAdClickDeepLinkFail(baseAdBean, progress, errorCode, errorMessage);
        if (baseAdBean != null && !TextUtils.isEmpty(baseAdBean.getDeeplink())) {
            ExternalAdEvent.getInstance().dspReport("deeplinkFailMonitorUrlList", baseAdBean.getDspExtra().getExtra(), baseAdBean.getDspId(), null);
        }
    }

    /**
     * Success uses the same deeplink condition; the duration goes to AdEvent only.
     */
    public static void onClickDeepLinkSuccess(BaseAdBean baseAdBean, long duration) {
        AdEvent.onAdClickDeepLinkSuccess(baseAdBean, duration);
        if (baseAdBean != null && !TextUtils.isEmpty(baseAdBean.getDeeplink())) {
            ExternalAdEvent.getInstance().dspReport("deeplinkSuccessMonitorUrlList", baseAdBean.getDspExtra().getExtra(), baseAdBean.getDspId(), null);
        }
    }

    /**
     * This method, onClickDownloadStart and onWebDownload all report
     * "adDownloadStartMonitorUrlList". A flow that calls more than one of them sends that list
     * more than once.
     */
    public static void onClickDownload(BaseAdBean baseAdBean, AdInteractionInfo adInteractionInfo, View view) {
        AdEvent.onAdClickDownload(baseAdBean, adInteractionInfo, view);
        if (baseAdBean != null) {
            ExternalAdEvent.getInstance().dspReport("adDownloadStartMonitorUrlList", baseAdBean.getDspExtra().getExtra(), baseAdBean.getDspId(), adInteractionInfo);
        }
    }

    /**
     * Only the progress value of adInteractionInfo is passed, so it must be non-null.
     */
    public static void onClickDownloadEffect(BaseAdBean baseAdBean, AdInteractionInfo adInteractionInfo) {
        AdEvent.onAdClickDownloadEffect(baseAdBean, adInteractionInfo.getProgress());
    }

    /**
     * Failure details go to AdEvent only; no external list is reported.
     */
    public static void onClickDownloadFail(BaseAdBean baseAdBean, int progress, long duration, int errorCode, String errorMessage) {
        AdEvent.onAdClickDownloadFail(baseAdBean, progress, duration, errorCode, errorMessage);
    }

    public static void onClickDownloadInstall(BaseAdBean baseAdBean, int progress) {
        AdEvent.onAdClickDownloadInstall(baseAdBean, progress);
    }

    /**
     * APK download progress uses the same band logic as onAdDownloadProcess, but it also sends the
     * interaction progress, so adInteractionInfo must be non-null whenever a milestone is
     * reported.
     */
    public static void onClickDownloadProcess(BaseAdBean baseAdBean, AdInteractionInfo adInteractionInfo, long current, long total) {
        String adId = baseAdBean.getId();
        String dspId = baseAdBean.getDspId();
        // onWebDownloadProcess builds this same "apk_" key, so the two methods share one task's
        // flags. A milestone sent through one is not sent again through the other for that task.
        String key = "apk_" + adId + "_" + dspId;
        DownloadTaskImpl task = (DownloadTaskImpl) DownloadManager.getInstance().getTaskMap().get(key);
        if (task != null) {
            float totalFloat = total;
            int quarter = (int) (total * 0.25);
            // Example: total 400 gives a quarter mark of 100, so current 80 lands here and sends
            // 0.25 once.
            if (current <= quarter) {
                if (!task.getDownloadProcessQuarterEventFlag()) {
                    task.setDownloadProcessQuarterEventFlag(true);
                    AdEvent.onAdClickDownloadProcess(baseAdBean, adInteractionInfo.getProgress(), 0.25f);
                }
            } else if (current <= (int) (0.5f * totalFloat)) {
                if (!task.getDownloadProcessHalfEventFlag()) {
                    task.setDownloadProcessHalfEventFlag(true);
                    AdEvent.onAdClickDownloadProcess(baseAdBean, adInteractionInfo.getProgress(), 0.5f);
                }
                if (!task.getDownloadProcessQuarterEventFlag()) {
                    task.setDownloadProcessQuarterEventFlag(true);
                    AdEvent.onAdClickDownloadProcess(baseAdBean, adInteractionInfo.getProgress(), 0.25f);
                }
            } else if (current <= (int) (0.75f * totalFloat)) {
                if (!task.getDownloadProcessThreeQuarterEventFlag()) {
                    task.setDownloadProcessThreeQuarterEventFlag(true);
                    AdEvent.onAdClickDownloadProcess(baseAdBean, adInteractionInfo.getProgress(), 0.75f);
                }
                if (!task.getDownloadProcessHalfEventFlag()) {
                    task.setDownloadProcessHalfEventFlag(true);
                    AdEvent.onAdClickDownloadProcess(baseAdBean, adInteractionInfo.getProgress(), 0.5f);
                }
                if (!task.getDownloadProcessQuarterEventFlag()) {
                    task.setDownloadProcessQuarterEventFlag(true);
                    AdEvent.onAdClickDownloadProcess(baseAdBean, adInteractionInfo.getProgress(), 0.25f);
                }
            } else if (current <= total) {
                if (!task.getDownloadProcessAlmostEventFlag()) {
                    task.setDownloadProcessAlmostEventFlag(true);
                    AdEvent.onAdClickDownloadProcess(baseAdBean, adInteractionInfo.getProgress(), 0.99f);
                }
                if (!task.getDownloadProcessThreeQuarterEventFlag()) {
                    task.setDownloadProcessThreeQuarterEventFlag(true);
                    AdEvent.onAdClickDownloadProcess(baseAdBean, adInteractionInfo.getProgress(), 0.75f);
                }
                if (!task.getDownloadProcessHalfEventFlag()) {
                    task.setDownloadProcessHalfEventFlag(true);
                    AdEvent.onAdClickDownloadProcess(baseAdBean, adInteractionInfo.getProgress(), 0.5f);
                }
                if (!task.getDownloadProcessQuarterEventFlag()) {
                    task.setDownloadProcessQuarterEventFlag(true);
                    AdEvent.onAdClickDownloadProcess(baseAdBean, adInteractionInfo.getProgress(), 0.25f);
                }
            }
        }
    }

    /**
     * The start event passes the interaction progress to AdEvent, and the full interaction info
     * goes to the external start list.
     */
    public static void onClickDownloadStart(BaseAdBean baseAdBean, AdInteractionInfo adInteractionInfo) {
        AdEvent.onAdClickDownloadStart(baseAdBean, adInteractionInfo.getProgress());
        if (baseAdBean != null) {
            ExternalAdEvent.getInstance().dspReport("adDownloadStartMonitorUrlList", baseAdBean.getDspExtra().getExtra(), baseAdBean.getDspId(), adInteractionInfo);
        }
    }

    /**
     * Success sends progress and duration to AdEvent and reports the download end list.
     */
    public static void onClickDownloadSuccess(BaseAdBean baseAdBean, AdInteractionInfo adInteractionInfo, long duration) {
        AdEvent.onAdClickDownloadSuccess(baseAdBean, adInteractionInfo.getProgress(), duration);
        if (baseAdBean != null) {
            ExternalAdEvent.getInstance().dspReport("adDownloadEndMonitorUrlList", baseAdBean.getDspExtra().getExtra(), baseAdBean.getDspId(), adInteractionInfo);
        }
    }

    /**
     * A skip click reports "adJumpMonitorUrlList", the same list onShowFsSkip reports, so both
     * skip paths look the same to the external monitor.
     */
    public static void onClickFsSkip(BaseAdBean baseAdBean, AdInteractionInfo interactionInfo) {
        AdEvent.onAdClickSkip(baseAdBean, interactionInfo);
        if (baseAdBean != null) {
            ExternalAdEvent.getInstance().dspReport("adJumpMonitorUrlList", baseAdBean.getDspExtra().getExtra(), baseAdBean.getDspId(), interactionInfo);
        }
    }

    /**
     * Jump clicks and jump success go to AdEvent only, with progress and, for the click, the view.
     */
    public static void onClickJump(BaseAdBean baseAdBean, int progress, View view) {
        AdEvent.onAdClickJump(baseAdBean, progress, view);
    }

    public static void onClickJumpSuccess(BaseAdBean baseAdBean, int progress) {
        AdEvent.onAdClickJumpSuccess(baseAdBean, progress);
    }

    /**
     * The request, its failure and its success go only to AdEvent; the failure carries unit and
     * request ids instead of a bean.
     */
    public static void onRequestAd(AdRequestParam adRequestParam) {
        AdEvent.onAdRequest(adRequestParam);
    }

    public static void onRequestAdFail(int errorCode, String errorMessage, String unitId, String requestId) {
        AdEvent.onAdRequestFail(errorCode, errorMessage, unitId, requestId);
    }

    public static void onRequestAdSuccess(BaseAdBean baseAdBean) {
        AdEvent.onAdRequestSuccess(baseAdBean);
    }

    /**
     * The icon event JSON is passed through to AdEvent unchanged.
     */
    public static void onSendIconAdEvent(JSONObject eventJson) {
        AdEvent.onSendIconAdEvent(eventJson);
    }

    public static void onShowFsSkip(BaseAdBean baseAdBean, AdInteractionInfo interactionInfo) {
        AdEvent.onAdShowSkip(baseAdBean, interactionInfo);
        if (baseAdBean != null) {
            ExternalAdEvent.getInstance().dspReport("adJumpMonitorUrlList", baseAdBean.getDspExtra().getExtra(), baseAdBean.getDspId(), interactionInfo);
        }
    }

    /**
     * Video completion maps to AdEvent's show-complete event and to the video play end list.
     */
    public static void onVideoComplete(BaseAdBean baseAdBean, AdInteractionInfo adInteractionInfo) {
        AdEvent.onAdShowComplete(baseAdBean, adInteractionInfo);
        if (baseAdBean != null) {
            ExternalAdEvent.getInstance().dspReport("videoPlayEndMonitorUrlList", baseAdBean.getDspExtra().getExtra(), baseAdBean.getDspId(), adInteractionInfo);
        }
    }

    /**
     * Video exit is recorded by AdEvent only.
     */
    public static void onVideoExit(BaseAdBean baseAdBean, AdInteractionInfo adInteractionInfo) {
        AdEvent.onAdVideoExit(baseAdBean, adInteractionInfo);
    }

    /**
     * Mute changes have no AdEvent call at all; only the external mute or unmute list is reported,
     * without interaction info.
     */
    public static void onVideoMuteOff(BaseAdBean baseAdBean) {
        if (baseAdBean != null) {
            ExternalAdEvent.getInstance().dspReport("videoExitMutePlayMonitorUrlList", baseAdBean.getDspExtra().getExtra(), baseAdBean.getDspId(), null);
        }
    }

    public static void onVideoMuteOn(BaseAdBean baseAdBean) {
        if (baseAdBean != null) {
            ExternalAdEvent.getInstance().dspReport("videoMutePlayMonitorUrlList", baseAdBean.getDspExtra().getExtra(), baseAdBean.getDspId(), null);
        }
    }

    /**
     * Pause and resume (the method after this one) each report their own play list with the
     * interaction info.
     */
    public static void onVideoPause(BaseAdBean baseAdBean, AdInteractionInfo adInteractionInfo) {
        AdEvent.onAdShowPause(baseAdBean, adInteractionInfo);
        if (baseAdBean != null) {
            ExternalAdEvent.getInstance().dspReport("videoPausePlayMonitorUrlList", baseAdBean.getDspExtra().getExtra(), baseAdBean.getDspId(), adInteractionInfo);
        }
    }

    public static void onVideoResume(BaseAdBean baseAdBean, AdInteractionInfo adInteractionInfo) {
        AdEvent.onAdShowResume(baseAdBean, adInteractionInfo);
        if (baseAdBean != null) {
            ExternalAdEvent.getInstance().dspReport("videoResumePlayMonitorUrlList", baseAdBean.getDspExtra().getExtra(), baseAdBean.getDspId(), adInteractionInfo);
        }
    }

    /**
     * A web download reports the shared download start list, but with null interaction info.
     */
    public static void onWebDownload(BaseAdBean baseAdBean, long duration) {
        AdEvent.onAdWebDownload(baseAdBean, duration);
        if (baseAdBean != null) {
            ExternalAdEvent.getInstance().dspReport("adDownloadStartMonitorUrlList", baseAdBean.getDspExtra().getExtra(), baseAdBean.getDspId(), null);
        }
    }

    /**
     * A web download failure, including its size, goes to AdEvent only.
     */
    public static void onWebDownloadFail(BaseAdBean baseAdBean, long duration, long size, int errorCode, String errorMessage) {
        AdEvent.onAdWebDownloadFail(baseAdBean, duration, size, errorCode, errorMessage);
    }

    /**
     * Web download progress uses the same bands as the other progress methods and passes the
     * duration with each milestone. It shares the "apk_" task flags with onClickDownloadProcess.
     */
    public static void onWebDownloadProcess(BaseAdBean baseAdBean, long current, long total, long duration) {
        String adId = baseAdBean.getId();
        String dspId = baseAdBean.getDspId();
        String key = "apk_" + adId + "_" + dspId;
        DownloadTaskImpl task = (DownloadTaskImpl) DownloadManager.getInstance().getTaskMap().get(key);
        if (task != null) {
            float totalFloat = total;
            int quarter = (int) (total * 0.25);
            // Example: total 2000 gives a quarter mark of 500, so current 1200 skips this branch
            // and the half band. It falls in the three-quarter band (at most 1500), where 0.75,
            // 0.5 and 0.25 go out if their flags are clear.
            if (current <= quarter) {
                if (!task.getDownloadProcessQuarterEventFlag()) {
                    task.setDownloadProcessQuarterEventFlag(true);
                    AdEvent.onAdWebDownloadProcess(baseAdBean, 0.25f, duration);
                }
            } else if (current <= (int) (0.5f * totalFloat)) {
                if (!task.getDownloadProcessHalfEventFlag()) {
                    task.setDownloadProcessHalfEventFlag(true);
                    AdEvent.onAdWebDownloadProcess(baseAdBean, 0.5f, duration);
                }
                if (!task.getDownloadProcessQuarterEventFlag()) {
                    task.setDownloadProcessQuarterEventFlag(true);
                    AdEvent.onAdWebDownloadProcess(baseAdBean, 0.25f, duration);
                }
            } else if (current <= (int) (0.75f * totalFloat)) {
                if (!task.getDownloadProcessThreeQuarterEventFlag()) {
                    task.setDownloadProcessThreeQuarterEventFlag(true);
                    AdEvent.onAdWebDownloadProcess(baseAdBean, 0.75f, duration);
                }
                if (!task.getDownloadProcessHalfEventFlag()) {
                    task.setDownloadProcessHalfEventFlag(true);
                    AdEvent.onAdWebDownloadProcess(baseAdBean, 0.5f, duration);
                }
                if (!task.getDownloadProcessQuarterEventFlag()) {
                    task.setDownloadProcessQuarterEventFlag(true);
                    AdEvent.onAdWebDownloadProcess(baseAdBean, 0.25f, duration);
                }
            } else if (current <= total) {
                if (!task.getDownloadProcessAlmostEventFlag()) {
                    task.setDownloadProcessAlmostEventFlag(true);
                    AdEvent.onAdWebDownloadProcess(baseAdBean, 0.99f, duration);
                }
                if (!task.getDownloadProcessThreeQuarterEventFlag()) {
                    task.setDownloadProcessThreeQuarterEventFlag(true);
                    AdEvent.onAdWebDownloadProcess(baseAdBean, 0.75f, duration);
                }
                if (!task.getDownloadProcessHalfEventFlag()) {
                    task.setDownloadProcessHalfEventFlag(true);
                    AdEvent.onAdWebDownloadProcess(baseAdBean, 0.5f, duration);
                }
                if (!task.getDownloadProcessQuarterEventFlag()) {
                    task.setDownloadProcessQuarterEventFlag(true);
                    AdEvent.onAdWebDownloadProcess(baseAdBean, 0.25f, duration);
                }
            }
        }
    }

    /**
     * A web download start goes only to AdEvent; the external start list is sent from
     * onWebDownload.
     */
    public static void onWebDownloadStart(BaseAdBean baseAdBean, long duration) {
        AdEvent.onAdWebStartDownload(baseAdBean, duration);
    }

    /**
     * Success sends duration and size to AdEvent, and the download end list with no interaction
     * info.
     */
    public static void onWebDownloadSuccess(BaseAdBean baseAdBean, long duration, long size) {
        AdEvent.onAdWebDownloadSuccess(baseAdBean, duration, size);
        if (baseAdBean != null) {
            ExternalAdEvent.getInstance().dspReport("adDownloadEndMonitorUrlList", baseAdBean.getDspExtra().getExtra(), baseAdBean.getDspId(), null);
        }
    }

    /**
     * Web install reports the same install start list as onAdAppInstall; the install type goes to
     * AdEvent only.
     */
    public static void onWebInstall(BaseAdBean baseAdBean, long duration, long size, int installType) {
        AdEvent.onAdWebInstall(baseAdBean, duration, size, installType);
        if (baseAdBean != null) {
            ExternalAdEvent.getInstance().dspReport("appInstallStartMonitorUrlList", baseAdBean.getDspExtra().getExtra(), baseAdBean.getDspId(), null);
        }
    }

    /**
     * Web launch reports the same open list as onAdAppLaunch, without a debug log line.
     */
    public static void onWebLaunch(BaseAdBean baseAdBean, long duration, long size) {
        AdEvent.onAdWebLaunch(baseAdBean, duration, size);
        if (baseAdBean != null) {
            ExternalAdEvent.getInstance().dspReport("appOpenMonitorUrlList", baseAdBean.getDspExtra().getExtra(), baseAdBean.getDspId(), null);
        }
    }
}
