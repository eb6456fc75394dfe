package com.meta.android.bobtail.ui.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meta.android.bobtail.R;
import com.meta.android.bobtail.manager.bean.RecommendApkBean;

/**
 * Reminds the user of a downloaded ad app that is not installed yet (DialogManager.showInstallDialog):
 * its icon and name, with install and later buttons.
 */
public class TipsInstallDialog extends AlertDialog {

    public interface OnDialogClickListener {

        void onCancel(Dialog dialog);

        void onConfirm(Dialog dialog);
    }

    private final RecommendApkBean apk;
    private OnDialogClickListener onDialogClickListener;

    public TipsInstallDialog(Activity activity, RecommendApkBean apk) {
        super(activity, R.style.DialogFullscreen);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.apk = apk;
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bobtail_app_tips_install);
        setCanceledOnTouchOutside(false);
        ImageView iconIv = findViewById(R.id.iconIv);
        TextView titleTv = findViewById(R.id.titleTv);
        if (apk != null) {
            titleTv.setText(apk.getApkName());
            if (apk.getIconDrawable() != null) {
                iconIv.setImageDrawable(apk.getIconDrawable());
            } else if (!TextUtils.isEmpty(apk.getApkIcon())) {
                Glide.with(getContext()).load(apk.getApkIcon()).into(iconIv);
            }
        }
        findViewById(R.id.bobtail_btn_download_cancel).setOnClickListener(view -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.onCancel(this);
            }
        });
        findViewById(R.id.bobtail_btn_download_confirm).setOnClickListener(view -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.onConfirm(this);
            }
        });
    }
}
