/*
 * Sends third-party tracking pings for ad events. dspReport looks up the list of URLs stored under
 * an event key in a resource map. It fills in placeholders for a few event kinds and hands each
 * URL to doGetSync, which issues a GET on a background thread with up to three attempts. All
 * callers share one instance created through SingletonHolder.
 */
package com.meta.android.bobtail.manager.core.dsp;

import android.text.TextUtils;

import com.meta.android.bobtail.common.net.HttpHelper;
import com.meta.android.bobtail.common.net.Request;
import com.meta.android.bobtail.common.net.Response;
import com.meta.android.bobtail.manager.bean.dsp.AdInteractionInfo;
import com.meta.android.bobtail.util.AsyncTaskP;
import com.meta.android.bobtail.util.BobtailLog;
import com.meta.android.bobtail.util.PackageUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ExternalAdEvent {
    /**
     * Event keys. dspReport uses the event string as the key into its resource map to find the
     * list of URLs to ping.
     */
    public static final String VIDEO_END_BUTTON_URL = "videoEndButtonUrl";
    public static final String VIDEO_END_DESC = "videoEndDesc";
    public static final String VIDEO_END_ICON_URL = "videoEndIconUrl";
    public static final String VIDEO_PLAY_ERROR_URL = "videoPlayErrorMonitorUrlList";
    public static final String VIDEO_EXIT_FULL_SCREEN = "videoExitFullscreenPlayMonitorUrlList";
    public static final String VIDEO_FULL_SCREEN_MONITOR = "videoFullscreenPlayMonitorUrlList";
    public static final String VIDEO_PLAY_UNMUTE_URL = "videoExitMutePlayMonitorUrlList";
    public static final String VIDEO_PLAY_MUTE_URL = "videoMutePlayMonitorUrlList";
    public static final String VIDEO_PLAY_RESUME_URL = "videoResumePlayMonitorUrlList";
    public static final String VIDEO_PLAY_PAUSE_URL = "videoPausePlayMonitorUrlList";
    public static final String UP_SCROLL_MONITOR_URL = "upscrollMonitorUrlList";
    public static final String DOWN_SCROLL_MONITOR_URL = "downscrollMonitorUrlList";
    public static final String APP_OPEN_MONITOR_URL_LIST = "appOpenMonitorUrlList";
    public static final String AD_DOWNLOAD_START_MONITOR_URL_LIST = "adDownloadStartMonitorUrlList";
    public static final String AD_DOWNLOAD_END_MONITOR_URL_LIST = "adDownloadEndMonitorUrlList";
    public static final String APP_INSTALL_END_MONITOR_URL_LIST = "appInstallEndMonitorUrlList";
    public static final String AD_CLOSE_MONITOR_URL_LIST = "adCloseMonitorUrlList";
    public static final String AD_JUMP_MONITOR_URL_LIST = "adJumpMonitorUrlList";
    public static final String DEEPLINK_MONITOR_URL_LIST = "deeplinkMonitorUrlList";
    public static final String DEEPLINK_SUCCESS_MONITOR_URL_LIST = "deeplinkSuccessMonitorUrlList";
    public static final String DEEPLINK_FAIL_MONITOR_URL_LIST = "deeplinkFailMonitorUrlList";
    public static final String APP_INSTALL_START_MONITOR_URL_LIST = "appInstallStartMonitorUrlList";
    public static final String VIDEO_PLAY_START_MONITOR_URL_LIST = "videoPlayStartMonitorUrlList";
    public static final String VIDEO_PLAY_END_MONITOR_URL_LIST = "videoPlayEndMonitorUrlList";
    public static final String VIDEO_PLAY_25_PERCENT_MONITOR_URL_LIST = "videoPlay25PercentMonitorUrlList";
    public static final String VIDEO_PLAY_50_PERCENT_MONITOR_URL_LIST = "videoPlay50PercentMonitorUrlList";
    public static final String VIDEO_PLAY_75_PERCENT_MONITOR_URL_LIST = "videoPlay75PercentMonitorUrlList";
    public static final String SHOW_MONITOR_URL_LIST = "showMonitorUrlList";
    public static final String CLICK_MONITOR_URL_LIST = "clickMonitorUrlList";
    public static final String VIDEO_REPLAY_URL = "videoReplayMonitorUrlList";
    public static final String START_CARD_CLICK_MONITOR = "startCardClickMonitorUrlList";
    private final String TAG = "ExternalAdEvent";
    /**
     * Attempts allowed per URL in doGetSyncRetry: calls with tc 0, 1 and 2 send a request, and the
     * call with tc 3 only logs and stops.
     */
    private final int RETRY_LIMIT = 3;

    /**
     * Events whose URLs get placeholder substitution in dspReport; URLs for every other event are
     * sent exactly as stored.
     */
    private final String[] needReplaceEvent = new String[]{SHOW_MONITOR_URL_LIST,
            CLICK_MONITOR_URL_LIST,
            AD_DOWNLOAD_START_MONITOR_URL_LIST,
            AD_DOWNLOAD_END_MONITOR_URL_LIST,
            APP_INSTALL_END_MONITOR_URL_LIST};

    /**
     * Starts the retry chain at attempt zero.
     */
    private void doGetSyncFirst(final String url) {
        doGetSyncRetry(url, 0);
    }

    /**
     * Ignores empty URLs, then runs the request chain on the AsyncTaskP parallel executor so the
     * caller does not wait on the network.
     */
    public void doGetSync(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        AsyncTaskP.executeParallel(new Runnable() {
            @Override
            public void run() {
                doGetSyncFirst(url);
            }
        });
    }

    /**
     * Sends one GET without common params or the meta protocol and recurses with tc + 1 unless the
     * response is non-null with code 200. For example, two failures followed by a 200 make three
     * requests, while three failures log the limit and stop. The method returns only after its
     * attempts finish, so it blocks the calling thread.
     */
    public void doGetSyncRetry(final String url, int tc) {
        if (tc >= RETRY_LIMIT) {
            BobtailLog.getInstance().d(TAG, "doGet retry limit", url);
            return;
        }
        Request request = new Request.Builder().excludeCommonParams(true)
                .setMetaProtocol(false).url(url).create();
        Response response = HttpHelper.getClient().syncHttpConnect(request);
        BobtailLog.getInstance().d(TAG, "doGet retry", tc, url, response);
        if (response != null && response.getReturn_code() == 200) {
            return;
        }
        doGetSyncRetry(url, tc + 1);
    }

    public void dspReport(String event, Map<String, Object> resourceMap, String url, AdInteractionInfo adInteractionInfo) {
        dspReport(event, resourceMap, url, adInteractionInfo, "");
    }

    /**
     * The map value is cast to a list of strings. A null map, a value of another type or any other
     * runtime error is caught and only logged, so reporting never throws to the caller.
     */
    public void dspReport(String event, Map<String, Object> resourceMap, String url, AdInteractionInfo adInteractionInfo, String packageName) {
        try {
            BobtailLog.getInstance().d("dspReport.key", event);
            // A missing key or an empty list means the ad has no trackers for this event.
            if (resourceMap.get(event) == null) {
                return;
            }
            List<String> urls = (List<String>)resourceMap.get(event);
            if (urls.isEmpty()) {
                return;
            }
            for (String u : urls) {
                String finalUrl = u;
                // Only events in needReplaceEvent get placeholders filled. A URL that ends up
                // empty is skipped.
                if (isContains(event)) {
                    finalUrl = replaceMacro(u, adInteractionInfo, packageName);
                }
                BobtailLog.getInstance().d("dspReport.url", finalUrl);
                if (!TextUtils.isEmpty(finalUrl)) {
                    // syncUrl sends only its first argument; the second is passed along but not
                    // read.
                    syncUrl(finalUrl, url);
                }
            }
        } catch (Exception e) {
            BobtailLog.getInstance().d("dspReport", e);
        }
    }

    /**
     * Linear search of needReplaceEvent; a null event gives false.
     */
    public boolean isContains(String event) {
        return Arrays.asList(needReplaceEvent).contains(event);
    }

    public String replaceMacro(String url, AdInteractionInfo adInteractionInfo) {
        return replaceMacro(url, adInteractionInfo, "");
    }

    /**
     * Returns url unchanged when it is empty or there is no interaction info; otherwise every
     * occurrence of each placeholder is replaced. __TS__ is the current epoch milliseconds, and
     * __SEC__ and __CLICKSTM__ are that value divided by 1000 (e.g. 1234567 ms gives 1234). The
     * slot size repeats the ad view size, __APPCODE__ is "0" when packageName is installed and "1"
     * otherwise, and __JUMPTYPE__ is always "2".
     */
    public String replaceMacro(String url, AdInteractionInfo adInteractionInfo, String packageName) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (adInteractionInfo == null) {
            return url;
        }
        return url.replace("__AD_WIDTH__", String.valueOf(adInteractionInfo.getAdViewWidth()))
                .replace("__AD_HEIGHT__", String.valueOf(adInteractionInfo.getAdViewHeight()))

                .replace("__SCREEN_CLICK_DOWN_X__", String.valueOf(adInteractionInfo.getDownRawX()))
                .replace("__SCREEN_CLICK_DOWN_Y__", String.valueOf(adInteractionInfo.getDownRawY()))

                .replace("__SCREEN_CLICK_UP_X__", String.valueOf(adInteractionInfo.getUpRawX()))
                .replace("__SCREEN_CLICK_UP_Y__", String.valueOf(adInteractionInfo.getUpRawY()))

                .replace("__CLICK_DOWN_X__", String.valueOf(adInteractionInfo.getDownX()))
                .replace("__CLICK_DOWN_Y__", String.valueOf(adInteractionInfo.getDownY()))

                .replace("__CLICK_UP_X__", String.valueOf(adInteractionInfo.getUpX()))
                .replace("__CLICK_UP_Y__", String.valueOf(adInteractionInfo.getUpY()))

                .replace("__CLICK_DOWN_TS__", String.valueOf(adInteractionInfo.getClickDownTime()))
                .replace("__CLICK_UP_TS__", String.valueOf(adInteractionInfo.getClickUpTime()))
                .replace("__TS__", String.valueOf(System.currentTimeMillis()))
                .replace("__SEC__", String.valueOf(System.currentTimeMillis() / 1000L))
                .replace("__CLICK_ID__", adInteractionInfo.getClickId())
                .replace("__SLOTWIDTH__", String.valueOf(adInteractionInfo.getAdViewWidth()))
                .replace("__SLOTHEIGHT__", String.valueOf(adInteractionInfo.getAdViewHeight()))
                .replace("__APPCODE__", PackageUtil.isInstalled(packageName) ? "0" : "1")
                .replace("__JUMPTYPE__", "2")
                .replace("__CLICKSTM__", String.valueOf(System.currentTimeMillis() / 1000L));
    }

    /**
     * Fills placeholders only when ExternalDspHelper.isPalmAdWebEnd accepts this dsp id and key;
     * otherwise the url is returned as given.
     */
    public String replaceMacroWebUrlForSpecialDsp(int dspId, String key, String url, AdInteractionInfo adInteractionInfo) {
        if (ExternalDspHelper.isPalmAdWebEnd(dspId, key)) {
            return replaceMacro(url, adInteractionInfo);
        }
        return url;
    }

    /**
     * packageName is not used; the url goes straight to doGetSync.
     */
    public void syncUrl(String url, String packageName) {
        doGetSync(url);
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, on first access to SingletonHolder.
     */
    public static ExternalAdEvent getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private ExternalAdEvent() {

    }

    public static class SingletonHolder {
        private static final ExternalAdEvent INSTANCE = new ExternalAdEvent();
    }
}
