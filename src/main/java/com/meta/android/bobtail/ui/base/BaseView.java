/*
 * Hosts an ad inside a FrameLayout and connects a BaseBusinessHandler to the screens and dialogs
 * it needs. The constructor stores the ad bean, runs the subclass's initView, then registers a
 * callback that lets the handler open the landing web activity, show toasts and ask for download
 * confirmation. Download confirmation takes one of three routes: a button dialog for inner
 * downloads, a custom confirm dialog for splash ads (media type 1), or an app-info dialog from
 * DialogManager that can open privacy and full-detail dialogs. isShade separately estimates
 * whether the view is mostly hidden on screen.
 */
package com.meta.android.bobtail.ui.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.meta.android.bobtail.R;
import com.meta.android.bobtail.ads.api.listener.ApkDownloadListener;
import com.meta.android.bobtail.ads.api.listener.IAdInteractionListener;
import com.meta.android.bobtail.common.statistical.event.EventHandler;
import com.meta.android.bobtail.manager.bean.DownLoadDialogConfigBean;
import com.meta.android.bobtail.manager.bean.SplashAdConfigBean;
import com.meta.android.bobtail.manager.bean.base.BaseAdBean;
import com.meta.android.bobtail.manager.bean.dsp.AdInteractionInfo;
import com.meta.android.bobtail.manager.config.AdBusinessGlobalConfigHelper;
import com.meta.android.bobtail.manager.control.DialogManager;
import com.meta.android.bobtail.ui.activity.BobtailWebActivity;
import com.meta.android.bobtail.ui.helper.BaseBusinessHandler;
import com.meta.android.bobtail.ui.view.AppDetailFullDialog;
import com.meta.android.bobtail.ui.view.DownloadAppInfoDialog;
import com.meta.android.bobtail.ui.view.LandingPageView;
import com.meta.android.bobtail.util.DisplayUtil;
import com.meta.android.bobtail.util.StringUtil;
import com.meta.android.bobtail.util.ToastUtil;

import java.lang.ref.WeakReference;

/**
 * initView runs from this constructor, before any subclass field initializers have run, so
 * subclasses must not rely on their own fields being set inside initView.
 */
public abstract class BaseView extends FrameLayout {

    protected Context context;
    /**
     * Nothing in this class assigns this reference, so getActivity returns null until a subclass
     * sets it.
     */
    protected WeakReference<Activity> activity;
    protected BaseAdBean mBaseAdBean;
    protected int currentViewWidth;
    protected int currentViewHeight;
    protected int screenWidth;
    protected int screenHeight;
    protected int currentSec = -1;
    protected boolean isClick;
    /**
     * Makes sure EventHandler.onAdClockAppPrivacy is reported only the first time privacy is
     * opened from the full-detail dialog of this view.
     */
    private boolean appPrivacyProcessed;
    protected LandingPageView landingPageView;
    /**
     * The same instance is shared with the business handler and passed to the web activity, so
     * interaction data recorded by either is seen by both.
     */
    private final AdInteractionInfo mAdInteractionInfo = new AdInteractionInfo();
    /**
     * Built once and then reused, so the button texts and the clicked view captured by its
     * listeners come from the first call.
     */
    private AlertDialog threeChoiceDialog;
    protected BaseBusinessHandler baseBusinessHandler = new BaseBusinessHandler();

    /**
     * The bean is assigned before initView and initBusinessHandle, so both see it and the handler
     * is initialised with it.
     */
    public BaseView(@NonNull Context context, @NonNull BaseAdBean baseAdBean) {
        super(context);
        this.context = context;
        this.mBaseAdBean = baseAdBean;
        initView();
        initBusinessHandle();
    }

    @Deprecated
    public BaseView(@NonNull Context context) {
        // This path leaves mBaseAdBean null when the handler is initialised; setBaseAdBean must be
        // called later to supply the ad.
        super(context);
        this.context = context;
        initView();
        initBusinessHandle();
    }

    public abstract void initView();

    public abstract void webClose();

    public abstract IAdInteractionListener getAdInteractionListener();

    public abstract ApkDownloadListener getApkDownloadListener();

    /**
     * Routes handler requests back into this view: page display opens BobtailWebActivity, the
     * inner download dialog becomes the three-choice dialog, and the app-info request picks a
     * dialog by media type.
     */
    private void initBusinessHandle() {
        baseBusinessHandler.init(mBaseAdBean, new BaseBusinessHandler.BusinessHandleCallBack() {

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @SuppressWarnings("all")
            @Override
            public void showPageView() {
                BaseView.this.showPageView();
            }

            @Override
            public void internalOnLaunch() {
            }

            @Override
            public void showToast(String message) {
                ToastUtil.toast(getContext(), message);
            }


            @Override
            public void showInnerAdDownLoadDialog(View v, BaseBusinessHandler.BusinessHandleInternalCallBack callBack) {
                // The inner-cycle config supplies the three button texts; empty confirm or cancel
                // texts are replaced with resource strings in showThreeChoiceDialog.
                DownLoadDialogConfigBean audioDownLoadDialogConfigBean = AdBusinessGlobalConfigHelper.getInstance().getInternalCycleDownLoadDialogConfig();
                showThreeChoiceDialog(v, audioDownLoadDialogConfigBean.getConfirmText(), audioDownLoadDialogConfigBean.getCancelText(), audioDownLoadDialogConfigBean.getCloseText());
            }

            @Override
            public void updateDownLoadProgress(int progress) {

            }

            @Override
            public void onShowDownloadAppInfoDialog() {
                onShowDownloadDialog();
            }
        });
        // Hands the handler the same AdInteractionInfo object this view exposes, instead of a
        // copy.
        baseBusinessHandler.setAdInteractionInfo(this.getAdInteractionInfo());
    }

    private void showThreeChoiceDialog(View v, String confirmText, String cancelText, String closeText) {
        if (threeChoiceDialog == null) {
            // Defaults are applied only while the dialog is first built; later calls skip this
            // block entirely.
            if (TextUtils.isEmpty(confirmText)) {
                confirmText = getResources().getString(R.string.bobtail_confirm_immediately);
            }
            if (TextUtils.isEmpty(cancelText)) {
                cancelText = getResources().getString(R.string.bobtail_confirm_later);
            }
            // The dialog is not cancelable, so it can only be closed with one of its buttons.
            AlertDialog.Builder builder = new AlertDialog.Builder(getSplashActivity());
            builder.setMessage(getResources().getString(R.string.bobtail_reward_confirm_download));
            builder.setCancelable(false);
            String finalConfirmText = confirmText;
            builder.setPositiveButton(finalConfirmText,  (dialog, which) -> {
                dialog.dismiss();
                // Confirm passes false to clickInternalDownload and onAdClickConfirmTrueEvent,
                // while the cancel and neutral buttons both pass true.
                baseBusinessHandler.clickInternalDownload(false, v);
                baseBusinessHandler.onAdClickConfirmTrueEvent(false);
            });
            String finalCancelText = cancelText;
            builder.setNegativeButton(finalCancelText,   (dialogInterface, which) -> {
                dialogInterface.dismiss();
                baseBusinessHandler.clickInternalDownload(true, v);
                baseBusinessHandler.onAdClickConfirmTrueEvent(true);
            });
            // The neutral button is added only when a close text is configured, so the dialog has
            // either two or three buttons.
            if (!TextUtils.isEmpty(closeText)) {
                builder.setNeutralButton(closeText,   (dialogInterface, which) -> {
                    dialogInterface.dismiss();
                    baseBusinessHandler.clickInternalDownload(true, v);
                    baseBusinessHandler.onAdClickConfirmTrueEvent(true);
                });
            }
            threeChoiceDialog = builder.create();
        }
        threeChoiceDialog.show();
    }

    public AdInteractionInfo getAdInteractionInfo() {
        return mAdInteractionInfo;
    }

    public Activity getActivity() {
        if (activity != null) {
            return activity.get();
        }
        return null;
    }

    /**
     * If no activity is held, it falls back to the context of the root view's first child when
     * that context is an Activity, otherwise it returns null.
     */
    private Activity getSplashActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            return activity;
        }
        ViewGroup rootView = (ViewGroup) getRootView();
        if (rootView != null && rootView.getChildAt(0) != null) {
            if (rootView.getChildAt(0).getContext() instanceof Activity) {
                return (Activity) rootView.getChildAt(0).getContext();
            }
        }
        return null;
    }

    /**
     * Returns the child count when the view is not found, so the sibling loop that uses it starts
     * past the end and checks nothing.
     */
    private int indexOfViewInParent(View view, ViewGroup parent) {
        int index;
        for (index = 0; index < parent.getChildCount(); index++) {
            if (parent.getChildAt(index) == view) {
                break;
            }
        }
        return index;
    }

    /**
     * Returns true when the view counts as hidden. The size and screen fields are refreshed first,
     * before any early return, so they stay current even when the view is shaded.
     */
    public boolean isShade() {

        Rect currentViewRect = new Rect();
        boolean currentVisible = getLocalVisibleRect(currentViewRect);

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        currentViewWidth = currentViewRect.width();
        currentViewHeight = currentViewRect.height();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // The checks run from cheap flags to geometry: view visibility, window visibility, screen
        // power, local visible rect, then sibling overlap.
        if (this.getVisibility() != View.VISIBLE) {
            //view不可见
            return true;
        }

        if (this.getWindowVisibility() != View.VISIBLE) {
            //view所在窗口不可见
            return true;
        }

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = pm.isScreenOn();
        if (!isScreenOn) {
            //屏幕不是亮着的
            return true;
        }

        if (!currentVisible) {
            //当前view不可见
            return true;
        }
        // Shaded when at most half the measured area is visible; e.g. measured 200x100 gives
        // 20000, and a visible rect of 200x50 gives 10000, which is <= 20000/2, so true.
        if (currentViewRect.width() * currentViewRect.height() <= this.getMeasuredWidth() * this.getMeasuredHeight() / 2) {
            return true;
        }


        // Holds the clipped part of the view: measured area minus locally visible area; e.g. 20000
        // - 200x75 = 5000.
        long viewVisibleArea = (this.getMeasuredWidth() * this.getMeasuredHeight()) - (currentViewRect.width() * currentViewRect.height());
        View child = this;
        while (child.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) child.getParent();
            if (parent.getVisibility() != View.VISIBLE) {
                return true;//父容器不可见
            }
            // Only siblings with a higher index, which are drawn after this branch and so sit on
            // top of it, are tested for overlap.
            int start = indexOfViewInParent(child, parent) + 1;
            for (int i = start; i < parent.getChildCount(); i++) {
                View brother = parent.getChildAt(i);
                if (brother.getVisibility() != View.VISIBLE) {
                    break;
                }
                Rect viewRect = new Rect();
                this.getGlobalVisibleRect(viewRect);
                Rect brotherRect = new Rect();
                brother.getGlobalVisibleRect(brotherRect);
                // intersect shrinks brotherRect to the overlap, so the area used below is the
                // covered part only.
                if (brotherRect.intersect(viewRect)) {
                    // Clipped area plus overlap is compared with half the global visible area;
                    // e.g. 5000 + 200x40 = 13000 >= 15000/2 = 7500, so the view counts as covered.
                    if (viewVisibleArea + brotherRect.width() * brotherRect.height() >= (viewRect.width() * viewRect.height() / 2)) {//自定义 可见面积的百分比
                        return true;//被兄弟容器挡住
                    }
                }
            }
            // Moves up one level so siblings of each ancestor are checked too, until a parent is
            // not a ViewGroup.
            child = parent;
        }
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onActionClick(View v, AdInteractionInfo mAdInteractionInfo) {
        this.baseBusinessHandler.onActionClick(v, mAdInteractionInfo);
    }

    /**
     * Media type 1 takes the splash confirm route; every other type gets the app-info dialog. A
     * null bean shows nothing.
     */
    private void onShowDownloadDialog() {
        if (mBaseAdBean == null) {
            return;
        }
        if (mBaseAdBean.getMediaType() != 1) {
            this.onShowDownloadAppInfoDialog();
            return;
        }
        onShowDownLoadSplashDialog();
    }

    private void onShowDownLoadSplashDialog() {
        final SplashAdConfigBean splashAdConfigBean = AdBusinessGlobalConfigHelper.getInstance().getSplashAdConfigBean();

        // With no host activity, or a splash config marked non-standard, no dialog is shown: the
        // web page is closed and the download starts at once.
        if (getSplashActivity() == null || (splashAdConfigBean != null && !splashAdConfigBean.isStandard())) {
            webClose();
            baseBusinessHandler.clickStartDownload();
            return;
        }
        this.showDownLoadSplashDialog();
    }

    private void showDownLoadSplashDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(getSplashActivity()).create();
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.bobtail_confirm_dialog_view, null);
        TextView tvMsg = contentView.findViewById(R.id.bobtail_txt_view_msg);
        // Stays empty when the ad carries no app info; handleNullStr receives the name before it
        // is formatted into the message.
        String appName = "";
        if (mBaseAdBean.getAdAppInfoBean() != null) {
            appName = mBaseAdBean.getAdAppInfoBean().getAppName();
        }
        tvMsg.setText(String.format(getResources().getString(R.string.bobtail_txt_note_msg), StringUtil.handleNullStr(appName)));
        contentView.findViewById(R.id.bobtail_btn_download_cancel).setOnClickListener(view -> onDownloadAppInfoDismiss(alertDialog, false));
        contentView.findViewById(R.id.bobtail_btn_download_confirm).setOnClickListener(view -> onDownloadAppInfoDismiss(alertDialog, true));
        alertDialog.setView(contentView);
        alertDialog.show();
        // Outside touches are blocked, so the dialog closes only through its two buttons, each of
        // which goes through onDownloadAppInfoDismiss.
        alertDialog.setCanceledOnTouchOutside(false);

        // getWindow can be null, in which case the dialog stays shown with default styling.
        Window window = alertDialog.getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(R.drawable.bobtail_splash_note_dialog_bg);

        WindowManager.LayoutParams attributes = window.getAttributes();
        // Fixed 270dp width with height fitted to content; setLayout reapplies the size after the
        // attributes are set.
        attributes.width = DisplayUtil.dp2px(270);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setLayout(attributes.width, attributes.height);
    }


    private void onShowDownloadAppInfoDialog() {
        DownLoadDialogConfigBean audioDownLoadDialogConfigBean = AdBusinessGlobalConfigHelper.getInstance().getExternalCycleDownLoadDialogConfig();
        String finalConfirmText = audioDownLoadDialogConfigBean.getConfirmText();
        String finalCancelText = audioDownLoadDialogConfigBean.getCancelText();
        String finalCloseText = audioDownLoadDialogConfigBean.getCloseText();
        // Texts come from the external-cycle config and are passed through unchanged; cancel and
        // download both finish through onDownloadAppInfoDismiss.
        DialogManager.onShowDownloadAppInfoDialog(getActivity(), mBaseAdBean.getAdAppInfoBean(), mBaseAdBean.getIcon(), finalConfirmText, finalCancelText, finalCloseText, new DownloadAppInfoDialog.OnDialogClickListener() {
            @Override
            public void onCancel(Dialog dialog) {
                onDownloadAppInfoDismiss(dialog, false);
            }

            @Override
            public void onDownload(Dialog dialog) {
                onDownloadAppInfoDismiss(dialog, true);
            }

            @Override
            public void onAppPrivacy(Dialog dialog) {
                // The privacy dialog opens over the app-info dialog without dismissing it, whereas
                // the full-detail option below dismisses it first.
                onShowAppPrivacyDialog();
                baseBusinessHandler.onAdClockAppPrivacyEvent();
            }

            @Override
            public void onAppDetailFull(Dialog dialog) {
                dialog.dismiss();
                onShowAppDetailFullDialog();
                baseBusinessHandler.onAdClockAppDetailFullEvent();
            }
        });
    }

    /**
     * Order is dismiss, close the web page, report the event, then start the download only when
     * confirmed.
     */
    private void onDownloadAppInfoDismiss(Dialog dialog, boolean download) {
        dialog.dismiss();
        webClose();
        if (download) {
            baseBusinessHandler.onAdClockDownloadConfirmEvent();
            baseBusinessHandler.clickStartDownload();
        } else {
            baseBusinessHandler.onAdClockDownloadCancelEvent();
        }
    }

    private void onShowAppPrivacyDialog() {
        // With no activity to show the dialog on, the download starts directly instead.
        if (getActivity() == null) {
            baseBusinessHandler.clickStartDownload();
            return;
        }
        DialogManager.showAppPrivacyDialog(getActivity(), mBaseAdBean.getAdAppInfoBean().getPrivacyAgreement(), dialog -> dialog.dismiss());
    }

    private void onShowAppDetailFullDialog() {
        // Same fallback as the privacy dialog: no activity means the download starts at once.
        if (getActivity() == null) {
            baseBusinessHandler.clickStartDownload();
            return;
        }
        DialogManager.showAppDetailFullDialog(getActivity(), mBaseAdBean.getAdAppInfoBean(), new AppDetailFullDialog.OnDialogClickListener() {
            @Override
            public void onBack(AlertDialog dialog) {
                onDownloadAppInfoDismiss(dialog, false);
            }

            @Override
            public void onDownload(AlertDialog dialog) {
                onDownloadAppInfoDismiss(dialog, true);
            }

            @Override
            public void onPrivacy(AlertDialog dialog) {
                // The privacy dialog opens on top while the detail dialog stays open.
                onShowAppPrivacyDialog();
                if (!appPrivacyProcessed) {
                    appPrivacyProcessed = true;
                    EventHandler.onAdClockAppPrivacy(mBaseAdBean);
                }
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showPageView() {
        // FLAG_ACTIVITY_NEW_TASK is needed because the stored context may not be an Activity.
        Intent intent = new Intent(context, BobtailWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(BobtailWebActivity.BASEBEAN, mBaseAdBean);
        intent.putExtra(BobtailWebActivity.ADINTERACTIONINFO, getAdInteractionInfo());
        context.startActivity(intent);
        // The listeners are set on the activity class itself after startActivity, so the page's
        // close callback ends in this view's webClose.
        BobtailWebActivity.setDownloadListener(getApkDownloadListener());
        BobtailWebActivity.setWebListener(() -> webClose());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Keeps the handler on the same bean as this view; the dialog methods read mBaseAdBean
     * directly.
     */
    public void setBaseAdBean(BaseAdBean baseAdBean) {
        this.mBaseAdBean = baseAdBean;
        if (baseBusinessHandler != null) {
            baseBusinessHandler.setBaseAdBean(baseAdBean);
        }
    }
}
