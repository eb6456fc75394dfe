/*
 * Shows a privacy-policy URL full screen in a CatchJsWebView, with JavaScript on and caching off.
 * onCreate sets the layout, then initData shows a placeholder toast when the URL is empty, and
 * initView returns early in that case, leaving the page unloaded. Back presses go only to the
 * OnDialogClickListener, which decides whether the dialog closes.
 */
package com.meta.android.bobtail.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;

import com.meta.android.bobtail.R;
import com.meta.android.bobtail.util.ToastUtil;

public class AppPrivacyDialog extends AlertDialog {
    private final String url;
    private OnDialogClickListener onDialogClickListener;
    private CatchJsWebView webView;
    private ImageView backIv;


    public AppPrivacyDialog(Context context, String url) {
        super(context, R.style.DialogFullscreen);
        this.url = url;
    }

    private void initData() {
        if (TextUtils.isEmpty(url)) {
            ToastUtil.toast(getContext(), getContext().getResources().getString(R.string.bobtail_in_addition));
        }
    }

    private void initView() {
        // With no URL the back icon gets no listener, so only the system back key reaches onBack.
        if (TextUtils.isEmpty(url)) return;
        webView = findViewById(R.id.bobtailPrivacyWebview);
        backIv = findViewById(R.id.bobtailAppPrivacyBackIv);
        backIv.setOnClickListener(this::onBackClick);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDisplayZoomControls(false);
        // LOAD_NO_CACHE makes every load fetch the page from the network instead of the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl(url);
    }

    private void onBackClick(View view) {
        if (onDialogClickListener != null) {
            onDialogClickListener.onBack(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bobtail_app_privacy_dialog);
        initData();
        initView();
    }

    /**
     * Super is not called, so the dialog stays open unless the listener dismisses it.
     */
    @Override
    public void onBackPressed() {
        if (onDialogClickListener != null) {
            onDialogClickListener.onBack(this);
        }
    }

    public void setOnButClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        void onBack(AlertDialog dialog);
    }
}
