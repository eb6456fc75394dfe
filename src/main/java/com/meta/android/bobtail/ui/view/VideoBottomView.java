/*
 * Renders the bottom banner of a video ad: icon, title, intro, rating and an action button
 * (TextProgressBar) whose text and progress follow a download. fillContent is the entry point. It
 * picks a layout from the template id in the ad's style config, inflates it and binds the ad data.
 * It then attaches touch and click listeners to the views the config marks clickable, and restyles
 * the layout for templates 0 to 15. updateProgress later drives the button text, progress and a
 * looping swing animation held in objectAnimator. Touch handling records positions, times and play
 * progress into one shared AdInteractionInfo, which goes with every button callback and ad-click
 * event.
 */
package com.meta.android.bobtail.ui.view;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meta.android.bobtail.R;
import com.meta.android.bobtail.common.statistical.event.EventHandler;
import com.meta.android.bobtail.manager.bean.base.AdStyleConfigBean;
import com.meta.android.bobtail.manager.bean.base.VideoAdBean;
import com.meta.android.bobtail.manager.bean.dsp.AdInteractionInfo;
import com.meta.android.bobtail.manager.config.AdBusinessGlobalConfigHelper;
import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;
import com.meta.android.bobtail.manager.core.video.PlayParamHolder;
import com.meta.android.bobtail.ui.helper.ClickActionInfo;
import com.meta.android.bobtail.ui.helper.FakeComment;
import com.meta.android.bobtail.ui.helper.FakeDownLoadNum;
import com.meta.android.bobtail.util.DisplayUtil;
import com.meta.android.bobtail.util.StringUtil;
import com.meta.android.bobtail.util.ToastUtil;
import com.meta.android.bobtail.util.ViewUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import floatwindow3.FloatTouchListener;

import listeners.ClickHandler;

import app.ui.click.RoutingClickListener;

public class VideoBottomView extends RelativeLayout {
    private static final int PROCESS_NO_START = 0;
    private static final int PROCESS_COMPLETE = 100;
    /**
     * Set by getBottomLayoutId for templates 7–9 and 13–15. When true, addClickableView also makes
     * bottomLayout clickable. Nothing in this class sets it back to false.
     */
    private boolean isTestPageStyle = false;

    /**
     * 图标 logo
     */
    private ImageView iconIv;
    /**
     * 标题
     */
    private TextView titleTv;
    /**
     * 副标题 （介绍）
     */
    private TextView introTv;
    /**
     * 评分
     */
    private RatingBar ratingBar;
    /**
     * 评论数
     */
    private TextView commentsTv;

    /**
     * The action button. fillContent and updateProgress set its text and progress, and it is the
     * view the swing animation rotates.
     */
    private TextProgressBar textProgressBar;

    private ActionListener actionListener;

    /**
     * The current swing animation, if any. setSwingAnimation ends the old one before creating a
     * new one, so at most one animator drives the button.
     */
    private ObjectAnimator objectAnimator;

    private VideoAdBean mVideoAdBean;

    /**
     * One instance reused for every gesture. Each ACTION_DOWN and ACTION_UP overwrites its fields,
     * so callbacks see the values of the latest touch.
     */
    private final AdInteractionInfo mAdInteractionInfo = new AdInteractionInfo();

    /**
     * Kept because changePageStyleForStyle10 and changePageStyleForStyle13 read rating and count
     * from it later in the same fillContent call.
     */
    private FakeComment fakeComment;

    public interface ActionListener {
        void onClickBtn(View view, AdInteractionInfo adInteractionInfo);
    }


    public VideoBottomView(Context context) {
        super(context);
    }

    public VideoBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null bean returns early and leaves earlier content as it was. mVideoAdBean must be set
     * before init, because init reads the template id from it to choose the layout. init must also
     * run before any view field is used, since it re-inflates and finds them again.
     * clickActionInfo must be non-null.
     */
    public void fillContent(VideoAdBean videoAdBean, ClickActionInfo clickActionInfo, FakeComment comment, ActionListener actionListener) {
        if (videoAdBean == null) {
            return;
        }
        mVideoAdBean = videoAdBean;
        init();
        this.actionListener = actionListener;
        this.fakeComment = comment;
        // Without a comment, the rating and count keep whatever the inflated layout shows.
        if (comment != null) {
            ratingBar.setRating(comment.getEvaluation());
            String format = getResources().getString(R.string.bobtail_comment_count);
            commentsTv.setText(String.format(format, comment.getComments()));
        }

        String icon = mVideoAdBean.getIcon();
        Glide.with(this).load(icon).into(iconIv);
        titleTv.setText(mVideoAdBean.getTitle());
        introTv.setText(mVideoAdBean.getIntro());

        // The button starts at progress 0. Its text comes from clickActionInfo, which is given the
        // first configured button content.
        textProgressBar.setTextContent(clickActionInfo.getStatusText(getContext(), getShowPageButtonContent()), PROCESS_NO_START);
        // The global config for this template wins. The per-ad list is used only when that lookup
        // returns null, and then getVideoPlayClickableView must be non-null.
        Map<String, Boolean> showPageClickableV = AdBusinessGlobalConfigHelper.getInstance().getVideoPlayClickableViewId(getAdStyle());
        setClickableViewListener(showPageClickableV == null ? mVideoAdBean.getVideoPlayClickableView().getVideoPlayClickableViewList() : showPageClickableV);
        // Restyling runs last because it adjusts the views inflated and filled above.
        changeBottomLayout();
    }

    private void init() {
        // The template id stays 0 when the bean, its style config or the page config is missing.
        int adStyle = 0;
        if (mVideoAdBean != null) {
            AdStyleConfigBean adStyleConfigBean = mVideoAdBean.getAdStyleConfigBean();
            AdStyleConfigBean.UIStyleConfigBean videoPageConfig = adStyleConfigBean != null ? adStyleConfigBean.getVideoPageConfig() : null;
            if (videoPageConfig != null) {
                adStyle = videoPageConfig.getTemplateId();
            }
        }
        int layoutId = getBottomLayoutId(adStyle);
        // Clearing first keeps repeated fillContent calls from stacking layouts, and ensures the
        // lookups below find the new views.
        removeAllViews();
        View.inflate(getContext(), layoutId, this);
        iconIv = (ImageView) findViewById(R.id.iconIv);
        titleTv = (TextView) findViewById(R.id.titleTv);
        introTv = (TextView) findViewById(R.id.introTv);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        commentsTv = (TextView) findViewById(R.id.commentsTv);
        textProgressBar = (TextProgressBar) findViewById(R.id.bobtail_show_page_text_progress_bar);
        // Every layout chosen by getBottomLayoutId must contain this progress bar id, since it is
        // used here without a null check.
        textProgressBar.setTextDimenSp(14);
    }

    /**
     * Each key whose value is true is looked up by name as a static int field of R.id through
     * reflection. For example, {"titleTv": true, "iconIv": false} adds only the titleTv view. A
     * name not in R.id throws, is logged and is skipped. An id missing from the layout adds null,
     * which setActionEventListener ignores.
     */
    private List<View> addClickableView(Map<String, Boolean> showPageClickableV) {
        List<View> viewList = new ArrayList<>();
        if (showPageClickableV != null) {
            for (Map.Entry<String, Boolean> map : showPageClickableV.entrySet()) {
                String viewName = map.getKey();
                boolean canClick = map.getValue();
                if (canClick) {
                    try {
                        Field viewIdField = R.id.class.getField(viewName);
                        int viewId = viewIdField.getInt(null);
                        viewList.add(this.findViewById(viewId));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The progress bar is appended after the configured views, so the button gets listeners
        // whatever the config says. If the config also names it, it appears twice.
        if (isTestPageStyle) {
            viewList.add(findViewById(R.id.bottomLayout));
        }
        viewList.add(findViewById(R.id.bobtail_show_page_text_progress_bar));
        return viewList;
    }


    /**
     * A value of 100 resets the progress to 0, shows the install text and starts the swing. A
     * negative value shows the configured button text, or the download text when that is empty,
     * and starts the swing. Any other value, e.g. 42, sets progress 42 and stops the swing. Before
     * fillContent the bar is null and the call does nothing.
     */
    public void updateProgress(int progress) {
        if (textProgressBar != null) {
            if (progress == PROCESS_COMPLETE) {
                textProgressBar.setTextContent(getResources().getString(R.string.bobtail_install), PROCESS_NO_START);
                startProcessBarAnimation(true);
            } else if (progress < 0) {
                String buttonContent = getShowPageButtonContent();

                if (TextUtils.isEmpty(buttonContent)) {
                    buttonContent = getResources().getString(R.string.bobtail_download);
                }
                textProgressBar.setTextContent(buttonContent, PROCESS_NO_START);
                startProcessBarAnimation(true);
            } else {
                textProgressBar.setProgress(progress);
                startProcessBarAnimation(false);
            }
        }
    }


    /**
     * 根据开关状态,控制是否开启摇摆动画
     *
     * @param open true:开启动画
     */
    private void startProcessBarAnimation(boolean open) {
        if (open) {
            setSwingAnimation(textProgressBar);
        } else {
            cancelSwingAnimation();
        }
    }

    /**
     * Ends the animator only while it runs. end() jumps to the final keyframe, rotation 0, so the
     * button is left upright.
     */
    private void cancelSwingAnimation() {
        if (objectAnimator != null && objectAnimator.isRunning()) {
            objectAnimator.end();
        }

    }

    /**
     * Ends the animator whether or not it is running. Used just before a click is handed to the
     * listener.
     */
    private void cancelAnimation() {
        if (objectAnimator != null) {
            objectAnimator.end();
        }
    }

    /**
     * View.ROTATION (inherited) is keyed over one second with linear steps. During the first 40%
     * it swings between +8 and -8 degrees every 100 ms, and during the remaining 60% it holds at
     * 0. Each cycle is therefore a 0.4 s shake followed by a 0.6 s pause, repeated until ended.
     */
    private void setSwingAnimation(View view) {
        if (view == null) {
            return;
        }
        PropertyValuesHolder rotate = PropertyValuesHolder.ofKeyframe(ROTATION,
                Keyframe.ofFloat(0f, 0),
                Keyframe.ofFloat(.1f, 8),
                Keyframe.ofFloat(.2f, -8),
                Keyframe.ofFloat(.3f, 8),
                Keyframe.ofFloat(.4f, -8),
                Keyframe.ofFloat(.5f, -0),
                Keyframe.ofFloat(.6f, -0),
                Keyframe.ofFloat(.7f, -0),
                Keyframe.ofFloat(.8f, 0),
                Keyframe.ofFloat(.9f, -0),
                Keyframe.ofFloat(1f, 0)
        );

        // Ending the previous animator keeps two animators from rotating the same view when
        // changeBottomLayout and updateProgress both start a swing.
        if (objectAnimator != null) {
            objectAnimator.end();
        }
        objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, rotate);
        objectAnimator.setDuration(1000);//一次摇摆1000毫秒
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setRepeatMode(ValueAnimator.RESTART); //重新从头开始动画。
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.start();
    }

    /**
     * With no listener set, nothing happens and any running swing continues.
     */
    private void handleActionClickEvent(View view) {
        if (actionListener != null) {
            cancelAnimation();
            actionListener.onClickBtn(view, mAdInteractionInfo);
        }
    }

    /**
     * The toast always shows. The ad-click event fires only when the window's root view contains a
     * videoAd view, and it carries the shared interaction info.
     */
    private void handleToastClickEvent(View view) {
        ToastUtil.toastTranslucent(getContext(), getContext().getString(R.string.bobtail_txt_click_tip));
        View videoView = getRootView().findViewById(R.id.videoAd);
        if (videoView != null) {
            EventHandler.onAdClick(mVideoAdBean, videoView, mAdInteractionInfo);
        }
    }


    /**
     * Each non-null clickable view gets a FloatTouchListener and a ClickHandler that hold this
     * view. Null entries from unresolved ids are skipped.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setActionEventListener(View clickableView) {
        if (clickableView == null) {
            return;
        }
        clickableView.setOnTouchListener(new FloatTouchListener(this, 1, clickableView));
        clickableView.setOnClickListener(new ClickHandler(this, 4));
    }

    /**
     * These static entry points let code outside the class reach the private handlers. Each one
     * only forwards to the given instance.
     */
    public static void handleActionClick(VideoBottomView bottomView, View view) {
        bottomView.handleActionClickEvent(view);
    }

    public static boolean handleTouch(VideoBottomView bottomView, View target, View view, MotionEvent event) {
        return bottomView.handleTouchEvent(target, view, event);
    }

    public static void handleToastClick(VideoBottomView bottomView, View view) {
        bottomView.handleToastClickEvent(view);
    }

    /**
     * Always returns false, so the touch is not consumed and the view's click listener can still
     * fire. getAction is not masked, so multi-touch pointer actions match neither case. Raw
     * coordinates are screen-based and the others are view-local, both truncated to int.
     */
    private boolean handleTouchEvent(View clickableView, View view, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mAdInteractionInfo.setDownRawX((int) event.getRawX());
                mAdInteractionInfo.setDownRawY((int) event.getRawY());
                mAdInteractionInfo.setDownX((int) event.getX());
                mAdInteractionInfo.setDownY((int) event.getY());
                mAdInteractionInfo.setClickDownTime(System.currentTimeMillis());
                // The play progress is read at touch down, so the value describes where playback
                // stood when the finger landed.
                mAdInteractionInfo.setProgress(PlayParamHolder.getInstance().getPlayProcess());
                // For a RatingBar, the callback fires already on touch down. At that point the up
                // fields still hold the previous gesture's values.
                if (clickableView instanceof RatingBar) {
                    actionListener.onClickBtn(view, mAdInteractionInfo);
                }
                break;
            case MotionEvent.ACTION_UP:
                mAdInteractionInfo.setUpRawX((int) event.getRawX());
                mAdInteractionInfo.setUpRawY((int) event.getRawY());
                mAdInteractionInfo.setUpX((int) event.getX());
                mAdInteractionInfo.setUpY((int) event.getY());
                mAdInteractionInfo.setClickUpTime(System.currentTimeMillis());
                break;

        }
        return false;
    }

    /**
     * 设置可点击的事件
     */
    private void setClickableViewListener(Map<String, Boolean> showPageClickableV) {
        // Views are resolved only after init has inflated the layout, so the listeners attach to
        // the views currently shown.
        List<View> clickableViewList = addClickableView(showPageClickableV);
        for (View clickView : clickableViewList) {
            setActionEventListener(clickView);
        }
    }

    /**
     * Returns the first configured button content, or an empty string when there is none.
     * updateProgress treats empty as "use the download text". The page config is assumed to be
     * non-null here.
     */
    private String getShowPageButtonContent() {
        String content = "";
        if (mVideoAdBean != null) {
            AdStyleConfigBean adStyleConfigBean = mVideoAdBean.getAdStyleConfigBean();
            if (adStyleConfigBean != null) {
                List<String> btnContents = adStyleConfigBean.getVideoPageConfig().getButtonContents();
                if (btnContents != null && btnContents.size() > 0) {
                    return btnContents.get(0);
                }
            }
        }
        return content;
    }


    /**
     * 根据不同的 adStyle 展示不同的布局
     */
    private void changeBottomLayout() {
        // Any exception below is logged and stops the remaining styling, which can leave the
        // layout partly styled. Template ids without a branch leave the inflated layout unchanged.
        if (mVideoAdBean == null) {
            return;
        }

        AdStyleConfigBean adStyleConfigBean = mVideoAdBean.getAdStyleConfigBean();
        if (adStyleConfigBean == null) {
            return;
        }

        int adStyle = getAdStyle();

        try {

            // These lookups run only for fields that are still null, which init normally prevents.
            if (textProgressBar == null) {
                textProgressBar = (TextProgressBar) findViewById(R.id.bobtail_show_page_text_progress_bar);
            }

            if (introTv == null) {
                introTv = (TextView) findViewById(R.id.introTv);
            }

            if (titleTv == null) {
                titleTv = (TextView) findViewById(R.id.titleTv);
            }

            // Template 0 shows the rating and button, hides the intro and starts no swing here.
            if (adStyle == 0) {
                findViewById(R.id.bobtail_layout_rating).setVisibility(View.VISIBLE);
                textProgressBar.setVisibility(View.VISIBLE);
                changeButtonColor(textProgressBar);
                introTv.setVisibility(View.GONE);
                ((LinearLayout) findViewById(R.id.bobtail_layout_rating)).setOrientation(LinearLayout.VERTICAL);

            } else if (adStyle == 1) {
                //评论、按钮，按钮后面有摇晃的动画
                findViewById(R.id.bobtail_layout_rating).setVisibility(View.VISIBLE);
                textProgressBar.setVisibility(View.VISIBLE);
                introTv.setVisibility(View.GONE);

                // 挪动一下位置
                LinearLayout mRatingLayout = (LinearLayout) findViewById(R.id.bobtail_layout_rating);
                LinearLayout.LayoutParams paramsA = (LinearLayout.LayoutParams) mRatingLayout.getLayoutParams();
                // Only the top margin changes, to 2 dp; the other margins are kept.
                paramsA.setMargins(paramsA.leftMargin, DisplayUtil.dp2px(2.0F), paramsA.rightMargin, paramsA.bottomMargin);
                mRatingLayout.setLayoutParams(paramsA);
                mRatingLayout.setOrientation(LinearLayout.VERTICAL);

                textProgressBar.setVisibility(View.VISIBLE);
                changeButtonColor(textProgressBar);

                setSwingAnimation(textProgressBar);
            } else if (adStyle == 2) {
                //下载量+按钮，按钮后面有摇晃的动画
                findViewById(R.id.bobtail_layout_rating).setVisibility(View.GONE);
                introTv.setVisibility(View.VISIBLE);
                String WOW = getResources().getString(R.string.bobtail_down_load_num);
                String downloadNum = StringUtil.handleNullStr(adStyleConfigBean.getDownloadNum());
                // An empty or "0" download count from the config is replaced by a FakeDownLoadNum
                // value before it is put into the resource format.
                if (TextUtils.isEmpty(downloadNum) || "0".equalsIgnoreCase(downloadNum)) {
                    downloadNum = String.valueOf(new FakeDownLoadNum().getDownLoadNum());
                }

                introTv.setText(String.format(WOW, downloadNum));

                textProgressBar.setVisibility(View.VISIBLE);
                int redProgressBarId = R.drawable.bobtail_app_progress_red;
                // On API 23 and above the drawable comes from Context.getDrawable, and below that
                // from the older Resources.getDrawable.
                Drawable redProgressBarDrawable = Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 ? this.getContext().getDrawable(redProgressBarId) : this.getResources().getDrawable(redProgressBarId);
                textProgressBar.setProgressDrawable(redProgressBarDrawable);
                changeButtonColor(textProgressBar);

                setSwingAnimation(textProgressBar);
            } else if (adStyle == 3) {
                // 红框的进度条按钮
                findViewById(R.id.bobtail_layout_rating).setVisibility(View.GONE);
                textProgressBar.setVisibility(View.VISIBLE);
                introTv.setVisibility(View.VISIBLE);
                int redProgressBarId = R.drawable.bobtail_app_progress_red;
                // Templates 3 to 6 load the drawable through the context held by AdSdkConfigHolder
                // rather than this view's context.
                Drawable whiteProgressBarDrawable = Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 ? AdSdkConfigHolder.getInstance().getContext().getDrawable(redProgressBarId) : this.getResources().getDrawable(redProgressBarId);
                textProgressBar.setProgressDrawable(whiteProgressBarDrawable);
                changeButtonColor(textProgressBar);

            } else if (adStyle == 4) {
                // 红框的进度条按钮
                findViewById(R.id.bobtail_layout_rating).setVisibility(View.GONE);
                ImageView showPageDefaultIconIv = (ImageView) this.findViewById(R.id.iconIv);
                // 隐藏图标并改ImageView的宽度
                showPageDefaultIconIv.setVisibility(View.INVISIBLE);
                RelativeLayout.LayoutParams paramsP = (RelativeLayout.LayoutParams) showPageDefaultIconIv.getLayoutParams();
                // The icon stays in the layout but takes 1 px, and its left margin is 4 dp minus
                // 1. For example, at 12 px per 4 dp the icon uses 11 + 1 = 12 px, so the views
                // after it shift by exactly 4 dp.
                paramsP.width = 1;
                paramsP.setMargins(DisplayUtil.dp2px(4.0F) - 1, paramsP.topMargin, paramsP.rightMargin, paramsP.bottomMargin);
                showPageDefaultIconIv.setLayoutParams(paramsP);
                textProgressBar.setVisibility(View.VISIBLE);
                introTv.setVisibility(View.VISIBLE);
                int redProgressBarId = R.drawable.bobtail_app_progress_red;
                Drawable whiteProgressBarDrawable = Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 ? AdSdkConfigHolder.getInstance().getContext().getDrawable(redProgressBarId) : this.getResources().getDrawable(redProgressBarId);
                textProgressBar.setProgressDrawable(whiteProgressBarDrawable);
                changeButtonColor(textProgressBar);

                setSwingAnimation(textProgressBar);
            } else if (adStyle == 5) {
                // 浅蓝的进度条按钮,评分+按钮，按钮后面有摇晃的动画
                findViewById(R.id.bobtail_layout_rating).setVisibility(View.VISIBLE);
                textProgressBar.setVisibility(View.VISIBLE);
                introTv.setVisibility(View.GONE);
                int redProgressBarId = R.drawable.bobtail_app_progress_rectagle_light_blue;
                Drawable lightBlueProgressBarDrawable = Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 ? AdSdkConfigHolder.getInstance().getContext().getDrawable(redProgressBarId) : this.getResources().getDrawable(redProgressBarId);
                textProgressBar.setProgressDrawable(lightBlueProgressBarDrawable);
                changeButtonColor(textProgressBar);

                setSwingAnimation(textProgressBar);
            } else if (adStyle == 6) {
                //消息内容+按钮，按钮后面有摇晃的动画
                findViewById(R.id.bobtail_layout_rating).setVisibility(View.GONE);
                introTv.setVisibility(View.VISIBLE);
                textProgressBar.setVisibility(View.VISIBLE);
                int redProgressBarId = R.drawable.bobtail_app_progress_red;
                Drawable lightBlueProgressBarDrawable = Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 ? AdSdkConfigHolder.getInstance().getContext().getDrawable(redProgressBarId) : this.getResources().getDrawable(redProgressBarId);
                textProgressBar.setProgressDrawable(lightBlueProgressBarDrawable);
                // Template 6 does not call changeButtonColor, so the button keeps the drawable's
                // colours.
                setSwingAnimation(textProgressBar);
            } else if (adStyle == 7) {
                // Templates 7–9, 10–12 and 13–15 each share a base restyle. The second id of each
                // group also hides the window's reward_get_now button, and the third also routes
                // clicks on the video surface.
                changePageStyleForStyle7();
            } else if (adStyle == 8) {
                // 隐藏原来立即获取按钮
                changePageStyleForStyle7();
                hideGetNowButton();
            } else if (adStyle == 9) {
                // 隐藏原来立即获取按钮, 并在点击时toast
                changePageStyleForStyle7();
                hideGetNowButton();
                showToastNoteForUser();
            } else if (adStyle == 10) {
                changePageStyleForStyle10(adStyleConfigBean);
            } else if (adStyle == 11) {
                // 隐藏原来立即获取按钮
                changePageStyleForStyle10(adStyleConfigBean);
                hideGetNowButton();
            } else if (adStyle == 12) {
                // 隐藏原来立即获取按钮,点击时toast提示
                changePageStyleForStyle10(adStyleConfigBean);
                hideGetNowButton();
                showToastNoteForUser();
            } else if (adStyle == 13) {
                // 星级+评分量
                changePageStyleForStyle13();
            } else if (adStyle == 14) {
                // 星级+评分量,隐藏原来的立即获取
                changePageStyleForStyle13();
                hideGetNowButton();
            } else if (adStyle == 15) {
                // 星级+评分量,隐藏原来的立即获取,点击时toast提示
                changePageStyleForStyle13();
                hideGetNowButton();
                showToastNoteForUser();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a TextProgressBar is recoloured, using the first configured colour string parsed by
     * Color.parseColor (e.g. "#FF3B30"). A string it cannot parse throws, the exception is logged
     * and the background is unchanged.
     */
    private void changeButtonColor(View view) {
        if (view == null || mVideoAdBean == null) {
            return;
        }
        try {
            if (view instanceof TextProgressBar) {
                AdStyleConfigBean adStyleConfigBean = mVideoAdBean.getAdStyleConfigBean();
                if (adStyleConfigBean == null) {
                    return;
                }
                AdStyleConfigBean.UIStyleConfigBean showPageConfig = adStyleConfigBean.getVideoPageConfig();
                if (showPageConfig == null) {
                    return;
                }
                List<String> btnColor = showPageConfig.getButtonColors();
                if (btnColor != null && !btnColor.isEmpty()) {
                    ViewUtil.changeViewBackGround(view, Color.parseColor(btnColor.get(0)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs bobtail_txt_view_score in the layout. The score text shows the evaluation as a plain
     * number, e.g. 4.5 becomes "4.5".
     */
    private void changePageStyleForStyle13() {
        textProgressBar.setTextDimenSp(14);
        textProgressBar.setTextStyle(Typeface.BOLD);
        changeButtonColor(textProgressBar);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        TextView scoreTextView = (TextView) findViewById(R.id.bobtail_txt_view_score);

        if (fakeComment != null) {
            ratingBar.setRating(fakeComment.getEvaluation());
            scoreTextView.setText(String.valueOf(fakeComment.getEvaluation()));
            String format = getResources().getString(R.string.bobtail_comment_score_count);
            commentsTv.setText(String.format(format, fakeComment.getComments()));
        }
    }

    private void changePageStyleForStyle7() {
        textProgressBar.setTextDimenSp(14);
        textProgressBar.setTextStyle(Typeface.BOLD);
        changeButtonColor(textProgressBar);
    }

    /**
     * The download-count format is wrapped in parentheses. A count that does not parse (e.g.
     * "abc") stays 0 after the logged exception. Zero or negative counts, e.g. "0" or "-5", are
     * replaced by a FakeDownLoadNum value, while "1200" is used as 1200.
     */
    private void changePageStyleForStyle10(AdStyleConfigBean adStyleConfigBean) {
        textProgressBar.setTextDimenSp(14);
        textProgressBar.setTextStyle(Typeface.BOLD);
        changeButtonColor(textProgressBar);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);

        if (fakeComment != null) {
            ratingBar.setRating(fakeComment.getEvaluation());
        }

        String suffix = "(" + getResources().getString(R.string.bobtail_down_load_num) + ")";
        String downloadNumStr = StringUtil.handleNullStr(adStyleConfigBean.getDownloadNum());
        int downloadNum = 0;
        try {
            downloadNum = Integer.parseInt(downloadNumStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (downloadNum <= 0) {
            downloadNum = new FakeDownLoadNum().getDownLoadNum();
        }
        commentsTv.setText(String.format(suffix, downloadNum));
    }

    /**
     * Returns 0 when the bean or its style config is missing. The page config is assumed to be
     * non-null here.
     */
    private int getAdStyle() {
        int type = 0;
        if (mVideoAdBean != null && mVideoAdBean.getAdStyleConfigBean() != null) {
            type = mVideoAdBean.getAdStyleConfigBean().getVideoPageConfig().getTemplateId();
        }
        return type;
    }

    /**
     * Ids 0–6 and any unknown id share the default layout; 7–9 map to banner_01, 10–12 to
     * banner_02 and 13–15 to banner_03. As a side effect, banner_01 and banner_03 set
     * isTestPageStyle, which addClickableView reads later in fillContent.
     */
    private int getBottomLayoutId(int adStyle) {
        int layoutId;
        switch (adStyle) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            default:
                layoutId = R.layout.bobtail_video_bottom_banner_default;
                break;
            case 7:
            case 8:
            case 9:
                isTestPageStyle = true;
                layoutId = R.layout.bobtail_video_bottom_banner_01;
                break;
            case 10:
            case 11:
            case 12:
                layoutId = R.layout.bobtail_video_bottom_banner_02;
                break;
            case 13:
            case 14:
            case 15:
                isTestPageStyle = true;
                layoutId = R.layout.bobtail_video_bottom_banner_03;
                break;
        }
        return layoutId;
    }

    /**
     * The lookup runs over the whole window hierarchy through getRootView, since the button lies
     * outside this view. If it is missing, nothing happens.
     */
    private void hideGetNowButton() {
        View buttonView = this.getRootView().findViewById(R.id.reward_get_now);
        if (buttonView != null) {
            buttonView.setVisibility(View.GONE);
        }
    }

    private void showToastNoteForUser() {
        // The root view must contain videoTextureView, because the lookup result is used without a
        // null check.
        this.getRootView().findViewById(R.id.videoTextureView).setOnClickListener(new RoutingClickListener(this, 4));
    }

}
