/*
 * Shows a full-screen dialog with an ad's app name, icon, version and developer, plus download,
 * detail, privacy, cancel and optional close actions. onCreate inflates the layout, initView then
 * binds the views and any custom button texts, and initData fills them from the AdAppInfoBean and
 * the icon URL. Each action only passes the dialog to the OnDialogClickListener. None of the
 * handlers dismiss it themselves, so the listener is responsible for closing it.
 */
package com.meta.android.bobtail.ui.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meta.android.bobtail.R;
import com.meta.android.bobtail.manager.bean.base.AdAppInfoBean;
import com.meta.android.bobtail.util.ToastUtil;

/**
 * 下载信息提示弹框dialog
 */
public class DownloadAppInfoDialog extends AlertDialog {

    private final AdAppInfoBean adAppInfoBean;
    private final String iconUrl;
    private String cancelText;
    private String appName;

    private TextView nameTv;

    /**
     * Every method receives this dialog so the caller can dismiss it. onCancel is shared by the
     * cancel text, the close text and the back key.
     */
    public interface OnDialogClickListener {

        void onDownload(Dialog dialog);

        void onAppDetailFull(Dialog dialog);

        void onAppPrivacy(Dialog dialog);

        void onCancel(Dialog dialog);
    }

    private Button downloadBut;
    private TextView cancelTv;

    private String confirmText;
    private String closeText;
    private TextView appDetailFullTv;
    private TextView appVersionTv;
    private TextView appPrivacyTv;
    private TextView appDeveloperTv;
    private OnDialogClickListener onDialogClickListener;
    private ImageView appIconIv;
    private TextView textViewClose;

    /**
     * Leaves the confirm, cancel and close texts null, so initView keeps the layout's own labels
     * and does not make the close text visible.
     */
    public DownloadAppInfoDialog(Context context, AdAppInfoBean adAppInfoBean, String iconUrl) {
        super(context, R.style.DialogFullscreen);
        // The transparent window background means only the layout's own background is drawn, not
        // the default dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.adAppInfoBean = adAppInfoBean;
        this.iconUrl = iconUrl;
    }
    public DownloadAppInfoDialog(Context context, AdAppInfoBean adAppInfoBean, String iconUrl, String confirmText, String cancelText, String closeText) {
        super(context, R.style.DialogFullscreen);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.adAppInfoBean = adAppInfoBean;
        this.iconUrl = iconUrl;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.closeText = closeText;
    }


    private void initData() {
        // A null bean leaves appName null, so the name view shows empty text.
        if (adAppInfoBean != null) {
            appName = adAppInfoBean.getAppName();
        }
        if (nameTv != null) {
            nameTv.setText(appName);
        }
        if (appIconIv != null) {
            // A null or empty iconUrl skips Glide and keeps whatever the layout put in the image
            // view.
            if (!TextUtils.isEmpty(iconUrl)) {
                Glide.with(getContext()).load(iconUrl).into(appIconIv);
            }
        }
        if (appVersionTv != null) {
            // hitValue is used as a format string with one argument. With version "2.1.0" the text
            // is hitValue formatted with "2.1.0", and a missing bean or empty version uses
            // bobtail_no_content instead.
            String hitValue = getContext().getResources().getString(R.string.bobtail_open_app_version);
            String text;
            if (adAppInfoBean == null || TextUtils.isEmpty(adAppInfoBean.getAppVersion())) {
                text = String.format(hitValue, getContext().getResources().getString(R.string.bobtail_no_content));
            } else {
                text = String.format(hitValue, adAppInfoBean.getAppVersion());
            }

            appVersionTv.setText(text);
        }
        if (appDeveloperTv != null) {
            // Same pattern as the version line, falling back to bobtail_in_addition when the
            // developer name is missing.
            String hitValue = getContext().getResources().getString(R.string.bobtail_open_app_detail_developer);
            String text;
            if (adAppInfoBean == null || TextUtils.isEmpty(adAppInfoBean.getDeveloperName())) {
                text = String.format(hitValue, getContext().getResources().getString(R.string.bobtail_in_addition));
            } else {
                text = String.format(hitValue, adAppInfoBean.getDeveloperName());
            }

            appDeveloperTv.setText(text);
        }

    }

    private void initView() {
        nameTv = findViewById(R.id.bobtailAppNameTv);
        appDetailFullTv = findViewById(R.id.bobtailDownloadAppDetailTv);
        downloadBut = findViewById(R.id.bobtailDownloadBtn);
        appVersionTv = findViewById(R.id.bobtailDownloadAppVersionTv);

        cancelTv = findViewById(R.id.bobtailDownloadCancelTv);
        appPrivacyTv = findViewById(R.id.bobtailDownloadAppPrivacyTv);
        appDeveloperTv = findViewById(R.id.bobtailDownloadAppDeveloperTv);
        textViewClose = findViewById(R.id.bobtail_down_load_dialog_text_close);
        appIconIv = findViewById(R.id.bobtailDownloadIconIv);
        // Custom texts replace the layout's labels only when non-empty, and the close text is made
        // visible only in that case.
        if (!TextUtils.isEmpty(confirmText)){
            downloadBut.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)){
            cancelTv.setText(cancelText);
        }
        if (!TextUtils.isEmpty(closeText)){
            textViewClose.setVisibility(View.VISIBLE);
            textViewClose.setText(closeText);
        }
        downloadBut.setOnClickListener(view -> downloadClicked(view));
        appDetailFullTv.setOnClickListener(view -> appDetailClicked(view));
        appPrivacyTv.setOnClickListener(view -> privacyClicked(view));
        cancelTv.setOnClickListener(view -> cancelClicked(view));
        textViewClose.setOnClickListener(view -> closeClicked(view));

    }

    private void downloadClicked(View view) {
        if (onDialogClickListener != null) {
            onDialogClickListener.onDownload(this);
        }
    }

    private void appDetailClicked(View view) {
        if (onDialogClickListener != null) {
            onDialogClickListener.onAppDetailFull(this);
        }
    }

    private void privacyClicked(View view) {
        // With no privacy agreement the user gets a toast and the listener is not called. So
        // onAppPrivacy is reached only when the bean has a non-empty agreement.
        if (adAppInfoBean == null || TextUtils.isEmpty(adAppInfoBean.getPrivacyAgreement())) {
            ToastUtil.toast(getContext(), getContext().getResources().getString(R.string.bobtail_in_addition));
            return;
        }
        if (onDialogClickListener != null) {
            onDialogClickListener.onAppPrivacy(this);
        }
    }

    private void cancelClicked(View view) {
        if (onDialogClickListener != null) {
            onDialogClickListener.onCancel(this);
        }
    }
    private void closeClicked(View view) {
        if (onDialogClickListener != null) {
            onDialogClickListener.onCancel(this);
        }
    }
    /**
     * Super is not called, so the back key does not close the dialog by itself; it only reports
     * onCancel.
     */
    @Override
    public void onBackPressed() {
        if (onDialogClickListener != null) {
            onDialogClickListener.onCancel(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initView because findViewById searches the inflated
        // layout. initView must come before initData because initData writes into the views found
        // there.
        setContentView(R.layout.bobtail_appinfo_download_dialog);
        // Outside touches close the dialog through the platform cancel path, which does not reach
        // OnDialogClickListener.
        setCanceledOnTouchOutside(true);
        initView();
        initData();
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }
}
