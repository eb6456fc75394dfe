/*
 * Shows an ad landing page in a WebView inside a slide-in panel and turns what the page does into
 * deep links, app launches, APK downloads and installs. fillContent wires everything: it either
 * leaves at once through a deep link or installs a CatchJsWebView navigation listener and a
 * download listener, then loads the URL after DSP macro replacement. Reporting goes to
 * EventHandler and to the optional install-guide listener from AdSdkConfigHolder, while
 * ActionListener tells the host about page start, page finish and close. Boolean fields make each
 * one-off report fire at most once per view, and show and dismiss slide the panel in and out.
 */
package com.meta.android.bobtail.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.meta.android.bobtail.R;
import com.meta.android.bobtail.ads.api.listener.ApkDownloadListener;
import com.meta.android.bobtail.common.statistical.event.EventHandler;
import com.meta.android.bobtail.manager.bean.base.BaseAdBean;
import com.meta.android.bobtail.manager.bean.dsp.AdInteractionInfo;
import com.meta.android.bobtail.manager.control.ApkManager;
import com.meta.android.bobtail.manager.control.PackageObserver;
import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;
import com.meta.android.bobtail.manager.core.dsp.ExternalAdEvent;
import com.meta.android.bobtail.manager.core.dsp.ExternalDspHelper;
import com.meta.android.bobtail.manager.core.video.PlayParamHolder;
import com.meta.android.bobtail.util.BobtailLog;
import com.meta.android.bobtail.util.DisplayUtil;
import com.meta.android.bobtail.util.IntentUtil;
import com.meta.android.bobtail.util.PackageUtil;

public class LandingPageView extends LinearLayout {

    private static final String TAG = "LandingPageView";

    private TextView titleTv;
    private ImageView closeIv;
    private CatchJsWebView webView;
    /**
     * Bound to the main looper so dismiss can be called from any thread and still run its
     * animation on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Flips as soon as show or dismiss starts its animation, not when the animation ends.
     */
    private boolean showing;
    /**
     * Stops a second download from being queued by repeated clicks; it is cleared only in
     * onDownloadFailed, so a failed download can be retried by clicking again.
     */
    private boolean addTask;
    /**
     * Each of these three flags records that one report event was already sent; none is ever
     * reset, so each event goes out at most once per view instance.
     */
    private boolean launchProcessed;
    private boolean downloadProcessed;
    private boolean installProcessed;

    private long pageStartTime;
    /**
     * Also serves as the reference point for how long the user waited after the page finished
     * before clicking a download.
     */
    private long pageFinishTime;

    public LandingPageView(Context context) {
        super(context);
        init();
    }

    public LandingPageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LandingPageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so the title, close button and WebView exist before
     * fillContent or show is used.
     */
    private void init() {
        View.inflate(getContext(), R.layout.bobtail_landing_page, this);
        titleTv = findViewById(R.id.titleTv);
        closeIv = findViewById(R.id.closeIv);
        webView = findViewById(R.id.webView);
    }

    /**
     * Called both from a successful deep-link open and from launching an installed app, but the
     * flag lets only the first of these report.
     */
    private void sentWebLaunchEvent(BaseAdBean adInfo) {
        if (!launchProcessed) {
            launchProcessed = true;
            EventHandler.onWebLaunch(adInfo, adInfo.getBaseAdExtraInfoBean().getDownloadApkDuration(),
                    PlayParamHolder.getInstance().getPlayProcess());
        }
    }

    /**
     * Empty or null titles are ignored, so the previous title stays on screen.
     */
    private void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
    }

    /**
     * 是否可以回退web页面
     */
    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    /**
     * Posted to the main handler; slides the view from y = 0 down to the screen height over 500
     * ms.
     */
    public void dismiss() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator animator = ObjectAnimator.ofFloat(LandingPageView.this, "y",
                        0, DisplayUtil.getScrrenHeight());
                animator.setDuration(500);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Hiding only at the end keeps the panel visible while it slides out.
                        setVisibility(GONE);
                    }
                });
                animator.start();
                showing = false;
            }
        });
    }

    /**
     * KITKAT is required because evaluateJavascript needs API 19.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void fillContent(Activity activity, BaseAdBean adInfo, ActionListener loadListener,
                            ApkDownloadListener downloadListener, AdInteractionInfo dspInteractionInfo) {

        // The close button only informs the listener; hiding the panel is left to the host, for
        // example by calling dismiss.
        closeIv.setOnClickListener(view -> handleClose(loadListener, view));
        Uri uri = Uri.parse(adInfo.getWebUrl());
        String scheme = uri.getScheme();

        //如果落地页是 dpLink，则优先跳dpLink
        boolean canOpenDeepLink = !CatchJsWebView.isCommonScheme(scheme)
                && IntentUtil.canOpenDeepLink(adInfo.getWebUrl());
        if (canOpenDeepLink) {
            IntentUtil.openDeepLink(activity, adInfo.getWebUrl(),
                    (success, reason) -> handleLaunchResult(adInfo, success, reason)
            );

            if (loadListener != null) {
                loadListener.onClose();
            }
            return;
        }

        webView.setActionListener(new CatchJsWebView.ActionListener() {

            // Keeps the deep-link click event to one report per fillContent call, even when the
            // page redirects to the deep link several times.
            private boolean postOpenDeepLink = false;

            @Override
            public void onInterceptRequest(WebView view, Uri uri) {
                // Intercepted requests with non-web schemes are only opened as deep links; the
                // result is ignored and nothing is reported.
                if (uri == null || TextUtils.isEmpty(uri.toString())) {
                    return;
                }

                String scheme = uri.getScheme();
                String uriString = uri.toString();
                if (CatchJsWebView.isCommonScheme(scheme)) {
                    return;
                }

                if (IntentUtil.canOpenDeepLink(uriString)) {
                    IntentUtil.openDeepLink(activity, uriString,
                            (success, msg) -> {
                            });
                }
            }

            @Override
            public boolean onOverrideUrlLoading(WebView view, Uri uri) {
                if (uri == null || TextUtils.isEmpty(uri.toString())) {
                    return false;
                }

                String scheme = uri.getScheme();
                String uriString = uri.toString();
                if (CatchJsWebView.isCommonScheme(scheme)) {
                    return false;
                }

                // For ads whose DSP id passes isYeZi, an openable deep link is launched from the
                // view's context, a failure is reported as a launch error, and true stops the
                // WebView from loading it.
                if (ExternalDspHelper.isYeZi(adInfo.getDspId())
                        && IntentUtil.canOpenDeepLink(uriString)) {

                    // 野子，直接唤起，不处理其他落地页事宜
                    if (!postOpenDeepLink) {
                        postOpenDeepLink = true;
                        EventHandler.onClickDeepLinkSuccess(adInfo, PlayParamHolder.getInstance().getPlayProcess());
                    }
                    IntentUtil.openDeepLink(getContext(), uriString, (success, msg) -> {
                        if (!success) {
                            EventHandler.onAdStartLaunchError(adInfo, true, msg);
                        }
                    });
                    return true;
                }

                // Every other non-web scheme returns true whether or not a deep link was opened,
                // so the WebView never tries to load it; only an exception returns false and hands
                // the URL back to the WebView.
                try {
                    if (IntentUtil.canOpenDeepLink(uriString)) {
                        IntentUtil.openDeepLink(activity, uriString,
                                (success, msg) -> {
                                });
                    }
                    return true;
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    return false;
                }
            }

            @Override
            public void onPageFinish(WebView view, String url, boolean success) {
                // Logged load time is finish minus start, for example 1500 − 1200 = 300 ms.
                pageFinishTime = System.currentTimeMillis();
                BobtailLog.getInstance().d(TAG, "LandingPage loading time : " +
                        (pageFinishTime - pageStartTime) + " ms ");
                if (loadListener != null) {
                    loadListener.onPageFinish(success);
                }
            }

            @Override
            public void onPageStart(WebView view, String url) {
                pageStartTime = System.currentTimeMillis();
                if (loadListener != null) {
                    loadListener.onPageStart();
                }
            }

            @Override
            public void onReceivedTitle(String title) {
                setTitle(title);
            }

        });

        // Runs when the page starts a download. Before any page has finished, pageFinishTime is
        // still 0, so the stored delay equals the current time in milliseconds.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            long webDelayClickTime = System.currentTimeMillis() - pageFinishTime;
            adInfo.getBaseAdExtraInfoBean().setWebDelayClickTime(webDelayClickTime);
            // Three outcomes: an installed package is launched, an APK already cached for this
            // download URL is installed, and otherwise the APK is downloaded.
            if (PackageUtil.isInstalled(adInfo.getDownloadPkg())) {
                sentWebLaunchEvent(adInfo);
                IntentUtil.launchAppByPackageName(getContext(), adInfo.getDownloadPkg(),
                    (success, reason) -> {
                        if (!success) {
                            EventHandler.onAdStartLaunchError(adInfo, false, reason);
                        }
                    });
            } else {
                // 如果当前apk是下载完成状态，则直接安装，否则就下载
                if (ApkManager.getInstance().hasCachedApk(adInfo.getDownloadUrl())) {
                    if (!installProcessed) {
                        installProcessed = true;
                        EventHandler.onWebInstall(adInfo, adInfo.getBaseAdExtraInfoBean().getDownloadApkDuration(),
                                PlayParamHolder.getInstance().getPlayProcess(), 0);
                    }
                    // The package is registered for observation with the cached path before the
                    // installer starts, so the install result can be matched to this ad.
                    PackageObserver.getInstance().addObservePackage(adInfo,
                            ApkManager.getInstance().getCachedPath(adInfo.getDownloadUrl()), true);
                    IntentUtil.startInstall(activity, adInfo.getTitle(),
                            ApkManager.getInstance().getCachedPath(adInfo.getDownloadUrl()),
                            (success, reason) -> handleInstallError(adInfo, success, reason));

                    if (AdSdkConfigHolder.getInstance().getInstallGuideListener() != null) {
                        AdSdkConfigHolder.getInstance().getInstallGuideListener().onInstalling(
                                adInfo.getTitle(),
                                adInfo.getDownloadPkg(),
                                adInfo.getIcon());
                    }

                } else {
                    // The download event is sent once per view, while addTask separately decides
                    // whether a new download is actually queued.
                    if (!downloadProcessed) {
                        downloadProcessed = true;
                        EventHandler.onWebDownload(adInfo,
                                PlayParamHolder.getInstance().getPlayProcess());
                    }
                    if (!addTask) {
                        addTask = true;
                        downloadApk(activity, url, adInfo, downloadListener);
                    }

                    if (AdSdkConfigHolder.getInstance().getInstallGuideListener() != null) {
                        AdSdkConfigHolder.getInstance().getInstallGuideListener().onClickDownload(
                                activity,
                                adInfo.getTitle(),
                                adInfo.getDownloadPkg(),
                                adInfo.getIcon()
                        );
                    }

                }
            }
        });

        // The URL loaded here has had its macros replaced, whereas the deep-link check above used
        // the raw URL; an empty result loads nothing.
        String url = adInfo.getWebUrl();
        url = ExternalAdEvent.getInstance().replaceMacroWebUrlForSpecialDsp(adInfo.getType(),
                adInfo.getDspId(), url, dspInteractionInfo);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }

        webView.evaluateJavascript("", value -> {
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });

    }

    /**
     * Success goes through sentWebLaunchEvent and so reports at most once, while every failure is
     * reported as a launch error with the deep-link flag set to true.
     */
    private void handleLaunchResult(BaseAdBean adInfo, boolean success, String reason) {
        if (success) {
            sentWebLaunchEvent(adInfo);
        } else {
            EventHandler.onAdStartLaunchError(adInfo, true, reason);
        }
    }

    /**
     * Result of opening the landing page's deep link, for listeners outside this view
     * (app.handlers.RebuildCompleteHandler).
     */
    public static void onLaunchCallback(LandingPageView view, BaseAdBean adInfo, boolean success, String reason) {
        view.handleLaunchResult(adInfo, success, reason);
    }

    /**
     * Only failures are reported; a successful install start produces no event here.
     */
    private static void handleInstallError(BaseAdBean adInfo, boolean success, String reason) {
        if (!success) {
            EventHandler.onAdStartInstallError(adInfo, reason);
        }
    }

    /**
     * 下载落地页中的apk，并转发下载回调
     */
    private void downloadApk(Activity activity, String url, BaseAdBean adInfo,
                             ApkDownloadListener downloadListener) {
        // Saving the URL on the ad lets a later click find the finished APK through
        // hasCachedApk(adInfo.getDownloadUrl()).
        adInfo.setDownloadUrl(url);
        // Wraps the caller's listener: each callback is forwarded to it, reported to EventHandler
        // and mirrored to the install-guide listener when one is set.
        ApkManager.getInstance().downloadApk(activity, adInfo, new ApkDownloadListener() {

            @Override
            public void onDownloadStart(String downloadId, String url) {
                EventHandler.onWebDownloadStart(adInfo, PlayParamHolder.getInstance().getPlayProcess());
                if (downloadListener != null) {
                    downloadListener.onDownloadStart(downloadId, url);
                }

                if (AdSdkConfigHolder.getInstance().getInstallGuideListener() != null) {
                    // 回调给bobtail外部调用者，开始下载
                    AdSdkConfigHolder.getInstance().getInstallGuideListener().onDownloadStart(
                            adInfo.getTitle(),
                            adInfo.getDownloadPkg(),
                            adInfo.getIcon()
                    );
                }
            }

            @Override
            public void onDownloadProgress(String downloadId, String url, long downloaded, long total) {
                if (downloadListener != null) {
                    downloadListener.onDownloadProgress(downloadId, url, downloaded, total);
                }

                EventHandler.onWebDownloadProcess(adInfo, downloaded, total,
                        PlayParamHolder.getInstance().getPlayProcess());

                if (AdSdkConfigHolder.getInstance().getInstallGuideListener() != null) {
                    AdSdkConfigHolder.getInstance().getInstallGuideListener().onDownloadProgress(
                            adInfo.getTitle(),
                            adInfo.getDownloadPkg(),
                            adInfo.getIcon(),
                            downloaded,
                            total
                    );
                }
            }

            @Override
            public void onDownloadSuccess(String downloadId, String url) {
                if (downloadListener != null) {
                    downloadListener.onDownloadSuccess(downloadId, url);
                }

                if (AdSdkConfigHolder.getInstance().getInstallGuideListener() != null) {
                    // 回调给bobtail外部调用者，下载结束
                    AdSdkConfigHolder.getInstance().getInstallGuideListener().onDownloadFinish(
                            adInfo.getTitle(),
                            adInfo.getDownloadPkg(),
                            adInfo.getIcon(),
                            true
                    );
                }

                // After a successful download the install guide is told installation is under way,
                // but this callback does not itself start the installer.
                EventHandler.onWebDownloadSuccess(adInfo, adInfo.getBaseAdExtraInfoBean().getDownloadApkDuration(),
                        PlayParamHolder.getInstance().getPlayProcess());

                if (AdSdkConfigHolder.getInstance().getInstallGuideListener() != null) {
                    // 回调给bobtail外部调用者，调用安装流程
                    AdSdkConfigHolder.getInstance().getInstallGuideListener().onInstalling(
                            adInfo.getTitle(),
                            adInfo.getDownloadPkg(),
                            adInfo.getIcon()
                    );
                }

            }

            @Override
            public void onDownloadFailed(String downloadId, String url, int failCode, String message) {
                // Clearing the flag lets the next download click queue a fresh download.
                addTask = false;
                if (downloadListener != null) {
                    downloadListener.onDownloadFailed(downloadId, url, failCode, message);
                }
                EventHandler.onWebDownloadFail(adInfo,
                        adInfo.getBaseAdExtraInfoBean().getDownloadApkDuration(),
                        PlayParamHolder.getInstance().getPlayProcess(),
                        failCode,
                        message
                );

                if (AdSdkConfigHolder.getInstance().getInstallGuideListener() != null) {
                    // 回调给bobtail外部调用者，下载结束
                    AdSdkConfigHolder.getInstance().getInstallGuideListener().onDownloadFinish(
                            adInfo.getTitle(),
                            adInfo.getDownloadPkg(),
                            adInfo.getIcon(),
                            false
                    );
                }
            }
        });
    }

    /**
     * Does nothing when the WebView has no history.
     */
    public void goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        }
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Consumes every touch so that touches on the panel never reach the views underneath it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Slides the view up from the screen height to y = 0 over 500 ms and makes it visible when the
     * animation starts.
     */
    public void show() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "y",
                DisplayUtil.getScrrenHeight(), 0);
        animator.setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                setVisibility(VISIBLE);
            }
        });
        animator.start();
        showing = true;
    }

    // region --- 其他 ---

    public interface ActionListener {

        void onPageStart();

        void onPageFinish(boolean success);

        void onClose();

    }

    private static void handleClose(ActionListener listener, View view) {
        if (listener != null) {
            listener.onClose();
        }
    }

    // endregion

}
