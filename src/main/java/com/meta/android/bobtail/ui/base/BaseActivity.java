/*
 * Runs a full-screen video ad screen that subclasses customise. onCreate locks the orientation,
 * hides the system bars, inflates the layout and looks up the ad for the intent's load id. It then
 * lets the subclass start, wires a BaseBusinessHandler, and builds the views, click listeners and
 * player only when the handler accepts the ad; otherwise it finishes. Player callbacks drive the
 * countdown, the progress kept in PlayParamHolder and the handler, and completion shows a landing
 * page or ending page or closes. The flags completed, feedbackViewShow and feedbackSubmit decide
 * when dialogs and lifecycle callbacks pause or resume playback, and onDestroy releases the player
 * and resets the cached ad and progress.
 */
package com.meta.android.bobtail.ui.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.meta.android.bobtail.R;
import com.meta.android.bobtail.ads.api.listener.ApkDownloadListener;
import com.meta.android.bobtail.ads.api.listener.IAdInteractionListener;
import com.meta.android.bobtail.common.player.VideoPlayer;
import com.meta.android.bobtail.common.player.VideoPlayerCreator;
import com.meta.android.bobtail.common.statistical.event.EventHandler;
import com.meta.android.bobtail.manager.bean.DownLoadDialogConfigBean;
import com.meta.android.bobtail.manager.bean.base.VideoAdBean;
import com.meta.android.bobtail.manager.bean.dsp.AdInteractionInfo;
import com.meta.android.bobtail.manager.config.AdBusinessGlobalConfigHelper;
import com.meta.android.bobtail.manager.control.DialogManager;
import com.meta.android.bobtail.manager.core.dsp.ExternalDspHelper;
import com.meta.android.bobtail.manager.core.video.PlayParamHolder;
import com.meta.android.bobtail.manager.core.video.VideoManager;
import com.meta.android.bobtail.manager.feedback.FeedbackController;
import com.meta.android.bobtail.ui.helper.BaseBusinessHandler;
import com.meta.android.bobtail.ui.helper.ClickActionInfo;
import com.meta.android.bobtail.ui.helper.FakeComment;
import com.meta.android.bobtail.ui.view.AppDetailFullDialog;
import com.meta.android.bobtail.ui.view.DownloadAppInfoDialog;
import com.meta.android.bobtail.ui.view.EndingPageView;
import com.meta.android.bobtail.ui.view.LandingPageView;
import com.meta.android.bobtail.ui.view.SafeTextureView;
import com.meta.android.bobtail.ui.view.VideoBottomView;
import com.meta.android.bobtail.util.BobtailLog;
import com.meta.android.bobtail.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseActivity extends Activity {

    private static final String TAG = BaseActivity.class.getSimpleName();
    /**
     * Intent extra keys: LOAD_ID selects the cached ad in VideoManager, and EXTRAINFO holds a
     * serializable HashMap whose IS_MUTE entry sets silent.
     */
    private static final String LOAD_ID = "load_id";
    private static final String EXTRAINFO = "extraInfo";
    private static final String IS_MUTE = "is_mute";

    protected VideoPlayer videoPlayer;
    protected FrameLayout topLayout;
    protected VideoAdBean mVideoAdBean;
    protected String loadId;
    /**
     * Mute state applied to the player in prepareVideo; it stays false unless the extras map
     * carries a non-null is_mute value.
     */
    protected boolean silent;

    protected boolean muteProcessed;
    protected boolean unmuteProcessed;

    /**
     * Whole seconds played so far, -1 until the first onProgress callback; it is pushed to
     * PlayParamHolder on each progress tick and on error, and reported on back press.
     */
    protected int currentSec = -1;
    private int totalSec;
    /**
     * Set by playComplete, on natural end or skipPlayVideo; once true, dialogs and onResume no
     * longer resume playback, showPageView no longer pauses it, and finish reports onAdClose.
     */
    private boolean completed;

    /**
     * Taken from the configuration at creation; it picks the fitting axis in resizeView and gives
     * the ad container a black background.
     */
    protected boolean isLandscape = false;

    /**
     * Built on the first request and reused afterwards, so its buttons keep the callback passed on
     * that first call.
     */
    private AlertDialog threeChoiceDialog;

    private SafeTextureView videoTextureView;
    /**
     * Built from the ad's type, download url, package and web url, and shared by the bottom and
     * ending views.
     */
    private ClickActionInfo actionHandler;
    private FakeComment fakeComment;
    private VideoBottomView bottomLayout;
    private EndingPageView endingPageView;
    private LandingPageView landingPageView;
    /**
     * True while a feedback dialog is up, so onResume does not restart the video behind it.
     */
    private boolean feedbackViewShow;
    /**
     * Once a reason is submitted, further feedback requests only show a toast, and closing the
     * ending page closes the ad directly.
     */
    private boolean feedbackSubmit;
    private boolean launchProcessed;//是否启动过游戏app
    /**
     * Guards the landing page so the jump-success event is reported at most once per activity.
     */
    private boolean webJumpSuccessProcessed;//是否网页跳转成功

    /**
     * Single shared record of view size, click id, touch coordinates and times, total and
     * progress; the same instance goes to the handler, landing page and exit or close events.
     */
    private final AdInteractionInfo mAdInteractionInfo = new AdInteractionInfo();

    /**
     * Set to null in release, which is why the player callbacks check it before forwarding.
     */
    private BaseBusinessHandler baseBusinessHandle = new BaseBusinessHandler();

    /*
     *  返回顶部 FrameLayout 的内容
     */
    public abstract View createTopLayoutView();

    /**
     * Called after mVideoAdBean is looked up but before the validity check, so the subclass may
     * see an ad that is missing or later rejected.
     */
    public abstract void onCreateStart(String loadId);

    /**
     * Read once in initBusinessHandle and again on every finish call, so it may be called when the
     * screen is closing.
     */
    public abstract IAdInteractionListener.IVideoAdInteractionListener getVideoInteractionListener();

    public abstract ApkDownloadListener getApkDownloadListener();

    /**
     * 倒计时
     *
     * @param current 当前进度
     * @param total   总进度
     */
    public abstract void updateCountDown(int current, int total);

    /**
     * 结束倒计时
     */
    public abstract void finishCountDown();

    /**
     * 视频播放完成
     */
    public abstract void onPlayCompleted();

    /**
     * First step of release, run before the player is released and before the cached ad and
     * progress are reset.
     */
    public abstract void onSubDestroyRelease();


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The orientation is fixed before the layout is inflated because isLandscape is needed by
        // initView and later by resizeView.
        super.onCreate(savedInstanceState);
        //set screen orientation
        setScreenOrientation();
        hideVirtualKeyBoard();
        // 填充页面
        setContentView(R.layout.bobtail_activity_reward_video);
        final View adView = findViewById(R.id.videoAd);
        // The container has no size until its first layout pass, so the width and height are read
        // in a posted runnable and stored for click reporting.
        adView.post(() -> {
            getAdInteractionInfo().setAdViewWidth(adView.getWidth());
            getAdInteractionInfo().setAdViewHeight(adView.getHeight());
        });
        loadId = getIntent().getStringExtra(LOAD_ID);
        // The cast assumes the cached entry for this load id is a VideoAdBean.
        mVideoAdBean = (VideoAdBean) VideoManager.getInstance().getCurrentVideo(loadId);
        // 初始化数据
        onCreateStart(loadId);
        //init logic handler
        initBusinessHandle();
        //check mVideoAdBean data
        if (checkInfoValid()) {
            // The handler must be initialised before this check because checkInfoValid delegates
            // to it; setConfig runs before prepareVideo so the mute flag is known when the player
            // is created.
            getAdInteractionInfo().setClickId(mVideoAdBean.getClickid());
            //init click action handler
            actionHandler = new ClickActionInfo(mVideoAdBean.getType(), mVideoAdBean.getDownloadUrl(),
                    mVideoAdBean.getDownloadPkg(), mVideoAdBean.getWebUrl());
            //fill mute config
            setConfig();
            //init view
            initView();
            //init listener
            initListener();
            //local file or online url
            prepareVideo();
        } else {
            // An ad the handler rejects ends the screen before any view or player is set up;
            // completed is still false, so no onAdClose is reported.
            finish();
        }
    }

    /**
     * The subclass's top view replaces whatever topLayout held; if topLayout is missing, the view
     * is created but not attached.
     */
    private void initView() {
        topLayout =  findViewById(R.id.topLayout);

        View topView = createTopLayoutView();
        if (topLayout != null) {
            topLayout.removeAllViews();
            topLayout.addView(topView);
        }

        videoTextureView = findViewById(R.id.videoTextureView);
        bottomLayout = findViewById(R.id.bottomLayout_container);
        landingPageView = findViewById(R.id.landingPageView);
        endingPageView = findViewById(R.id.endingPageView);

        // A black background fills the bars left around a video that is fitted to the screen
        // height in landscape.
        if (isLandscape) {
            View videoAdView = findViewById(R.id.videoAd);
            videoAdView.setBackgroundColor(Color.BLACK);
        }
    }

    /**
     * Locks the screen to whatever orientation the device has at creation, so later rotation does
     * not reorient the ad.
     */
    private void setScreenOrientation() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isLandscape = true;
            BobtailLog.getInstance().d(TAG, "orientation: ", "SCREEN_ORIENTATION_LANDSCAPE");
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            BobtailLog.getInstance().d(TAG, "orientation: ", "SCREEN_ORIENTATION_PORTRAIT");
            isLandscape = false;
        }
    }

    private void setConfig() {
        // An empty or missing map, or one without is_mute, leaves silent at its default false.
        HashMap<String, Object> extraInfoMap = (HashMap<String, Object>) getIntent().getSerializableExtra(EXTRAINFO);
        if (extraInfoMap != null && extraInfoMap.size() > 0) {
            if (extraInfoMap.get(IS_MUTE) != null) {
                silent = (boolean) extraInfoMap.get(IS_MUTE);
            }
        }

        BobtailLog.getInstance().d(TAG, "config silent", silent);
        // One FakeComment instance is created here and shared by the bottom and ending views so
        // both show the same comments and rating.
        fakeComment = new FakeComment();
        BobtailLog.getInstance().d(TAG, "random comments", fakeComment.getComments());
        BobtailLog.getInstance().d(TAG, "random evaluation", fakeComment.getEvaluation());
    }

    private void prepareVideo() {
        // Creates the player on the texture view, applies the mute flag, forwards every playback
        // event to the business handler, then starts playback.
        videoPlayer = VideoPlayerCreator.createVideoPlayer(videoTextureView);
        videoPlayer.setMute(silent);

        videoPlayer.setOnPlayEventListener(new VideoPlayer.OnPlayEventListener() {
            @Override
            public void onPlayStart(VideoPlayer player) {
                BobtailLog.getInstance().d(TAG, "onPlayStart", player);
                // The view is resized only here because the video's real dimensions are known once
                // playback starts.
                resizeView(videoTextureView, player.getVideoWidth(), player.getVideoHeight());
                mAdInteractionInfo.setTotal(player.getTotalDuration());

                if (baseBusinessHandle != null) {
                    baseBusinessHandle.getVideoPlayEventListener().onPlayStart(player);
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onPlayComplete(VideoPlayer player) {
                BobtailLog.getInstance().d(TAG, "onPlayComplete", player);

                if (baseBusinessHandle != null) {
                    baseBusinessHandle.getVideoPlayEventListener().onPlayComplete(player);
                }
                // playComplete runs before the subclass hook so completed is already true and the
                // end page or close has already been chosen when onPlayCompleted runs.
                playComplete();
                onPlayCompleted();
            }

            @Override
            public void onPlayError(VideoPlayer player, int what, int extra, int position, String message) {
                BobtailLog.getInstance().d(TAG, "onPlayError", player, position, message);

                if (baseBusinessHandle != null) {
                    baseBusinessHandle.getVideoPlayEventListener().onPlayError(player, what, extra, position, message);
                }

                // The last known second is recorded before finishing; because completed is false,
                // finish does not report onAdClose for a failed play.
                PlayParamHolder.getInstance().updatePlayProcess(currentSec);
                finish();
            }

            @Override
            public void onPlayPause(VideoPlayer player) {
                BobtailLog.getInstance().d(TAG, "onPlayPause", player);
                if (baseBusinessHandle != null) {
                    baseBusinessHandle.getVideoPlayEventListener().onPlayPause(player);
                }
            }

            @Override
            public void onPlayResume(VideoPlayer player) {
                BobtailLog.getInstance().d(TAG, "onPlayResume", player);
                if (baseBusinessHandle != null) {
                    baseBusinessHandle.getVideoPlayEventListener().onPlayResume(player);
                }
            }

            @Override
            public void onPlayStop(VideoPlayer player) {
                BobtailLog.getInstance().d(TAG, "onPlayStop", player);
            }

            @Override
            public void onProgress(int milliseconds, int total) {
                updateCountDown(milliseconds, total);
                currentSec = milliseconds / 1000;
                totalSec = total / 1000;
                PlayParamHolder.getInstance().updatePlayProcess(currentSec);

                if (baseBusinessHandle != null) {
                    baseBusinessHandle.onVideoProcess(mVideoAdBean, milliseconds, total);
                }
            }

        });
        if (mVideoAdBean != null) {
            /*local file first*/
            String filePath = null != mVideoAdBean.getBaseAdExtraInfoBean().getLocalFile() ? mVideoAdBean.getBaseAdExtraInfoBean().getLocalFile().getAbsolutePath() : mVideoAdBean.getMediaUrl();
            videoPlayer.play(filePath);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void playComplete() {
        completed = true;
        endCountDown();
        endingVideo();
    }

    private void endCountDown() {
        finishCountDown();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void endingVideo() {
        //页游结束页，展示落地页面
        if (ExternalDspHelper.isYeZiWebEnd(mVideoAdBean.getType(), mVideoAdBean.getDspId())) {
            topLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            landingPageView.setVisibility(View.GONE);
            /*
             * 展示页面
             */
            showPageView();
            return;
        }

        //判断是否显示二级沉浸页面，否则关闭广告
        if (AdBusinessGlobalConfigHelper.getInstance().isShowEndPage(mVideoAdBean.getMediaType())) {
            topLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            landingPageView.setVisibility(View.GONE);
            endingPageView.show();
        } else {
            onRewardVideoClose();
        }
    }

    /**
     * Fits the view to the screen while keeping the video's aspect ratio, multiplying before
     * dividing to keep integer precision. Portrait example: screen 1080x2340 and video 1280x720
     * give width 1080 and height 720*1080/1280 = 607. Landscape example: screen 2340x1080 and
     * video 720x1280 give height 1080 and width 1080*720/1280 = 607. When the computed side
     * reaches the screen size, it becomes MATCH_PARENT.
     */
    private void resizeView(View targetView, int vw, int vh) {
        ViewGroup.LayoutParams lp = targetView.getLayoutParams();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int dmWidth = dm.widthPixels;
        int dmHeight = dm.heightPixels;
        if (vh > 0 && vw > 0) {
            if (isLandscape) {
                lp.height = dmHeight;
                lp.width = dmHeight * vw / vh;
                if (lp.width >= dmWidth) {
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            } else {
                lp.width = dmWidth;
                lp.height = vh * dmWidth / vw;
                if (lp.height >= dmHeight) {
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            }
        } else {
            // With a zero or negative dimension there is no ratio to use, so a taller-than-wide
            // value fills the parent and anything else is applied as given, for example 0x0 stays
            // 0x0.
            if (vh > vw) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                lp.width = vw;
                lp.height = vh;
            }
        }
        targetView.setLayoutParams(lp);
    }

    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void initListener() {
        bottomLayout.fillContent(mVideoAdBean, actionHandler, fakeComment, (view, info) -> onActionClick(view, info));
        //二级沉浸页
        endingPageView.fillContent(mVideoAdBean, actionHandler, fakeComment, new EndingPageView.ActionListener() {
            @Override
            public void onClickBtn(View btn, AdInteractionInfo extraInfo, int position) {
                baseBusinessHandle.onEndPageActionClick(btn, extraInfo, position);
            }

            @Override
            public void onClose() {
                //点击关闭激励视频, 进行反馈
                if (baseBusinessHandle.isClickProcessed() || feedbackSubmit) {
                    onRewardVideoClose();
                } else {
                    BobtailLog.getInstance().d(TAG, "endingPageView onClose");
                    activeFeedback(true, true);
                }
            }
        });

        // The global config keyed by the template id from getAdStyle takes priority, and the ad's
        // own clickable-view list is used only when the config has no entry.
        Map<String, Boolean> adViewQualification = AdBusinessGlobalConfigHelper.getInstance().getVideoPlayClickableViewId(getAdStyle());
        if (adViewQualification == null) {
            adViewQualification = mVideoAdBean.getVideoPlayClickableView().getVideoPlayClickableViewList();
        }

        Boolean isTextAble = adViewQualification.get("videoTextureView");
        if (isTextAble != null && isTextAble) {
            // The touch listener only records down and up coordinates and times into the shared
            // info and returns false, so the click listener below still fires with those values
            // filled in.
            videoTextureView.setOnTouchListener((v, event) -> {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mAdInteractionInfo.setDownRawX((int) event.getRawX());
                        mAdInteractionInfo.setDownRawY((int) event.getRawY());
                        mAdInteractionInfo.setDownX((int) event.getX());
                        mAdInteractionInfo.setDownY((int) event.getY());
                        mAdInteractionInfo.setClickDownTime(System.currentTimeMillis());
                        break;
                    case MotionEvent.ACTION_UP:
                        mAdInteractionInfo.setUpRawX((int) event.getRawX());
                        mAdInteractionInfo.setUpRawY((int) event.getRawY());
                        mAdInteractionInfo.setUpX((int) event.getX());
                        mAdInteractionInfo.setUpY((int) event.getY());
                        mAdInteractionInfo.setClickUpTime(System.currentTimeMillis());
                        break;
                    default:
                        break;
                }
                return false;
            });
            videoTextureView.setOnClickListener(v -> onActionClick(v, mAdInteractionInfo));
        }
    }

    /**
     * 展示落地页
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showPageView() {
        // 全屏视频， 暂停播放视频
        if (!completed) {
            videoPlayer.pause();
        }

        // 信息填充
        landingPageView.fillContent(this, mVideoAdBean, new LandingPageView.ActionListener() {
            @Override
            public void onClose() {
                // For ads matched by isYeZiWebEnd the landing page is the end screen, so closing
                // it closes the ad instead of returning to the video.
                if (ExternalDspHelper.isYeZiWebEnd(mVideoAdBean.getType(), mVideoAdBean.getDspId())) {
                    onRewardVideoClose();
                } else {
                    landingPageView.dismiss();
                    // 全屏视频， 恢复播放视频
                    if (!completed) {
                        videoPlayer.resume();
                    }
                }
            }

            @Override
            public void onPageStart() {

            }

            @Override
            public void onPageFinish(boolean finish) {
                if (finish && !webJumpSuccessProcessed) {
                    webJumpSuccessProcessed = true;
                    EventHandler.onClickJumpSuccess(mVideoAdBean, PlayParamHolder.getInstance().getPlayProcess());
                }
            }
        }, getApkDownloadListener(), getAdInteractionInfo());
        landingPageView.show();
    }

    private void release() {
        // Order matters: subclass cleanup, then the player, then the cached ad for this load id
        // and the shared progress, and only then the handler reference is dropped.
        BobtailLog.getInstance().d(TAG, currentSec, totalSec);
        onSubDestroyRelease();
        if (videoPlayer != null) {
            videoPlayer.release();
        }

        VideoManager.getInstance().resetRewardVideo(loadId);
        PlayParamHolder.getInstance().resetPlayProcess();
        baseBusinessHandle = null;
    }

    private void showFeedbackDialog() {
        BobtailLog.getInstance().d(TAG, "showFeedbackDialog");
        // Shows the general feedback dialog, pausing playback after it is shown; submit and
        // dismiss both clear feedbackViewShow and resume if the video has not ended, and
        // submission reports feedback with type 0.
        DialogManager.showFeedbackDialog(this, new DialogManager.OnDialogClickListener() {
            @Override
            public void onItemClick(int reason, String reasonText) {
                BobtailLog.getInstance().d(TAG, "onItemClick", reason, reasonText);
                EventHandler.onADFeedback(mVideoAdBean, reason, reasonText, 0);
                ToastUtil.toast(BaseActivity.this, BaseActivity.this.getResources().getString(R.string.bobtail_reward_thank_you_feedback));
                feedbackSubmit = true;
                feedbackViewShow = false;
                if (!completed && videoPlayer != null) {
                    videoPlayer.resume();
                }
            }

            @Override
            public void onDismiss() {
                BobtailLog.getInstance().d(TAG, "onDismiss");
                feedbackViewShow = false;
                if (!completed && videoPlayer != null) {
                    videoPlayer.resume();
                }
            }
        });
        if (!completed && videoPlayer != null) {
            videoPlayer.pause();
        }
        feedbackViewShow = true;
    }

    private void hideVirtualKeyBoard() {
        // Hides the status and navigation bars in sticky immersive mode, so a swipe shows them
        // only briefly.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private int getAdStyle() {
        // Returns template 0 when the ad or its style config is missing; the value keys the
        // clickable-view config in initListener.
        if (mVideoAdBean == null || mVideoAdBean.getAdStyleConfigBean() == null) {
            return 0;
        }
        return mVideoAdBean.getAdStyleConfigBean().getVideoPageConfig().getTemplateId();
    }

    private void initBusinessHandle() {
        // The callback lets the handler ask the activity for toasts, progress updates, the
        // download dialogs and the landing page; the subclass listeners are fetched once and
        // handed over here.
        baseBusinessHandle.init(mVideoAdBean, new BaseBusinessHandler.BusinessHandleCallBack() {
            @Override
            public void internalOnLaunch() {
                BaseActivity.this.internalOnLaunch();
            }

            @Override
            public void showToast(String msg) {
                ToastUtil.toast(getApplicationContext(), msg);
            }

            @Override
            public void updateDownLoadProgress(int progress) {
                BaseActivity.this.updateProgress(progress);
            }

            @Override
            public void showInnerAdDownLoadDialog(View downLoadView, BaseBusinessHandler.BusinessHandleInternalCallBack businessHandleInternalCallBack) {
                // 内循环下载确认弹窗
                BaseActivity.this.showThreeChoiceDialog(downLoadView, businessHandleInternalCallBack);
            }

            @Override
            public void onShowDownloadAppInfoDialog() {
                BaseActivity.this.onShowDownloadAppInfoDialog();
            }

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void showPageView() {
                BaseActivity.this.showPageView();
            }
        });
        baseBusinessHandle.setAdInteractionListener(getVideoInteractionListener());
        baseBusinessHandle.setApkDownloadListener(getApkDownloadListener());
        baseBusinessHandle.setAdInteractionInfo(getAdInteractionInfo());
        baseBusinessHandle.setActivityContext(this);
    }

    private void internalOnLaunch() {
        // Marks once that the handler reported an app launch.
        if (!launchProcessed) {
            launchProcessed = true;
        }
    }

    /**
     * Confirm and cancel texts fall back to built-in strings when config leaves them empty, and
     * the close button is added only when a close text is configured. The dialog cannot be
     * cancelled with back. Confirm clears the later-start flag, reports false, passes 1 to the
     * callback and removes the internal game record; cancel and close both set later start, report
     * true and pass 2.
     */
    private void showThreeChoiceDialog(View view, BaseBusinessHandler.BusinessHandleInternalCallBack businessHandleInternalCallBack) {
        if (threeChoiceDialog == null) {
            DownLoadDialogConfigBean internalCycleDownLoadDialogConfig = AdBusinessGlobalConfigHelper.getInstance().getInternalCycleDownLoadDialogConfig();
            String confirmText = internalCycleDownLoadDialogConfig.getConfirmText();
            String cancelText = internalCycleDownLoadDialogConfig.getCancelText();
            String closeText = internalCycleDownLoadDialogConfig.getCloseText();

            AlertDialog.Builder alertViewLayout = new AlertDialog.Builder(BaseActivity.this);
            alertViewLayout.setMessage(getResources().getString(R.string.bobtail_reward_confirm_download));
            // 不可用返回按钮取消对话框
            alertViewLayout.setCancelable(false);
            confirmText = TextUtils.isEmpty(confirmText) ? getResources().getString(R.string.bobtail_confirm_immediately) : confirmText;
            cancelText = TextUtils.isEmpty(cancelText) ? getResources().getString(R.string.bobtail_confirm_later) : cancelText;
            // 立即试玩
            alertViewLayout.setPositiveButton(confirmText, (dialog, which) -> {
                dialog.dismiss();
                BobtailLog.getInstance().d("内循环", "立即试玩");
                baseBusinessHandle.setLaterStart(false);
                baseBusinessHandle.onAdClickConfirmTrueEvent(false);
                businessHandleInternalCallBack.OnClickListener(1);
                baseBusinessHandle.removeInternalGameDb();
            });
            // 稍后提醒
            alertViewLayout.setNegativeButton(cancelText, (dialog, which) -> {
                dialog.dismiss();
                BobtailLog.getInstance().d("内循环", "稍后提醒我");
                baseBusinessHandle.setLaterStart(true);
                baseBusinessHandle.onAdClickConfirmTrueEvent(true);
                businessHandleInternalCallBack.OnClickListener(2);
            });
            // 关闭按钮由配置控制
            if (!TextUtils.isEmpty(closeText)) {
                alertViewLayout.setNeutralButton(closeText, (dialog, which) -> {
                    dialog.dismiss();
                    BobtailLog.getInstance().d("内循环", "关闭");
                    baseBusinessHandle.setLaterStart(true);
                    baseBusinessHandle.onAdClickConfirmTrueEvent(true);
                    businessHandleInternalCallBack.OnClickListener(2);
                });
            }
            threeChoiceDialog = alertViewLayout.create();
        }
        threeChoiceDialog.show();
    }

    private boolean checkInfoValid() {
        return baseBusinessHandle.checkInfoValid();
    }

    public void activeFeedback(boolean auto, boolean force) {
        // A second feedback request after submission only shows a toast.
        if (feedbackSubmit) {
            ToastUtil.toast(this, getResources().getString(R.string.bobtail_reward_feedback_submitted));
            return;
        }
        // auto asks FeedbackController whether the uninterested dialog may be shown for this ad
        // id; if not, force decides between closing now and doing nothing. A non-auto request
        // opens the general feedback dialog.
        if (auto) {
            if (FeedbackController.isClickFeedbackDialogShouldShow(this, mVideoAdBean.getId())) {
                showUninterestedFbDialog(force);
            } else if (force) {
                onRewardVideoClose();
            }
        } else {
            showFeedbackDialog();
        }
    }

    /**
     * close decides whether the ad closes after the user picks a reason or dismisses the dialog;
     * only a picked reason is recorded in FeedbackController, with feedback type 1.
     */
    private void showUninterestedFbDialog(boolean close) {
        DialogManager.showUninterestedReasonDialog(1, this, new DialogManager.OnDialogClickListener() {
            @Override
            public void onItemClick(int reason, String reasonText) {
                BobtailLog.getInstance().d(TAG, "onItemClick", reason, reasonText, close);
                EventHandler.onADFeedback(mVideoAdBean, reason, reasonText, 1);
                ToastUtil.toast(BaseActivity.this, BaseActivity.this.getResources().getString(R.string.bobtail_reward_thank_you_feedback));
                feedbackSubmit = true;
                feedbackViewShow = false;
                if (!completed && videoPlayer != null) {
                    videoPlayer.resume();
                }
                FeedbackController.recordClickFeedbackDialog(BaseActivity.this, mVideoAdBean.getId());
                if (close) {
                    onRewardVideoClose();
                }
            }

            @Override
            public void onDismiss() {
                BobtailLog.getInstance().d(TAG, "onDismiss", close);
                feedbackViewShow = false;
                if (!completed && videoPlayer != null) {
                    videoPlayer.resume();
                }
                if (close) {
                    onRewardVideoClose();
                }
            }
        });
        if (!completed && videoPlayer != null) {
            videoPlayer.pause();
        }
        feedbackViewShow = true;
    }

    private void updateProgress(int progress) {
        // Each view is checked because the handler may report download progress before initView
        // has found them.
        if (bottomLayout != null) {
            bottomLayout.updateProgress(progress);
        }
        if (endingPageView != null) {
            endingPageView.updateProgress(progress);
        }
    }


    private void onShowDownloadAppInfoDialog() {
        // Config texts are passed as they are, without the fallbacks used by the internal dialog;
        // download, cancel, full detail and privacy actions each go to the handler's matching
        // event.
        DownLoadDialogConfigBean externalCycleDownLoadDialogConfig = AdBusinessGlobalConfigHelper.getInstance().getExternalCycleDownLoadDialogConfig();
        String yesText = externalCycleDownLoadDialogConfig.getConfirmText();
        String noText = externalCycleDownLoadDialogConfig.getCancelText();
        String closeText = externalCycleDownLoadDialogConfig.getCloseText();
        DialogManager.onShowDownloadAppInfoDialog(this, mVideoAdBean.getAdAppInfoBean(), mVideoAdBean.getIcon(),
                yesText, noText, closeText, new DownloadAppInfoDialog.OnDialogClickListener() {
                    @Override
                    public void onDownload(Dialog dialog) {
                        onDownloadAppInfoDismiss(dialog, true);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        onDownloadAppInfoDismiss(dialog, false);
                    }

                    @Override
                    public void onAppDetailFull(Dialog dialog) {
                        // The summary dialog is closed before the full detail dialog opens, while
                        // the privacy dialog below opens over it.
                        dialog.dismiss();
                        onShowAppDetailFullDialog();
                        baseBusinessHandle.onAdClockAppDetailFullEvent();
                    }

                    @Override
                    public void onAppPrivacy(Dialog dialog) {
                        onShowAppPrivacyDialog();
                        baseBusinessHandle.onAdClockAppPrivacyEvent();
                    }
                });
    }

    /**
     * Closes the given dialog and reports the user's choice; only a confirm starts the download
     * through the handler.
     */
    private void onDownloadAppInfoDismiss(Dialog dialog, boolean isClick) {
        dialog.dismiss();
        if (isClick) {
            baseBusinessHandle.onAdClockDownloadConfirmEvent();
            baseBusinessHandle.clickStartDownload();
        } else {
            baseBusinessHandle.onAdClockDownloadCancelEvent();
        }
    }

    private void onShowAppDetailFullDialog() {
        DialogManager.showAppDetailFullDialog(this,
                mVideoAdBean.getAdAppInfoBean(), new AppDetailFullDialog.OnDialogClickListener() {
                    @Override
                    public void onBack(AlertDialog dialog) {
                        // Going back from the full detail dialog counts as a cancel.
                        onDownloadAppInfoDismiss(dialog, false);
                    }

                    @Override
                    public void onDownload(AlertDialog dialog) {
                        onDownloadAppInfoDismiss(dialog, true);
                    }

                    @Override
                    public void onPrivacy(AlertDialog dialog) {
                        onShowAppPrivacyDialog();
                        baseBusinessHandle.onAdClockAppPrivacyEvent();
                    }
                });
    }

    private void onShowAppPrivacyDialog() {

       // The privacy dialog's only action closes it.
       DialogManager.showAppPrivacyDialog(this,mVideoAdBean.getAdAppInfoBean().getPrivacyAgreement(),
               dialog -> dialog.dismiss());
    }

    @Override
    public void finish() {
        // onAdClose is reported only after playback has completed or been skipped.
        if (getVideoInteractionListener() != null && completed) {
            getVideoInteractionListener().onAdClose();
        }
        super.finish();
    }

    /**
     * Returns the one shared instance; its setters return it, so calls can be chained when
     * reporting events.
     */
    public AdInteractionInfo getAdInteractionInfo() {
        return mAdInteractionInfo;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onActionClick(View view, AdInteractionInfo info) {
        baseBusinessHandle.onActionClick(view, info);
    }

    @Override
    public void onBackPressed() {
        // Web back navigation inside the landing page takes priority. Otherwise the exit is
        // reported and, without super.onBackPressed, the back key does not close the screen; it
        // may only offer feedback, with force false so nothing closes.
        if (landingPageView != null && landingPageView.isShowing() && landingPageView.canGoBack()) {
            BobtailLog.getInstance().d(TAG, "goBack");
            landingPageView.goBack();
        } else {
            BobtailLog.getInstance().d(TAG, "onBackPressed");
            EventHandler.onVideoExit(mVideoAdBean, getAdInteractionInfo().setProgress(currentSec).setTotal(totalSec));
            // 未点击且播放不足 5 秒时弹出反馈
            if (!baseBusinessHandle.isClickProcessed() && videoPlayer.getCurrentPosition() < 5000) {
                activeFeedback(true, false);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lets the screen turn off while hidden, and pauses only a video that is actually playing.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            videoPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Playback restarts only if it was not finished and no feedback dialog is covering it.
        if (videoPlayer != null && !videoPlayer.isPlaying() && !completed && !feedbackViewShow) {
            videoPlayer.resume();
        }
    }

    public void onRewardVideoClose() {
        // Marks the page closed in the handler and reports the close with the progress held in
        // PlayParamHolder before finishing.
        baseBusinessHandle.setCloseAdPage(true);
        EventHandler.onAdClose(mVideoAdBean, getAdInteractionInfo().setProgress(PlayParamHolder.getInstance().getPlayProcess()));
        finish();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void skipPlayVideo() {
        playComplete();
        if (videoPlayer != null) {
            videoPlayer.stop();
        }
    }


}
