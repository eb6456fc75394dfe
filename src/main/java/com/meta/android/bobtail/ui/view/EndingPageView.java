/*
 * Builds and animates the panel shown after a video ad ends, and reports taps on it to an
 * ActionListener. fillContent reads a template id from the ad's style config, inflates the
 * matching layout, binds icon, title, intro, rating and comment count, then applies per-template
 * text, colors and sizes. A touch listener records down and up coordinates into one shared
 * AdInteractionInfo, and click dispatch passes that object to the listener with a click area. show
 * slides the panel in, starts the button animation, enables progress updates and later reveals the
 * close button. updateProgress then reflects download progress on the text progress bar, so
 * fillContent must run before show, and show before updateProgress has any effect.
 */
package com.meta.android.bobtail.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.meta.android.bobtail.R;
import com.meta.android.bobtail.common.imageloader.ImageLoader;
import com.meta.android.bobtail.manager.bean.base.AdStyleConfigBean;
import com.meta.android.bobtail.manager.bean.base.VideoAdBean;
import com.meta.android.bobtail.manager.bean.dsp.AdInteractionInfo;
import com.meta.android.bobtail.manager.config.AdBusinessGlobalConfigHelper;
import com.meta.android.bobtail.manager.core.video.PlayParamHolder;
import com.meta.android.bobtail.ui.helper.ClickActionInfo;
import com.meta.android.bobtail.ui.helper.FakeComment;
import com.meta.android.bobtail.util.DisplayUtil;
import com.meta.android.bobtail.util.HandlerUtil;
import com.meta.android.bobtail.util.StringUtil;
import com.meta.android.bobtail.util.ViewUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * <pre>
 *     desc   : 视频尾页相关控件及点击事件。
 * </pre>
 */
public class EndingPageView extends LinearLayout {

    /**
     * Views that get the touch recorder and click dispatch. It is filled from config plus three
     * fixed ids, and may hold nulls for ids the inflated layout lacks.
     */
    private final List<View> clickableView = new ArrayList<View>();//需要响应点击事件的控件
    /**
     * One instance shared by every clickable view: each touch overwrites its fields, and the same
     * object is handed to the listener on each click.
     */
    private final AdInteractionInfo mAdInteractionInfo = new AdInteractionInfo();
    private VideoAdBean videoAdBean;
    private ClickActionInfo actionHandler;
    private ActionListener actionListener;
    /**
     * Progress at exactly 100 means the download is done and the button shows the install text
     * instead of a progress value.
     */
    private final int PROCESS_COMPLETE = 100;//完成
    /**
     * Progress below 0 means the download has not started; values from 0 up to 99 count as
     * downloading.
     */
    private final int PROCESS_NO_START = 0;//没有开始

    private ImageView closeIv;
    private LinearLayout contentLayout;
    private ImageView iconIv;
    private TextView titleTv;
    private TextView introTv;
    private RatingBar ratingBar;
    private TextView commentsTv;
    private TextProgressBar textProgressBar;
    private Button detailBtn;
    private TextView texGetNow;


    /**
     * Stashed by changeProgressBarProgressDrawable so that recoverProgressBarDrawable can put the
     * bar's look back.
     */
    private Drawable progressBarDrawable;//textProgressBar原始drawable,暂存
    /**
     * Layer 0 taken out of the progress LayerDrawable when its background layer is replaced by the
     * detail button's background.
     */
    private Drawable progressBarDrawableOfItem0;//textProgressBar中改变个progressItem 原始drawable,暂存

    /**
     * Last view tapped; it decides how changeProgressBarProgressDrawable restyles the bar once a
     * download starts.
     */
    private View clickedView;
    /**
     * Shared by the swing, scale and shake animations; each new start ends the previous one, so at
     * most one runs through this field.
     */
    private ObjectAnimator objectAnimator;
    /**
     * View animation for the thumb icon of template 10, loaded once and then reset and reused.
     */
    private Animation scaleThumbAnim;
    /**
     * Template id from the end-page config; it stays 0 when the ad carries no style config.
     */
    private int pageStyle = 0;
    private AdStyleConfigBean adStyleConfigBean;
    /**
     * Makes the drawable change happen once per download, until recoverProgressBarDrawable clears
     * it.
     */
    private boolean isChangeProgressBarDrwable = false;//是否改变过progressBar的Drwable
    /**
     * Set when the slide-in starts; updateProgress ignores all calls until then.
     */
    private boolean isShow = false;

    /**
     * Delay in milliseconds used when the configured close delay is 0.
     */
    private final int CLOSE_SHOW_DELAY_TIME = 2000;

    public EndingPageView(Context context) {
        super(context);
    }

    public EndingPageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EndingPageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 入口函数，填充内容
     */
    public void fillContent(VideoAdBean adBean, ClickActionInfo handlerInfo,
                            FakeComment fakeComment, ActionListener listener) {
        // With no ad nothing is inflated, so the view keeps no children and later calls find no
        // views.
        if (adBean == null) {
            return;
        }
        adStyleConfigBean = adBean.getAdStyleConfigBean();
        if (adStyleConfigBean != null) {
            // The template id picks both the layout in init and the styling branch in
            // changeLayout.
            pageStyle = adStyleConfigBean.getEndPageConfig().getTemplateId();
        }

        // Must come first, since it removes old children, inflates the layout and binds every view
        // field used below.
        init(pageStyle);
        videoAdBean = adBean;
        actionHandler = handlerInfo;
        actionListener = listener;
        // Placeholder status text at 18sp; changeLayout later rewrites the text, and most
        // templates shrink it to 14sp.
        textProgressBar.setTextContent(actionHandler.getStatusText(getContext()), 0);
        textProgressBar.setTextDimenSp(18);
        // Tapping close only reports onClose; hiding or removing the panel is left to the
        // listener.
        closeIv.setOnClickListener(view -> {
            if (actionListener != null) {
                actionListener.onClose();
            }
        });
        //设置哪些view可以点击
        setClickableViewListener();
        // Without a fake comment, the rating bar and comment count keep whatever the layout sets.
        if (fakeComment != null) {//假评论生成数据后再展示出来
            ratingBar.setRating(fakeComment.getEvaluation());
            String commentStr = getResources().getString(R.string.bobtail_comment_count);
            // The string resource is a format pattern taking the comment count, formatted with the
            // device locale.
            commentsTv.setText(String.format(Locale.getDefault(), commentStr, fakeComment.getComments()));
        }
        String iconUrl = adBean.getIcon();
        // The default icon loads through Glide, tied to this view's lifecycle.
        Glide.with(this).load(iconUrl).into(iconIv);
        titleTv.setText(StringUtil.handleNullStr(adBean.getTitle()));
        introTv.setText(StringUtil.handleNullStr(adBean.getIntro()));
        //加载自定义icon
        String iconUrlDsp = (String) adBean.getDspExtra().getExtra()
                .get("videoEndIconUrl");
        // A non-empty icon URL in the DSP extras starts a second load into the same ImageView.
        if (!TextUtils.isEmpty(iconUrlDsp)) {
            ImageLoader.loadImage(getContext(), iconIv, iconUrlDsp);
        }
        //加载自定义描述
        String desc = (String) adBean.getDspExtra().getExtra().get("videoEndDesc");
        if (!TextUtils.isEmpty(desc)) {
            // A non-empty DSP description replaces the intro set just above.
            introTv.setText(desc);
        }
        // Runs last so the template styling overrides the texts and colors set above.
        changeLayout(pageStyle);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void addClickListener(View view) {
        // Records where and when a touch began and ended so a later click can report the full
        // gesture.
        view.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    {
                        // Raw values are screen coordinates; the plain X/Y values are relative to
                        // the touched view.
                        mAdInteractionInfo.setDownRawX(((int) event.getRawX()));
                        mAdInteractionInfo.setDownRawY(((int) event.getRawY()));
                        mAdInteractionInfo.setDownX(((int) event.getX()));
                        mAdInteractionInfo.setDownY(((int) event.getY()));
                        mAdInteractionInfo.setClickDownTime(System.currentTimeMillis());
                        // Playback progress at touch-down is stored with the gesture.
                        mAdInteractionInfo.setProgress(PlayParamHolder.getInstance().getPlayProcess());
                        if (view instanceof RatingBar) {
                            // A RatingBar reports its click here on touch-down with area 0; at
                            // that point the up fields still hold the previous gesture's values.
                            actionListener.onClickBtn(v, mAdInteractionInfo, 0);
                        }
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    {
                        mAdInteractionInfo.setUpRawX(((int) event.getRawX()));
                        mAdInteractionInfo.setUpRawY(((int) event.getRawY()));
                        mAdInteractionInfo.setUpX(((int) event.getX()));
                        mAdInteractionInfo.setUpY(((int) event.getY()));
                        mAdInteractionInfo.setClickUpTime(System.currentTimeMillis());
                        break;
                    }
            }
            // Returning false leaves the event unconsumed, so the view's normal handling runs and
            // the click listener below still fires on a tap.
            return false;
        });
        view.setOnClickListener(this::dispatchClick);
    }

    /**
     * Reached only through the click listener, so the touch-down and touch-up data are already in
     * mAdInteractionInfo.
     */
    private void dispatchClick(View view) {
        if (actionListener != null) {
            // The running button animation stops on any tap, before the listener is told.
            cancelAnimator();
            clickedView = view;
            // Only the progress bar can report area 1, and only when the DSP extras hold a
            // non-empty "videoEndButtonUrl"; every other case reports 0.
            if (view.getId() == R.id.bobtail_end_page_text_progress_bar) {
                //视频结束后定制化落底页
                if (videoAdBean != null && !TextUtils.isEmpty(
                        (String) videoAdBean.getDspExtra().getExtra()
                                .get("videoEndButtonUrl"))) {
                    actionListener.onClickBtn(view, mAdInteractionInfo, 1);
                } else {
                    actionListener.onClickBtn(view, mAdInteractionInfo, 0);
                }
            } else {
                actionListener.onClickBtn(view, mAdInteractionInfo,
                        0);
            }
        }
    }

    /**
     * 根据表达在layout参数来决定控件内容，以及样式
     */
    private void changeLayout(int pageStyle) {
        // Any exception is printed and the remaining styling for the template is skipped, leaving
        // the layout partly styled.
        try {
            if (adStyleConfigBean == null) {
                // Without a style config the freshly inflated layout keeps its defaults.
                return;
            }
            // Views are looked up again only when a field is null, for example when the layout
            // lacks that id.
            if (detailBtn == null) {
                detailBtn = findViewById(R.id.detailBtn);
            }
            if (titleTv == null) {
                titleTv = findViewById(R.id.titleTv);
            }
            if (contentLayout == null) {
                contentLayout = findViewById(R.id.contentLayout);
            }
            if (introTv == null) {
                introTv = findViewById(R.id.introTv);
            }
            if (commentsTv == null) {
                commentsTv = findViewById(R.id.commentsTv);
            }
            if (textProgressBar == null) {
                textProgressBar = findViewById(R.id.bobtail_end_page_text_progress_bar);
            }
            //更改颜色
            if (pageStyle == 0) {
                // Template 0 hides the detail button and sets fixed ARGB colors on the content
                // panel, the page background and both secondary text views.
                detailBtn.setVisibility(View.GONE);
                contentLayout.setBackgroundColor(Color.parseColor("#E6E6E6E6"));
                setBackgroundColor(Color.parseColor("#CC404040"));
                introTv.setTextColor(Color.parseColor("#FF666666"));
                commentsTv.setTextColor(Color.parseColor("#FF666666"));
                // Single-button templates put button text 0 on the progress bar and color it with
                // button color 0.
                textProgressBar.setTextContent(
                        actionHandler.getStatusText(getContext(), getButtonText(0)), 0);
                changeButtonColor(textProgressBar, 0);
            } else if (pageStyle == 1) {
                textProgressBar.setTextDimenSp(14);
                textProgressBar.setTextContent(
                        actionHandler.getStatusText(getContext(), getButtonText(0)), 0);
                // In template 1 the download-count view shows the detailed intro instead of a
                // count.
                TextView textView = (TextView) findViewById(R.id.bobtail_txt_download_count);
                if (textView != null) {
                    textView.setText(StringUtil.handleNullStr(adStyleConfigBean.getDetailedIntro()));
                }
                changeButtonColor(textProgressBar, 0);
            } else if (pageStyle == 2) {
                // Template 2 hides the title and makes the content panel transparent over a
                // resource background, with white text.
                titleTv.setVisibility(View.GONE);
                contentLayout.setBackgroundColor(0);
                introTv.setTextColor(Color.WHITE);
                commentsTv.setTextColor(Color.WHITE);
                setBackgroundResource(R.color.bobtail_end_page_bg_style_v2);
                textProgressBar.setTextContent(
                        actionHandler.getStatusText(getContext(), getButtonText(0)), 0);
                changeButtonColor(textProgressBar, 0);
            } else if (pageStyle == 3) {
                //调整Detail按钮的大小和detail尺寸一致
                int dpWidth = 130;
                // 130 dp converted to pixels; on a screen with density 2.0 that gives 260 px,
                // applied to both buttons so they match.
                int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpWidth,
                        getResources().getDisplayMetrics());
                ViewGroup.LayoutParams layoutParams = detailBtn.getLayoutParams();
                layoutParams.width = width;
                detailBtn.setLayoutParams(layoutParams);
                detailBtn.setVisibility(View.VISIBLE);
                detailBtn.setText(getButtonText(0));
                contentLayout.setBackgroundColor(0);
                introTv.setTextColor(Color.WHITE);
                commentsTv.setTextColor(Color.WHITE);
                titleTv.setVisibility(View.VISIBLE);
                setBackgroundResource(R.color.bobtail_end_page_bg_style_v2);
                ViewGroup.LayoutParams progressLayoutParams = textProgressBar.getLayoutParams();
                progressLayoutParams.width = width;
                textProgressBar.setLayoutParams(progressLayoutParams);
                @SuppressLint("UseCompatLoadingForDrawables")
                int res = R.drawable.bobtail_app_progress_oval_blue;
                // Context.getDrawable is used from API 23 up; older versions go through Resources.
                Drawable drawable = Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
                        ? getContext().getDrawable(res)
                        : getResources().getDrawable(res);
                // Only template 3 swaps in its own progress drawable here; that drawable is what
                // changeProgressBarProgressDrawable later stashes.
                textProgressBar.setProgressDrawable(drawable);
                textProgressBar.setTextContent(
                        actionHandler.getStatusText(getContext(), getButtonText(1)), 0);
                // Two-button templates give the detail button text and color 0 and the progress
                // bar text and color 1.
                changeButtonColor(detailBtn, 0);
                changeButtonColor(textProgressBar, 1);
            } else if (pageStyle == 4) {
                textProgressBar.setTextDimenSp(14);
                detailBtn.setText(getButtonText(0));
                textProgressBar.setTextContent(
                        actionHandler.getStatusText(getContext(), getButtonText(1)), 0);
                changeButtonColor(detailBtn, 0);
                changeButtonColor(textProgressBar, 1);
            } else if (pageStyle == 5) {
                textProgressBar.setTextDimenSp(14);
                textProgressBar.setTextContent(
                        actionHandler.getStatusText(getContext(), getButtonText(0)), 0);
                changeButtonColor(textProgressBar, 0);
            } else if (pageStyle == 6) {
                detailBtn.setText(getButtonText(0));
                textProgressBar.setTextDimenSp(14);
                textProgressBar.setTextContent(
                        actionHandler.getStatusText(getContext(), getButtonText(1)), 0);
                changeButtonColor(detailBtn, 0);
                changeButtonColor(textProgressBar, 1);
            } else if (pageStyle == 7) {
                textProgressBar.setTextDimenSp(14);
                textProgressBar.setTextContent(
                        actionHandler.getStatusText(getContext(), getButtonText(0)), 0);
                changeButtonColor(textProgressBar, 0);
            } else if (pageStyle == 8) {
                detailBtn.setText(getButtonText(0));
                textProgressBar.setTextDimenSp(14);
                // Templates 8 to 11 fill the download-count view from a format string, when the
                // layout has that view.
                TextView endPageDownloadNumTv = findViewById(R.id.bobtail_txt_download_count);
                if (endPageDownloadNumTv != null
                        && adStyleConfigBean.getEndPageConfig() != null) {
                    endPageDownloadNumTv.setText(
                            String.format(
                                    getResources().getString(R.string.bobtail_down_load_num),
                                    adStyleConfigBean.getDownloadNum()));
                }
                textProgressBar.setTextContent(
                        actionHandler.getStatusText(getContext(), getButtonText(1)), 0);
                changeButtonColor(detailBtn, 0);
                changeButtonColor(textProgressBar, 1);
            } else if (pageStyle == 9) {
                TextView endPageDownloadNumTv = findViewById(R.id.bobtail_txt_download_count);
                if (endPageDownloadNumTv != null
                        && adStyleConfigBean.getEndPageConfig() != null) {
                    endPageDownloadNumTv.setText(
                            String.format(
                                    getResources().getString(R.string.bobtail_down_load_num),
                                    adStyleConfigBean.getDownloadNum()));
                }
                textProgressBar.setTextDimenSp(14);
                textProgressBar.setTextContent(
                        actionHandler.getStatusText(getContext(), getButtonText(0)), 0);
                changeButtonColor(textProgressBar, 0);
            } else if (pageStyle == 10) {
                textProgressBar.setTextDimenSp(14);
                textProgressBar.setTextContent(
                        actionHandler.getStatusText(getContext(), getButtonText(0)), 0);
                TextView endPageDownloadNumTv = findViewById(R.id.bobtail_txt_download_count);
                if (endPageDownloadNumTv != null
                        && adStyleConfigBean.getEndPageConfig() != null) {
                    endPageDownloadNumTv.setText(
                            String.format(
                                    getResources().getString(R.string.bobtail_down_load_num),
                                    adStyleConfigBean.getDownloadNum()));
                }
                changeButtonColor(textProgressBar, 0);
            } else if (pageStyle == 11) {
                TextView endPageDownloadNumTv = findViewById(R.id.bobtail_txt_download_count);
                if (endPageDownloadNumTv != null
                        && adStyleConfigBean.getEndPageConfig() != null) {
                    endPageDownloadNumTv.setText(
                            String.format(
                                    getResources().getString(R.string.bobtail_down_load_num),
                                    adStyleConfigBean.getDownloadNum()));
                }
                detailBtn.setText(getButtonText(0));
                textProgressBar.setTextDimenSp(14);
                textProgressBar.setTextContent(
                        actionHandler.getStatusText(getContext(), getButtonText(1)), 0);
                // The title shows the app name when the ad carries app info, otherwise the ad
                // title.
                titleTv.setText(
                        videoAdBean.getAdAppInfoBean() != null
                                ? videoAdBean.getAdAppInfoBean().getAppName() :
                                videoAdBean.getTitle());
                changeButtonColor(detailBtn, 0);
                changeButtonColor(textProgressBar, 1);
            } else if (pageStyle == 12) {
                textProgressBar.setTextDimenSp(14);
                textProgressBar.setTextContent(
                        actionHandler.getStatusText(getContext(), getButtonText(0)), 0);
                changeButtonColor(textProgressBar, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init(int pageStyle) {
        // Inflates the layout as children of this view, in place of an earlier copy.
        removeAllViews();
        // The layout is attached as children of this view.
        View.inflate(getContext(), getLayoutId(pageStyle), this);
        closeIv = findViewById(R.id.closeIv);
        contentLayout = findViewById(R.id.contentLayout);
        iconIv = findViewById(R.id.iconIv);
        titleTv = findViewById(R.id.titleTv);
        introTv = findViewById(R.id.introTv);
        ratingBar = findViewById(R.id.ratingBar);
        commentsTv = findViewById(R.id.commentsTv);
        textProgressBar = findViewById(R.id.bobtail_end_page_text_progress_bar);
        detailBtn = findViewById(R.id.detailBtn);
        texGetNow = findViewById(R.id.end_page_get_now);
        // The close button starts hidden; showCloseButton reveals it after a delay once the
        // slide-in ends.
        closeIv.setVisibility(GONE);
        //配置挽留落地页
        String content = AdBusinessGlobalConfigHelper.getInstance().getEndPageContent();
        // A non-empty end-page text from global config replaces the "get now" label's text.
        if (!TextUtils.isEmpty(content)) {
            texGetNow.setText(content);
        }
    }

    /**
     * Maps template ids to layouts: 0, 2 and 3 share the base layout, and any id outside 0 to 12
     * (for example 13) also falls back to it.
     */
    private int getLayoutId(int pageStyle) {
        int layoutId;
        if (pageStyle == 1) {
            layoutId = R.layout.bobtail_ending_page_01;
        } else if (pageStyle == 0
                || pageStyle == 3
                || pageStyle == 2) {
            layoutId = R.layout.bobtail_ending_page;
        } else if (pageStyle == 4) {
            layoutId = R.layout.bobtail_ending_page_04;
        } else if (pageStyle == 5) {
            layoutId = R.layout.bobtail_ending_page_05;
        } else if (pageStyle == 6) {
            layoutId = R.layout.bobtail_ending_page_06;
        } else if (pageStyle == 7) {
            layoutId = R.layout.bobtail_ending_page_07;
        } else if (pageStyle == 8) {
            layoutId = R.layout.bobtail_ending_page_08;
        } else if (pageStyle == 9) {
            layoutId = R.layout.bobtail_ending_page_09;
        } else if (pageStyle == 10) {
            layoutId = R.layout.bobtail_ending_page_10;
        } else if (pageStyle == 11) {
            layoutId = R.layout.bobtail_ending_page_11;
        } else if (pageStyle == 12) {
            layoutId = R.layout.bobtail_ending_page_12;
        } else {
            layoutId = R.layout.bobtail_ending_page;
        }
        return layoutId;
    }

    /**
     * 更改progressBar样式
     */
    private void changeProgressBarProgressDrawable() {
        // Skips when the bar itself was tapped, so its drawable is left alone, and when a change
        // is already in place.
        if (clickedView == textProgressBar) {
            return;
        }
        if (isChangeProgressBarDrwable) {
            return;
        }
        if (textProgressBar == null) {
            return;
        }
        try {
            // The current drawable is kept so recoverProgressBarDrawable can restore it.
            progressBarDrawable = textProgressBar.getProgressDrawable();
            if (clickedView == null) {
                // If nothing was tapped yet, the bar takes the drawable of the view found under
                // this id in the parent's tree.
                View parentView = (View) getParent();
                if (parentView != null) {
                    ProgressBar parentPb = parentView.findViewById(
                            R.id.bobtail_end_page_text_progress_bar);
                    Drawable drawable = parentPb.getProgressDrawable();
                    textProgressBar.setProgressDrawable(drawable);
                    this.isChangeProgressBarDrwable = true;
                }
                return;
            }

            // After a tap on the detail button, the bar's background layer takes the button's
            // background. That changes the stashed LayerDrawable in place, which is how recovery
            // later tells this case apart.
            if (clickedView == detailBtn) {
                //进度条改为button背景色
                Drawable detailDrawable = detailBtn.getBackground();
                LayerDrawable pressProgressBarDrawable =
                        (LayerDrawable) textProgressBar.getProgressDrawable();
                // Layer 0 is kept as the background to restore.
                progressBarDrawableOfItem0 = pressProgressBarDrawable.getDrawable(0);
                pressProgressBarDrawable.setDrawableByLayerId(android.R.id.background,
                        detailDrawable);
                this.isChangeProgressBarDrwable = true;
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * 恢复progressBar样式
     */
    private void recoverProgressBarDrawable() {
        try {
            if (isChangeProgressBarDrwable && textProgressBar != null) {
                // Assumes the progress drawable is a LayerDrawable; any cast failure is caught
                // below.
                LayerDrawable layerDrawable =
                        (LayerDrawable) textProgressBar.getProgressDrawable();
                // Same object as stashed means only its background layer changed, so layer 0 goes
                // back in; otherwise the whole drawable was swapped and the original is set again.
                if (layerDrawable == progressBarDrawable
                        && progressBarDrawableOfItem0 != null) {
                    layerDrawable.setDrawableByLayerId(android.R.id.background,
                            progressBarDrawableOfItem0);
                } else if (progressBarDrawable != null) {
                    textProgressBar.setProgressDrawable(progressBarDrawable);
                }
                // Clearing the flag and stash lets the next download start change the drawable
                // again.
                isChangeProgressBarDrwable = false;
                progressBarDrawable = null;
                progressBarDrawableOfItem0 = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Receives taps with the shared gesture data and a click area (1 for the progress bar with a
     * DSP button URL, else 0), and the close tap.
     */
    public interface ActionListener {

        void onClickBtn(View view, AdInteractionInfo adInteractionInfo, int clickArea);

        void onClose();
    }

    /**
     * Returns "" when there is no config or the list is too short; with one entry, index 1 gives
     * "".
     */
    private String getButtonText(int buttonIndex) {
        String buttonStr = "";
        if (adStyleConfigBean != null) {
            List<String> buttons =
                    adStyleConfigBean.getEndPageConfig()
                            .getButtonContents();
            if (buttons != null && buttons.size() > buttonIndex) {
                buttonStr = buttons.get(buttonIndex);
            }
        }
        return buttonStr;
    }

    /**
     * Colors come from the video-page config, not the end-page config. An index past the list
     * leaves the background as is, and a bad color string makes parseColor throw, which is caught
     * and printed.
     */
    private void changeButtonColor(View button, int colorIndex) {
        if (button == null) {
            return;
        }
        if (videoAdBean != null) {
            try {
                AdStyleConfigBean adStyleConfigBean =
                        videoAdBean.getAdStyleConfigBean();
                if (adStyleConfigBean != null) {
                    if (adStyleConfigBean.getVideoPageConfig() == null) {
                        return;
                    }
                    List<String> colorStrList =
                            adStyleConfigBean.getVideoPageConfig()
                                    .getButtonColors();
                    if (colorStrList != null && colorStrList.size() > colorIndex) {
                        ViewUtil.changeViewBackGround(button,
                                Color.parseColor(colorStrList.get(colorIndex)));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each key is the name of an R.id field resolved by reflection; a true value adds the view
     * with that id (for example "iconIv" maps to R.id.iconIv).
     */
    private void addClickableView(Map<String, Boolean> clickableViewIdList) {
        if (clickableViewIdList != null) {
            for (Map.Entry<String, Boolean> entry : clickableViewIdList.entrySet()) {
                String key = entry.getKey();
                boolean valuesClick = entry.getValue();
                if (valuesClick) {
                    try {
                        Field field = R.id.class.getField(key);
                        int view = field.getInt(null);
                        clickableView.add((this.findViewById(view)));
                    } catch (NoSuchFieldException e) {
                        // An unknown id name is printed and skipped; the remaining entries are
                        // still processed.
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // These three views are always made clickable, whatever the config says; listing one of
        // them twice only sets the same listeners again.
        clickableView.add(findViewById(R.id.bobtail_end_page_text_progress_bar));
        clickableView.add(findViewById(R.id.detailBtn));
        clickableView.add(findViewById(R.id.end_page_get_now));
    }

    /**
     * 设置落底页商业化配置哪些view响应点击事件
     */
    private void setClickableViewListener() {
        // A per-template map from global config wins over the clickable list carried by the ad.
        Map<String, Boolean> remoteList = AdBusinessGlobalConfigHelper.getInstance()
                .getEndingClickableViewId(pageStyle);
        addClickableView(remoteList != null ? remoteList
                : videoAdBean.getEndingClickableView().getEndingViewClickableViewList());
        for (View view : clickableView) {
            // Ids missing from the inflated layout give null and are skipped.
            if (view != null) {
                addClickListener(view);
            }
        }
    }

    /**
     * 显示动画
     */
    public void show() {
        // Slides the panel in from the right screen edge to x = 0 over 500 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", DisplayUtil.getScreenWidth(), 0);
        animator.setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Visibility, the button animation and the isShow gate all start when the slide
                // begins, not when it ends.
                EndingPageView.this.setVisibility(VISIBLE);
                startButtonAnimation(textProgressBar);
                isShow = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The close-button delay only starts counting once the slide-in has finished.
                showCloseButton();
            }
        });
        animator.start();
    }

    private void showCloseButton() {
        // The configured delay is in seconds: 3 becomes 3000 ms, and 0 falls back to 2000 ms.
        int endPageCloseDelayTime =
                AdBusinessGlobalConfigHelper.getInstance().getEndPageCloseDelayTime() * 1000;
        if (endPageCloseDelayTime == 0) {
            endPageCloseDelayTime = CLOSE_SHOW_DELAY_TIME;
        }

        // Passes revealCloseButton and the delay to HandlerUtil.mainRun.
        HandlerUtil.mainRun(EndingPageView.this::revealCloseButton, endPageCloseDelayTime);
    }

    private void revealCloseButton() {
        if (closeIv != null) {
            closeIv.setVisibility(VISIBLE);
        }
    }

    public void updateProgress(int process) {
        // Progress reports before show are dropped, so a download that is already finished is not
        // reflected until a later update.
        if (textProgressBar == null || !isShow) {
            return;
        }
        // For example, 45 sets the bar to 45 and restyles its drawable once. 100 does not move the
        // bar, and a negative value skips both steps; every value still goes on to
        // updateButtonStatus.
        if (process != PROCESS_COMPLETE && process >= PROCESS_NO_START) {
            textProgressBar.setProgress(process);
            changeProgressBarProgressDrawable();
        }
        updateButtonStatus(process);
    }

    /**
     * 根据下载进度更新底部按钮样式
     */
    private void updateButtonStatus(int currentProgress) {
        // The animation is ended first, so while downloading (0 to 99) the button stays still, and
        // only the not-started and complete states start it again.
        cancelAnimator();
        try {
            // Templates 0 and 2 show the config text before download and the install text when
            // done, and leave the text alone in between.
            if (pageStyle == 0
                    || pageStyle == 2) {
                if (currentProgress < PROCESS_NO_START) {
                    //还未开始下载时，直接使用文案描述
                    textProgressBar.setTextContent(
                            actionHandler.getStatusText(getContext(), getButtonText(0)), 0);
                    recoverProgressBarDrawable();
                    startButtonAnimation(textProgressBar);
                } else if (currentProgress == PROCESS_COMPLETE) {
                    textProgressBar.setTextContent(
                            getResources().getString(R.string.bobtail_install), 0);
                    recoverProgressBarDrawable();
                    startButtonAnimation(textProgressBar);
                }
                return;
            }
            // Two-button templates also hide the detail button while downloading and show it again
            // before and after.
            if (pageStyle == 3
                    || pageStyle == 4
                    || pageStyle == 6
                    || pageStyle == 8
                    || pageStyle == 11) {
                if (detailBtn == null) {
                    detailBtn = (Button) findViewById(R.id.detailBtn);
                }
                if (currentProgress < PROCESS_NO_START) {
                    detailBtn.setVisibility(View.VISIBLE);
                    //还未开始下载时，直接使用文案描述
                    textProgressBar.setTextContent(
                            actionHandler.getStatusText(getContext(), getButtonText(1)), 0);
                    recoverProgressBarDrawable();
                    if (detailBtn != null) {
                        detailBtn.setVisibility(View.VISIBLE);
                    }
                } else if (currentProgress == PROCESS_COMPLETE) {
                    if (detailBtn != null) {
                        detailBtn.setVisibility(View.VISIBLE);
                    }
                    //已下载完成，显示“安装”字样
                    textProgressBar.setTextContent(
                            getResources().getString(R.string.bobtail_install), 0);
                    recoverProgressBarDrawable();
                } else {
                    if (detailBtn != null) {
                        detailBtn.setVisibility(View.GONE);
                    }
                    //下载中
                }
                return;
            }
            // Single-button templates animate the bar again, restart the thumb animation for 10,
            // and restore the drawable before and after a download.
            if (pageStyle == 5
                    || pageStyle == 7
                    || pageStyle == 9
                    || pageStyle == 10
                    || pageStyle == 1
                    || pageStyle == 12) {
                if (currentProgress < PROCESS_NO_START) {
                    //还未开始下载时，直接使用文案描述
                    textProgressBar.setTextContent(
                            actionHandler.getStatusText(getContext(), getButtonText(0)), 0);
                    startButtonAnimation(textProgressBar);
                    recoverProgressBarDrawable();
                } else if (currentProgress == PROCESS_COMPLETE) {
                    textProgressBar.setTextContent(
                            getResources().getString(R.string.bobtail_install), 0);
                    startButtonAnimation(textProgressBar);
                    recoverProgressBarDrawable();
                }
                return;
            }
            //已下载完成，显示“安装”字样
            if (currentProgress == PROCESS_COMPLETE) {
                textProgressBar.setTextContent(
                        getResources().getString(R.string.bobtail_install), 0);
            } else if (currentProgress < PROCESS_NO_START) {
                textProgressBar.setTextContent(
                        getResources().getString(R.string.bobtail_download), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 按钮样式动效
     */
    private void startButtonAnimation(View view) {
        // Template 0 pulses, 1 and 12 swing, 5, 7 and 9 scale, and 10 animates a separate thumb
        // view; all other templates have no button animation.
        if (pageStyle == 0) {
            startShakeByPropertyAnim(view, 0.9f, 1.3f, 2000);
        } else if (pageStyle == 12
                || pageStyle == 1) {
            swingAnimation(view);
        } else if (pageStyle == 7
                || pageStyle == 9
                || pageStyle == 5) {
            scaleAnimation(view, 1.2f, 1500);
        } else if (pageStyle == 10) {
            View ivDetail = findViewById(R.id.bobtail_end_page_thumb_direct);
            if (ivDetail != null) {
                thumbDirectAnimator(ivDetail);
                ivDetail.setVisibility(View.VISIBLE);
            }
        }
    }

    private void thumbDirectAnimator(View view) {
        // The same Animation is reused: a started one is cancelled and reset so it plays from the
        // start again.
        if (scaleThumbAnim != null) {
            if (scaleThumbAnim.hasStarted()) {
                scaleThumbAnim.cancel();
            }
            scaleThumbAnim.reset();
        } else {
            scaleThumbAnim = AnimationUtils.loadAnimation(getContext(),
                    R.anim.bobtail_thumb_direct_scale);
            AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
            scaleThumbAnim.setInterpolator(accelerateInterpolator);
        }
        view.startAnimation(scaleThumbAnim);
    }

    /**
     * Uses end() rather than cancel(), so the view jumps to the last keyframe; for all three
     * property animations that is the rest state (rotation 0, scale 1).
     */
    private void cancelAnimator() {
        if (pageStyle == 0) {
            if (objectAnimator != null && objectAnimator.isRunning()) {
                objectAnimator.end();
            }
        } else if (pageStyle == 10) {
            cancelThumbDirectAnimator();
        } else if (pageStyle == 1
                || pageStyle == 9
                || pageStyle == 12
                || pageStyle == 2
                || pageStyle == 7
                || pageStyle == 5) {
            if (objectAnimator != null && objectAnimator.isRunning()) {
                objectAnimator.end();
            }
        }
    }

    private void cancelThumbDirectAnimator() {
        // Template 10 hides the thumb view as well as stopping it; startButtonAnimation makes it
        // visible again.
        View ivDetail = findViewById(R.id.bobtail_end_page_thumb_direct);
        if (ivDetail != null) {
            ivDetail.clearAnimation();
            ivDetail.setVisibility(GONE);
        }
    }


    /**
     * 图标 左右摇摆，摇一摇
     */
    private void swingAnimation(View view) {
        if (view == null) {
            return;
        }
        // Within each 1000 ms cycle the view rocks between +8 and -8 degrees for the first 400 ms,
        // then rests at 0 for 600 ms, repeating forever.
        Keyframe f1 = Keyframe.ofFloat(0f, 0f);
        Keyframe f2 = Keyframe.ofFloat(0.1f, 8.0f);
        Keyframe f3 = Keyframe.ofFloat(0.2f, -8.0f);
        Keyframe f4 = Keyframe.ofFloat(0.3f, 8.0f);
        Keyframe f5 = Keyframe.ofFloat(0.4f, -8.0f);
        Keyframe f6 = Keyframe.ofFloat(0.5f, -0f);
        Keyframe f7 = Keyframe.ofFloat(0.6f, -0f);
        Keyframe f8 = Keyframe.ofFloat(0.7f, -0f);
        Keyframe f9 = Keyframe.ofFloat(0.8f, 0.0f);
        Keyframe f10 = Keyframe.ofFloat(0.9f, -0f);
        Keyframe f11 = Keyframe.ofFloat(1f, 0.0f);
        PropertyValuesHolder holderX =
                PropertyValuesHolder.ofKeyframe(View.ROTATION, f1, f2, f3, f4, f5, f6, f7, f8, f9,
                        f10, f11);
        // Ends any previous animation so it does not keep running on another view.
        if (objectAnimator != null) {
            objectAnimator.end();
        }
        objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, holderX);
        objectAnimator.setDuration(1000);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setRepeatMode(ValueAnimator.RESTART);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.start();
    }

    /**
     * 放大缩减
     */
    private void scaleAnimation(View view, float scale, long duration) {
        if (view == null) {
            return;
        }
        // Scale goes 1 to scale and back to 1; with 1.2 over 1500 ms the peak is at 750 ms, and it
        // repeats forever.
        PropertyValuesHolder holderX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0F,
                scale, 1.0F);
        PropertyValuesHolder holderY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0F,
                scale, 1.0F);
        if (objectAnimator != null) {
            objectAnimator.end();
            objectAnimator = null;
        }
        objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, holderX, holderY);
        objectAnimator.setDuration(duration);
        objectAnimator.setRepeatMode(ValueAnimator.RESTART);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.start();
    }

    /**
     * 震荡，用属性动画
     */
    private void startShakeByPropertyAnim(View view, float scaleMin, float scaleMax, long duration) {
        if (view == null) {
            return;
        }
        // With 0.9, 1.3 and 2000 ms, the view jumps to 1.3 at 100 ms. It then dips to 0.9 at 500,
        // 900, 1300 and 1700 ms, returns to 1 in between, and holds at 1 from 1900 ms until the
        // cycle restarts.
        Keyframe kf0 = Keyframe.ofFloat(0f, 1.0f);
        Keyframe kf1 = Keyframe.ofFloat(0.05f, scaleMax);
        Keyframe kf2 = Keyframe.ofFloat(0.15f, 1.0f);
        Keyframe kf3 = Keyframe.ofFloat(0.25f, scaleMin);
        Keyframe kf4 = Keyframe.ofFloat(0.35f, 1.0f);
        Keyframe kf5 = Keyframe.ofFloat(0.45f, scaleMin);
        Keyframe kf6 = Keyframe.ofFloat(0.55f, 1.0f);
        Keyframe kf7 = Keyframe.ofFloat(0.65f, scaleMin);
        Keyframe kf8 = Keyframe.ofFloat(0.75f, 1.0f);
        Keyframe kf9 = Keyframe.ofFloat(0.85f, scaleMin);
        Keyframe kf10 = Keyframe.ofFloat(0.95f, 1.0f);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, kf0, kf1,
                kf2, kf3, kf4, kf5, kf6, kf7, kf8, kf9, kf10);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, kf0, kf1,
                kf2, kf3, kf4, kf5, kf6, kf7, kf8, kf9, kf10);

        if (objectAnimator != null) {
            objectAnimator.end();
            objectAnimator = null;
        }
        objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY);
        if (objectAnimator != null) {
            objectAnimator.setDuration(duration);
            objectAnimator.setRepeatMode(ValueAnimator.RESTART);
            objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
            objectAnimator.start();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch that reaches the panel, so touches do not pass to views underneath;
        // clickable children still get their events first.
        return true;
    }
}
