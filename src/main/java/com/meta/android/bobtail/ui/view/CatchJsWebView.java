/*
 * Wraps a WebView that runs JavaScript and reports page lifecycle, title, request and navigation
 * events to one ActionListener. Every constructor runs init, which applies the settings and
 * installs a WebChromeClient and a WebViewClient. Both clients read the listener field at each
 * callback, so setActionListener can be called before or after loading starts. The client keeps a
 * loadSuccess flag from onPageStarted to onPageFinished, and loadJs lets the host call a page
 * function with JSON arguments.
 */
package com.meta.android.bobtail.ui.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.meta.android.bobtail.util.BobtailLog;
import com.meta.android.bobtail.util.HookWebView;
import com.meta.android.bobtail.util.WebViewResourceHelper;

public class CatchJsWebView extends WebView {
    private static final String TAG = "CatchJsWebView";

    /**
     * Single listener slot read by every callback. While it is null, events are only logged,
     * navigation keeps the default WebViewClient decision, and the request hooks just return
     * super's result.
     */
    private ActionListener listener;

    public CatchJsWebView(Context context) {
        super(context);
        init(context);
    }


    /**
     * @Description: 过滤非常规请求协议
     */
    public static boolean isCommonScheme(String scheme) {
        // Matches case-insensitively against http, https, file and ftp only. "HTTPS" gives true,
        // "intent" or an empty string give false, and a null scheme gives false without throwing.
        return scheme != null &&
                (("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)
                        || "file".equalsIgnoreCase(scheme) || "ftp".equalsIgnoreCase(scheme)));
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Calls the page's JS function js with jsonParams (a JSON text) as its argument.
     */
    public void loadJs(String js, String jsonParams) {
        // Builds the call by plain concatenation: js "onReward" with jsonParams {"id":3} evaluates
        // onReward({"id":3}), and a null jsonParams becomes the literal null argument. The null
        // callback discards the function's return value, and jsonParams must already be a valid
        // JavaScript expression.
        evaluateJavascript(js + "(" + jsonParams + ")", null);
    }

    public interface ActionListener {
        void onPageFinish(WebView webView, String url, boolean success);

        void onPageStart(WebView webView, String url);

        boolean onOverrideUrlLoading(WebView webView, Uri uri);

        void onInterceptRequest(WebView webView, Uri uri);

        void onReceivedTitle(String title);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init(Context context) {
        WebViewResourceHelper.addChromeResourceIfNeeded(context);
        HookWebView.hookWebView();
        WebSettings webSettings = getSettings();

        // All settings calls share one try block that catches Throwable. A failing call is printed
        // and the rest of the block is skipped, but the clients below are still installed.
        try {
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setBlockNetworkImage(false);

            // setSafeBrowsingEnabled exists only from API 26, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                webSettings.setSafeBrowsingEnabled(true);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        setVerticalScrollBarEnabled(false);

        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (listener != null) {
                    listener.onReceivedTitle(title);
                }
                super.onReceivedTitle(view, title);
            }
        });

        setWebViewClient(new WebViewClient() {
            // Result flag for the current page: reset to true in onPageStarted, cleared by any
            // onReceivedError, and passed to onPageFinish. The error callback can fire for
            // subresources, so one failed image or script marks the whole page as unsuccessful.
            private boolean loadSuccess = true;

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                BobtailLog.getInstance().d(TAG, "onLoadResource", view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                BobtailLog.getInstance().d(TAG, "onPageFinished", view, url);
                if (listener != null) {
                    listener.onPageFinish(view, url, loadSuccess);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                BobtailLog.getInstance().d(TAG, "onPageStarted", view, url, favicon);
                // Resetting here keeps an error from the previous page out of this page's result.
                loadSuccess = true;
                if (listener != null) {
                    listener.onPageStart(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                BobtailLog.getInstance().d(TAG, "onReceivedError", view, request, error);
                loadSuccess = false;

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                BobtailLog.getInstance().d(TAG, "onReceivedSslError", view, handler, error);
                if (handler != null) {
                    // Do not load pages whose certificate could not be verified
                    handler.cancel();
                }
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                BobtailLog.getInstance().d(TAG, "shouldInterceptRequest", view, url);
                if (listener != null) {
                    try {
                        listener.onInterceptRequest(view, Uri.parse(url));
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                BobtailLog.getInstance().d(TAG, "shouldOverrideUrlLoading", view, url);
                if (listener != null) {
                    try {
                        // When a listener is set, its answer decides: true means the host handled
                        // the URL and the WebView does not load it, false lets it load. If the
                        // listener throws, the decision falls back to super.
                        return listener.onOverrideUrlLoading(view, Uri.parse(url));
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                BobtailLog.getInstance().d(TAG, "shouldInterceptRequest", view, request);
                if (listener != null) {
                    listener.onInterceptRequest(view, request.getUrl());
                }
                return super.shouldInterceptRequest(view, request);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                BobtailLog.getInstance().d(TAG, "shouldOverrideUrlLoading", view, request);
                if (listener != null) {
                    return listener.onOverrideUrlLoading(view, request.getUrl());
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    public CatchJsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CatchJsWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
