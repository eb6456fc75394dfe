/*
 * Creates and shows the SDK's dialogs on a given activity. The feedback and reason dialogs are
 * attached straight to the activity's window manager with centered RGBA layout params. Each wraps
 * the caller's listener so the view is removed before the caller hears of the event. The app
 * detail, privacy and download info dialogs are only given their listener and shown.
 * showInstallDialog takes the recommended APK from ApkManager, looks up its ad record by package,
 * shows an install tips dialog only when a record exists or the APK is an internal install, and
 * reports the outcome through onShow.
 */
package com.meta.android.bobtail.manager.control;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

import com.meta.android.bobtail.ads.api.listener.InstallTipsListener;
import com.meta.android.bobtail.common.statistical.event.EventHandler;
import com.meta.android.bobtail.manager.bean.RecommendApkBean;
import com.meta.android.bobtail.manager.bean.base.AdAppInfoBean;
import com.meta.android.bobtail.manager.bean.base.BaseAdBean;
import com.meta.android.bobtail.manager.feedback.FeedbackConstants;
import com.meta.android.bobtail.model.database.BaseDataEntity;
import com.meta.android.bobtail.model.database.DbManager;
import com.meta.android.bobtail.ui.view.AppDetailFullDialog;
import com.meta.android.bobtail.ui.view.AppPrivacyDialog;
import com.meta.android.bobtail.ui.view.DownloadAppInfoDialog;
import com.meta.android.bobtail.ui.view.FbDetailReasonDialog;
import com.meta.android.bobtail.ui.view.FeedbackDialog;
import com.meta.android.bobtail.ui.view.TipsInstallDialog;
import com.meta.android.bobtail.util.BobtailLog;

import java.util.List;

public final class DialogManager {

    private static final String TAG = DialogManager.class.getSimpleName();

    /**
     * Feedback type codes. FEEDBACK_UNINTERESTED_AD and FEEDBACK_INSTALL_CANCEL pick the reason
     * list in showUninterestedReasonDialog; any other value shows the dialog without setting
     * reason data.
     */
    public static final int FEEDBACK_ACTIVE_CLICK = 0;
    public static final int FEEDBACK_UNINTERESTED_AD = 1;
    public static final int FEEDBACK_INSTALL_CANCEL = 2;

    public static void showFeedbackDialog(final Activity activity, final OnDialogClickListener callback) {
        BobtailLog.getInstance().d(TAG, "showFeedbackDialog");
        final FeedbackDialog feedbackDialog = new FeedbackDialog(activity);
        // Both outcomes remove the view before forwarding, so the caller never dismisses it.
        // callback must not be null, because each handler calls it without a check.
        feedbackDialog.setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void onDismiss() {
                dismissFeedbackDialog(activity, feedbackDialog);
                callback.onDismiss();
            }

            @Override
            public void onItemClick(int reasonType, String reasonDetail) {
                dismissFeedbackDialog(activity, feedbackDialog);
                callback.onItemClick(reasonType, reasonDetail);
            }


        });
        feedbackDialog.show();
        // Any failure while attaching is only printed, and the caller gets no signal of it.
        try {
            activity.getWindowManager().addView(feedbackDialog, getLayoutParams());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void dismissFeedbackDialog(Activity activity, FeedbackDialog feedbackDialog) {
        // A null dialog is a no-op. Removing a view that is not attached throws, and the catch
        // absorbs that.
        if (null != feedbackDialog) {
            BobtailLog.getInstance().d(TAG, "dismissFeedbackDialog");
            try {
                activity.getWindowManager().removeViewImmediate(feedbackDialog);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static void showUninterestedReasonDialog(int uninterestedType, final Activity activity, final OnDialogClickListener callback) {
        BobtailLog.getInstance().d(TAG, "showUninterestedReasonDialog", uninterestedType);
        final FbDetailReasonDialog dialog = new FbDetailReasonDialog(activity);
        dialog.setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void onDismiss() {
                dismissUninterestedReasonDialog(activity, dialog);
                callback.onDismiss();
            }

            // Unlike the feedback dialog, picking a reason does not remove this view; it stays
            // until onDismiss fires.
            @Override
            public void onItemClick(int reasonType, String reasonDetail) {
                callback.onItemClick(reasonType, reasonDetail);
            }


        });
        dialog.show();
        try {
            activity.getWindowManager().addView(dialog, getLayoutParams());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Reason data is set after the view is attached. For example, FEEDBACK_INSTALL_CANCEL
        // loads installCancelList, while FEEDBACK_ACTIVE_CLICK matches no case and sets nothing.
        switch (uninterestedType) {
            case FEEDBACK_UNINTERESTED_AD:
                dialog.setReasonData(FEEDBACK_UNINTERESTED_AD, FeedbackConstants.ReasonBean.uninterestedList);
                break;
            case FEEDBACK_INSTALL_CANCEL:
                dialog.setReasonData(FEEDBACK_INSTALL_CANCEL, FeedbackConstants.ReasonBean.installCancelList);
                break;
        }
    }

    /**
     * Same removal as dismissFeedbackDialog, for the reason dialog.
     */
    public static void dismissUninterestedReasonDialog(Activity activity, FbDetailReasonDialog fbDetailReasonDialog) {
        if (null != fbDetailReasonDialog) {
            BobtailLog.getInstance().d(TAG, "dismissUninterestedReasonDialog");
            try {
                activity.getWindowManager().removeViewImmediate(fbDetailReasonDialog);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only gravity and pixel format are set; every other field keeps the LayoutParams defaults, so
     * the view is centered in the activity window.
     */
    private static WindowManager.LayoutParams getLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.gravity = Gravity.CENTER;
        params.format = PixelFormat.RGBA_8888;
        return params;

    }

    public static void showAppDetailFullDialog(final Activity activity, AdAppInfoBean adAppInfoBean, AppDetailFullDialog.OnDialogClickListener listener) {
        final AppDetailFullDialog dialog = new AppDetailFullDialog(activity, adAppInfoBean);
        dialog.setOnButClickListener(listener);
        dialog.show();
    }


    public static void showAppPrivacyDialog(final Activity activity, String privacyUrl, AppPrivacyDialog.OnDialogClickListener listener) {
        final AppPrivacyDialog adAppPrivacyDialog = new AppPrivacyDialog(activity, privacyUrl);
        adAppPrivacyDialog.setOnButClickListener(listener);
        adAppPrivacyDialog.show();
    }

    public static void onShowDownloadAppInfoDialog(final Activity activity, final AdAppInfoBean adAppInfoBean, final String appDetailUrl, DownloadAppInfoDialog.OnDialogClickListener listener) {
        // Short form that passes null for the detail button, privacy and tips texts.
        onShowDownloadAppInfoDialog(activity, adAppInfoBean, appDetailUrl, null, null, null, listener);
    }

    /**
     * Builds the dialog from the ad's app info and detail URL; the three optional texts are passed
     * through unchanged.
     */
    public static void onShowDownloadAppInfoDialog(final Activity activity, final AdAppInfoBean adAppInfoBean, final String appDetailUrl, String detailBtn, String privacyText, String tipsText, DownloadAppInfoDialog.OnDialogClickListener listener) {
        final DownloadAppInfoDialog dialog = new DownloadAppInfoDialog(activity, adAppInfoBean, appDetailUrl, detailBtn, privacyText, tipsText);
        dialog.setOnDialogClickListener(listener);
        dialog.show();
    }

    /**
     * Callback for the feedback and reason dialogs: onDismiss fires when the dialog closes, and
     * onItemClick carries the chosen reason type and detail text.
     */
    public interface OnDialogClickListener {
        void onDismiss();

        void onItemClick(int reasonType, String reasonDetail);
    }

    public static final int STRATEGY_NO_CLICK = 1;
    public static final int STRATEGY_NO_INSTALL = 2;

    public static void showInstallDialog(final Activity activity, final InstallTipsListener installTipsClickListener) {
        BobtailLog.getInstance().d(TAG, "TIPS_showInstallDialog");
        final RecommendApkBean apk = ApkManager.getInstance().getRecommendApk();
        BobtailLog.getInstance().d(TAG, "TIPS_showInstallDialog apk", apk);
        // A null recommended APK ends at the else branch with onShow(false), with no dialog and no
        // events.
        if (apk != null) {
            BaseAdBean baseAdBean = null;
            // Only the first ad record for the package is used. unboxing may still yield null, and
            // that case is treated like no record.
            List<BaseDataEntity> list = DbManager.getInstance().getAdDao().queryByPkg(apk.getApkPackage());
            if (list != null && !list.isEmpty()) {
                baseAdBean = new BaseAdBean().unboxing(list.get(0));
                if (baseAdBean != null) {
                    BobtailLog.getInstance().d(TAG, "TIPS_showInstallDialog getDownloadPkg =", baseAdBean.getDownloadPkg());
                } else {
                    BobtailLog.getInstance().d(TAG, "TIPS_showInstallDialog ", "baseAdBean is null");
                }
            } else {
                BobtailLog.getInstance().d(TAG, "TIPS_showInstallDialog list is null");
            }
            // The dialog needs either an ad record or an internal install. A record-less external
            // APK is rejected with onShow(false), while a record-less internal APK still proceeds
            // and passes a null ad bean to the events.
            if (baseAdBean == null && !apk.isInternalInstall()) {
                BobtailLog.getInstance().d(TAG, "TIPS_showInstallDialog2 error");
                if (null != installTipsClickListener) {
                    installTipsClickListener.onShow(false);
                }
            } else {
                BobtailLog.getInstance().d(TAG, "TIPS_showInstallDialog ", "baseAdBean != null");
                // Copied into a final local so the anonymous listener can capture it.
                final BaseAdBean finalBaseAdBean = baseAdBean;
                final TipsInstallDialog tipsInstallDialog = new TipsInstallDialog(activity, apk);
                tipsInstallDialog.setOnDialogClickListener(new TipsInstallDialog.OnDialogClickListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        tipsInstallDialog.dismiss();
                        // Cancel only dismisses the dialog and reports a tips click with the
                        // confirm flag set to false.
                        EventHandler.onADShowTipsClick(finalBaseAdBean, apk.getShowTipsCount(), apk.isInternalInstall(), false);
                    }

                    @Override
                    public void onConfirm(Dialog dialog) {
                        tipsInstallDialog.dismiss();
                        EventHandler.onADShowTipsClick(finalBaseAdBean, apk.getShowTipsCount(), apk.isInternalInstall(), true);
                        // Internal installs are handed to the listener by package, and their APK
                        // row is then deleted by index; both steps are skipped when the listener
                        // is null. External installs launch the APK's install intent from the
                        // activity.
                        if (apk.isInternalInstall()) {
                            if (installTipsClickListener != null) {
                                installTipsClickListener.onOpenClick(apk.getApkPackage());
                                DbManager.getInstance().getApkDao().delete(apk.getIndex());
                            }
                        } else {
                            activity.startActivity(apk.getInstallIntent());
                        }
                    }
                });
                // The show event and onShow(true) both fire before the dialog is actually shown.
                EventHandler.onADShowTips(baseAdBean, apk.getShowTipsCount(), apk.isInternalInstall());
                if (null != installTipsClickListener) {
                    installTipsClickListener.onShow(true);
                }
                tipsInstallDialog.show();
            }

        } else {
            BobtailLog.getInstance().d(TAG, "TIPS_showInstallDialog2 apk is null");
            if (null != installTipsClickListener) {
                installTipsClickListener.onShow(false);
            }
        }
    }

}
