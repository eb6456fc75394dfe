/*
 * Shows an ad landing page in a WebView and turns page, deep-link and download actions into ad
 * statistics. onCreate reads the serialized ad bean and interaction info from the intent and
 * passes them to fillContent. fillContent either opens a non-web deep link at once and finishes,
 * or wires the WebView's action and download listeners and loads the macro-replaced landing URL. A
 * download request from the page takes one of three paths: launch the installed app, install a
 * cached APK, or start a download through ApkManager. Download callbacks fan out to the static
 * download listener, EventHandler and the optional install guide listener, while per-instance
 * flags keep each launch, download, install and page-success event to one report.
 */
package com.meta.android.bobtail.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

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
import com.meta.android.bobtail.ui.view.CatchJsWebView;
import com.meta.android.bobtail.util.BobtailLog;
import com.meta.android.bobtail.util.IntentUtil;
import com.meta.android.bobtail.util.PackageUtil;

public class BobtailWebActivity extends AppCompatActivity {

    private final static String TAG = "BobtailWebActivity";
    /**
     * Intent extra key for the AdInteractionInfo, read as a Serializable extra in onCreate.
     */
    public static String ADINTERACTIONINFO = "adInteractionInfo";
    /**
     * Intent extra key for the BaseAdBean, read as a Serializable extra in onCreate.
     */
    public static String BASEBEAN = "baseAdBean";
    /**
     * Static, so one listener is shared by every instance and each setWebListener call replaces
     * it; it is only notified when the close button finishes the activity.
     */
    private static WebListener webListener;
    /**
     * Static and shared by every instance; every download started by downloadApk forwards its
     * callbacks here when it is non-null.
     */
    private static ApkDownloadListener downloadListener;
    private TextView titleTv;
    private CatchJsWebView webView;
    private ImageView closeIv;
    /**
     * Set by sentWebLaunchEvent so the web launch event is reported at most once per activity
     * instance.
     */
    private boolean launchProcessed;
    /**
     * One-shot guards for the download event, install event and page jump success event, each
     * reset only when a new activity is created.
     */
    private boolean downloadProcessed;
    private boolean installProcessed;
    private boolean webJumpSuccessProcessed;
    /**
     * True while a download started here is pending, so repeated download clicks do not start a
     * second task; cleared on failure so the next click can retry.
     */
    private boolean addTask;
    /**
     * Epoch milliseconds of the latest page start and finish; pageFinishTime stays 0 until a page
     * finishes and is also the base of the click delay.
     */
    private long pageStartTime;
    private long pageFinishTime;

    /**
     * 事件上报跳转错误
     */
    public static void reportLaunchError(BaseAdBean baseAdBean, boolean canLoadUrl,
                                         String errorMsg) {
        // Only a failed launch is reported; callers pass the launch result as canLoadUrl, so true
        // means nothing is sent.
        if (!canLoadUrl) {
            EventHandler.onAdStartLaunchError(baseAdBean, false, errorMsg);
        }
    }

    /**
     * 上报跳转结果
     */
    public static void handleLaunchResult(BobtailWebActivity activity,
                                          BaseAdBean baseAdBean, boolean result, String error) {
        // A successful deep link goes through sentWebLaunchEvent, so it counts once per activity;
        // a failure reports a launch error with true as the second argument.
        if (result) {
            activity.sentWebLaunchEvent(baseAdBean);
        } else {
            EventHandler.onAdStartLaunchError(baseAdBean, true, error);
        }
    }

    public static void reportInstallError(BaseAdBean baseAdBean, boolean canLoadUrl,
                                          String errorMsg) {
        // Same pattern for installs: only a failed attempt to start the installer is reported.
        if (!canLoadUrl) {
            EventHandler.onAdStartInstallError(baseAdBean, errorMsg);
        }
    }

    public static void onCloseClick(BobtailWebActivity activity, View v) {
        // The close button walks back through WebView history first; only when there is none does
        // it finish the activity and notify webListener.
        if (activity.canGoBack()) {
            activity.goBack();
        } else {
            activity.finish();
            if (webListener != null) {
                webListener.webClose();
            }
        }
    }

    private void downloadApk(Activity activity, String downloadUrl, BaseAdBean bean) {
        // The URL the page asked to download is stored on the bean before the download, and later
        // clicks look up the cached APK by this stored URL.
        bean.setDownloadUrl(downloadUrl);
        ApkManager.getInstance().downloadApk(activity, bean,
                new ApkDownloadListener() {
                    @Override
                    public void onDownloadStart(String url, String path) {
                        EventHandler.onWebDownloadStart(bean,
                                PlayParamHolder.getInstance().getPlayProcess());
                        if (downloadListener != null) {
                            downloadListener.onDownloadStart(url, path);
                        }
                        // The install guide listener is optional, so each callback null-checks it
                        // before forwarding.
                        if (AdSdkConfigHolder.getInstance().getInstallGuideListener() != null) {
                            AdSdkConfigHolder.getInstance().getInstallGuideListener().onDownloadStart(bean.getTitle(), bean.getDownloadPkg(),bean.getIcon());
                        }
                    }

                    @Override
                    public void onDownloadProgress(String url, String path, long max, long progress) {
                        if (downloadListener != null) {
                            downloadListener.onDownloadProgress(url, path, max, progress);
                        }
                        EventHandler.onWebDownloadProcess(bean, max, progress,
                                PlayParamHolder.getInstance().getPlayProcess());
                        if (AdSdkConfigHolder.getInstance().getInstallGuideListener() != null) {
                            AdSdkConfigHolder.getInstance().getInstallGuideListener()
                                    .onDownloadProgress(bean.getTitle(), bean.getDownloadPkg(), bean.getIcon(), max, progress);
                        }
                    }

                    @Override
                    public void onDownloadSuccess(String url, String path) {
                        if (downloadListener != null) {
                            downloadListener.onDownloadSuccess(url, path);
                        }

                        // On success the guide listener gets onDownloadFinish with true before the
                        // success event is reported, then onInstalling after it.
                        if (AdSdkConfigHolder.getInstance().getInstallGuideListener() != null) {
                            AdSdkConfigHolder.getInstance().getInstallGuideListener()
                                    .onDownloadFinish(bean.getTitle(),bean.getDownloadPkg(),bean.getIcon(), true);
                        }

                        EventHandler.onWebDownloadSuccess(bean, bean.getBaseAdExtraInfoBean().getDownloadApkDuration(),
                                PlayParamHolder.getInstance().getPlayProcess());

                        if (AdSdkConfigHolder.getInstance().getInstallGuideListener() != null) {
                            AdSdkConfigHolder.getInstance().getInstallGuideListener()
                                    .onInstalling(bean.getTitle(), bean.getDownloadPkg(), bean.getIcon());
                        }
                    }

                    @Override
                    public void onDownloadFailed(String url, String path, int errorCode, String message) {
                        // Cleared first so a later download click from the page starts a new task
                        // instead of being blocked.
                        addTask = false;
                        if (downloadListener != null) {
                            downloadListener.onDownloadFailed(url, path, errorCode, message);
                        }
                        EventHandler.onWebDownloadFail(bean, bean.getBaseAdExtraInfoBean().getDownloadApkDuration(), PlayParamHolder.getInstance().getPlayProcess(), errorCode, message);
                        if (AdSdkConfigHolder.getInstance().getInstallGuideListener() != null) {
                            AdSdkConfigHolder.getInstance().getInstallGuideListener().onDownloadFinish(bean.getTitle(), bean.getDownloadPkg(), bean.getIcon(), false);
                        }
                    }
                });
    }

    private void hideVirtualKeyBoard() {
        View decorView = getWindow().getDecorView();
        // Immersive sticky mode with fullscreen and hidden navigation hides both the status bar
        // and the navigation bar; a swipe shows them only for a moment.
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION); // hide navigation bar
    }

    private void init() {
        titleTv = findViewById(R.id.titleTv);
        closeIv = findViewById(R.id.closeIv);
        webView = findViewById(R.id.webView);

        // The close icon delegates to the static onCloseClick with this activity.
        closeIv.setOnClickListener(v -> onCloseClick(BobtailWebActivity.this, v));
    }

    // 触发跳转（跳转落地页）
    private void sentWebLaunchEvent(BaseAdBean baseAdBean) {
        // Guard keeps the web launch event to one report even if the app is launched several
        // times.
        if (!launchProcessed) {
            launchProcessed = true;
            EventHandler.onWebLaunch(baseAdBean, baseAdBean.getBaseAdExtraInfoBean().getDownloadApkDuration(), PlayParamHolder.getInstance().getPlayProcess());
        }
    }

    public static void setDownloadListener(ApkDownloadListener downloadListener) {
        BobtailWebActivity.downloadListener = downloadListener;
    }

    private void setScreenOrientation() {
        Configuration configuration = getResources().getConfiguration();
        // Locks the activity to the orientation it had at creation; any value other than
        // landscape, undefined included, becomes portrait.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            BobtailLog.getInstance().d(TAG, "orientation: ", "SCREEN_ORIENTATION_LANDSCAPE");
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            BobtailLog.getInstance().d(TAG, "orientation: ", "SCREEN_ORIENTATION_PORTRAIT");
        }
    }

    private void setTitle(String title) {
        // Null or empty titles keep the text already shown.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
    }

    public static void setWebListener(WebListener listener) {
        BobtailWebActivity.webListener = listener;
    }

    public boolean canGoBack() {
        // Before init has set webView this returns false, so onCloseClick would finish the
        // activity.
        if (webView != null) {
            return webView.canGoBack();
        }
        return false;
    }

    public void fillContent(BaseAdBean bean, AdInteractionInfo adInteractionInfo) {
        //add deep link jump
        String scheme = Uri.parse(bean.getWebUrl()).getScheme();
        // A landing URL with a non-web scheme that can be opened is handled as a deep link: no
        // listeners are set, nothing loads, the result goes to handleLaunchResult and the activity
        // finishes.
        if (!CatchJsWebView.isCommonScheme(scheme) && IntentUtil.canOpenDeepLink(bean.getWebUrl())) {
            IntentUtil.openDeepLink(BobtailWebActivity.this, bean.getWebUrl(), new IntentUtil.IntentResultListener() {
                @Override
                public void intentResult(boolean result, String error) {
                    handleLaunchResult(BobtailWebActivity.this, bean, result, error);
                }
            });
            finish();
            return;
        }
        webView.setActionListener(new CatchJsWebView.ActionListener() {
            // Per-listener flag so the click deep link success event for the YeZi DSP is sent only
            // for the first intercepted deep link.
            private boolean postOpenDeepLink = false;

            @Override
            public void onInterceptRequest(WebView view, Uri uri) {
                // Null or empty URIs are ignored.
                if (uri == null || TextUtils.isEmpty(uri.toString())) {
                    return;
                }
                String scheme = uri.getScheme();
                String url = uri.toString();
                // Common schemes are left for the WebView to load.
                if (CatchJsWebView.isCommonScheme(scheme)) {
                    return;
                }
                // Deep links found in page requests are opened, but their result is discarded by
                // DeepLinkResultListener.
                if (IntentUtil.canOpenDeepLink(url)) {
                    IntentUtil.openDeepLink(BobtailWebActivity.this, url, new DeepLinkResultListener());
                }
            }

            @Override
            public boolean onOverrideUrlLoading(WebView view, Uri uri) {
                if (uri == null || TextUtils.isEmpty(uri.toString())) {
                    return false;
                }
                String url = uri.toString();
                String scheme = uri.getScheme();
                // Returning false lets the WebView load common-scheme URLs itself.
                if (CatchJsWebView.isCommonScheme(scheme)) {
                    return false;
                }
                // For the YeZi DSP, the success event is sent once before the link is even opened;
                // afterwards only a failed open is reported, and true keeps the WebView from
                // loading the URL.
                if (ExternalDspHelper.isYeZi(bean.getDspId()) && IntentUtil.canOpenDeepLink(url)) {
                    if (!postOpenDeepLink) {
                        postOpenDeepLink = true;
                        EventHandler.onClickDeepLinkSuccess(bean, PlayParamHolder.getInstance().getPlayProcess());
                    }
                    IntentUtil.openDeepLink(BobtailWebActivity.this, url, (result, error) -> {
                        if (!result) {
                            EventHandler.onAdStartLaunchError(bean, true, error);
                        }
                    });
                    return true;
                }
                // This returns true whether or not the deep link could be opened, so a non-common
                // scheme URL never loads in the WebView; false is reached only if opening throws.
                try {
                    //尝试打开deepLink
                    if (IntentUtil.canOpenDeepLink(url)) {
                        IntentUtil.openDeepLink(BobtailWebActivity.this, url, new OverrideResultListener());
                    }
                    return true;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public void onPageStart(WebView view, String url) {
                pageStartTime = System.currentTimeMillis();
            }

            @Override
            public void onPageFinish(WebView view, String url, boolean canGoBack) {
                // Runs for every page finished, so the logged time is measured from the latest
                // onPageStart.
                pageFinishTime = System.currentTimeMillis();
                //监测落地页请求时长
                BobtailLog.getInstance().d(TAG, "LandingPage loading time : " + (pageFinishTime - pageStartTime) + " ms ");
                //成功跳转广告落地页
                if (!webJumpSuccessProcessed) {
                    // Only the first finished page reports the jump success event.
                    webJumpSuccessProcessed = true;
                    EventHandler.onClickJumpSuccess(bean, PlayParamHolder.getInstance().getPlayProcess());
                }
            }

            @Override
            public void onReceivedTitle(String title) {
                setTitle(title);
            }
        });

        // Click delay example: page finished at 10,000 ms and download clicked at 13,500 ms gives
        // 3,500 ms; if no page has finished yet, pageFinishTime is 0 and the delay is the full
        // current time.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            //计算延时
            bean.setWebAdDelayClickTime(System.currentTimeMillis() - pageFinishTime);
            // Installed package: report the launch event once, then launch the app; only a failed
            // launch is reported as an error.
            if (PackageUtil.isInstalled(bean.getDownloadPkg())) {
                sentWebLaunchEvent(bean);
                IntentUtil.launchAppByPackageName(
                        BobtailWebActivity.this, bean.getDownloadPkg(), (result, error) -> {
                            reportLaunchError(bean, result, error);
                        });
            } else if (ApkManager.getInstance().hasCachedApk(bean.getDownloadUrl())) {
                // The install event is reported once per activity, but the package observer and
                // install prompt run on every click while the APK is cached.
                if (!installProcessed) {
                    installProcessed = true;
                    EventHandler.onWebInstall(bean, bean.getBaseAdExtraInfoBean().getDownloadApkDuration(),
                            PlayParamHolder.getInstance().getPlayProcess(), 0);
                }
                //观察安装
                PackageObserver.getInstance().addObservePackage(bean,
                        ApkManager.getInstance().getCachedPath(bean.getDownloadUrl()), true);
                //唤起安装
                IntentUtil.startInstall(BobtailWebActivity.this,
                        bean.getTitle(),
                        ApkManager.getInstance().getCachedPath(bean.getDownloadUrl()),
                        (result, error) -> {
                            //如果拉起安装失败，上报安装错误事件
                            reportInstallError(bean, result, error);
                        });

                // Tells the guide listener installation is under way each time the installer is
                // started.
                if (AdSdkConfigHolder.getInstance().getInstallGuideListener() != null) {
                    AdSdkConfigHolder.getInstance().getInstallGuideListener().onInstalling(bean.getTitle(),bean.getDownloadPkg(), bean.getIcon());
                }
            } else {
                //未缓存apk，开始下载
                if (!downloadProcessed) {
                    // The download event is reported once per activity, while downloadApk may run
                    // again after a failed download clears addTask.
                    downloadProcessed = true;
                    EventHandler.onWebDownload(bean,
                            PlayParamHolder.getInstance().getPlayProcess());
                }
                // Blocks a second download while one is pending.
                if (!addTask) {
                    addTask = true;
                    downloadApk(BobtailWebActivity.this, url, bean);
                }

                // Inside the lambda this is the activity; the guide listener is told about every
                // click, including clicks while a download is already running.
                if (AdSdkConfigHolder.getInstance().getInstallGuideListener() != null) {
                    AdSdkConfigHolder.getInstance().getInstallGuideListener().onClickDownload(this, bean.getTitle(), bean.getDownloadPkg(), bean.getIcon());
                }
            }
        });
        //替换落地页宏
        String webUrl = bean.getWebUrl();
        // Landing page macros are replaced for special DSPs using the interaction info; an empty
        // result means no page is loaded.
        String reqWebUrl = ExternalAdEvent.getInstance().replaceMacroWebUrlForSpecialDsp(bean.getType(), bean.getDspId(), webUrl, adInteractionInfo);
        if (!TextUtils.isEmpty(reqWebUrl)) {
            webView.loadUrl(reqWebUrl);
        }

    }

    public void goBack() {
        // Only navigates back when the WebView exists and has history.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Orientation and system UI flags are set before the layout is inflated, and init must run
        // before fillContent because fillContent uses webView.
        setScreenOrientation();
        hideVirtualKeyBoard();
        setContentView(R.layout.activity_bobtail_web);
        init();
        BaseAdBean baseAdBean;
        AdInteractionInfo adInteractionInfo;
        try {
            // A failed cast of either extra finishes the activity; a missing extra only yields
            // null.
            baseAdBean = (BaseAdBean) getIntent().getSerializableExtra(BASEBEAN);
            adInteractionInfo = (AdInteractionInfo) getIntent().getSerializableExtra(ADINTERACTIONINFO);
        } catch (Exception e) {
            finish();
            return;
        }
        // Fills in the application context when the SDK holder has none yet.
        if (AdSdkConfigHolder.getInstance().getContext() == null) {
            AdSdkConfigHolder.getInstance().setContext(getApplicationContext());
        }
        // If either extra is null the activity stays open with no page loaded.
        if (baseAdBean != null && adInteractionInfo != null) {
            fillContent(baseAdBean, adInteractionInfo);
        }
    }

    /**
     * Callback fired when the close button finishes the activity.
     */
    public interface WebListener {
        void webClose();
    }
}
