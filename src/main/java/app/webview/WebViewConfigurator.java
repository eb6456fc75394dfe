/*
 * Applies one fixed set of settings to a WebView. Scroll bars are hidden, JavaScript, storage and
 * multi-window support are on, and file access is allowed but not from file URLs. It also extends
 * the user agent and optionally sets the text zoom.
 */
package app.webview;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.meta.box.BuildConfig;

import kotlin.ResultKt;

public final class WebViewConfigurator {
    /**
     * textZoom is passed to setTextZoom. -1 leaves the WebView's own zoom untouched.
     */
    public static void configure(WebView webView, int textZoom) {
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDatabasePath("/data/data");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setSavePassword(false);
        // Compatibility mode lets a secure page load some insecure content, as the platform
        // decides, instead of blocking all of it.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Safe browsing is explicitly switched on for API 26 and above. Any throwable from it is discarded so setup
        // continues.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                settings.setSafeBrowsingEnabled(true);
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }
        // The app's version code is appended after the existing agent string, so the platform's
        // string stays as the prefix.
        settings.setUserAgentString(settings.getUserAgentString() + " PlayBox3/" + BuildConfig.META_VERSION_CODE);
        if (textZoom != -1) {
            settings.setTextZoom(textZoom);
        }
    }
}
