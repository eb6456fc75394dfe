/*
 * Renders a banner ad with an icon, title, description and star rating, and reports its shows,
 * clicks and closes. initView inflates the layout, creates a FakeComment for the rating, and
 * attaches touch and click handlers to the views named in the business config. setData stores the
 * ad bean and request parameters, and setInteractionListener registers the listener and calls
 * readyToRender once baseBusinessHandler reports valid info, so setData has to come first. Touch
 * handlers record press and release positions and times into the shared interaction info that
 * click, show and close events carry. A successful icon load reports the show to the listener at
 * once and to EventHandler one second later.
 */
package com.meta.android.bobtail.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.meta.android.bobtail.R;
import com.meta.android.bobtail.ads.api.listener.ApkDownloadListener;
import com.meta.android.bobtail.ads.api.listener.IAdInteractionListener;
import com.meta.android.bobtail.ads.api.param.AdRequestParam;
import com.meta.android.bobtail.common.imageloader.ImageLoader;
import com.meta.android.bobtail.common.statistical.event.EventHandler;
import com.meta.android.bobtail.manager.bean.ad.BannerBean;
import com.meta.android.bobtail.manager.bean.base.BaseAdBean;
import com.meta.android.bobtail.manager.config.AdBusinessGlobalConfigHelper;
import com.meta.android.bobtail.ui.base.BaseView;
import com.meta.android.bobtail.ui.helper.FakeComment;
import com.meta.android.bobtail.util.DisplayUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BannerAdView extends BaseView implements View.OnClickListener {
    /**
     * Passed to the config helper to look up which views of this banner style are clickable.
     */
    private static final int STYLE_ID = 1;
    private ConstraintLayout bobtailBannerBg,bobtail_banner_parent;
    private ImageView bobtailBannerIcon;
    private TextView bobtailBannerTitle;
    private RatingBar bobtailBannerRatingBar;
    private TextView bobtailBannerDesc;
    private FrameLayout bobtail_banner_close;

    /**
     * Created in initView and read in readyToRender for the star rating.
     */
    private FakeComment fakeComment;

    /**
     * Set by setData; while it is null, readyToRender reports error 1009 instead of rendering.
     */
    private AdRequestParam param;
    /**
     * Views that get the touch recorder and the click handler; created in initView before
     * initListener fills it.
     */
    private List<View> clickableView;

    private IAdInteractionListener.IBannerAdInteractionListener interactionListener;
    private ApkDownloadListener downLoadListener;
    public BannerAdView(@NonNull Context context) {
        super(context);
        // Assigns the inherited context field, which readyToRender passes to ImageLoader.
        this.context=context;
    }

    public BannerAdView(@NonNull Context context, @NonNull BaseAdBean baseAdBean) {
        super(context, baseAdBean);
    }

    /**
     * Keys are field names in R.id, resolved by reflection. Names with no such field are logged
     * and skipped, and entries set to false are ignored.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void addClickableView(Map<String, Boolean> clickables) {
        if (clickables != null) {
            for (Map.Entry<String, Boolean> clickable : clickables.entrySet()) {
                String key = clickable.getKey();
                boolean value = clickable.getValue();
                if (value) {
                    try {
                        // The R.id fields are static, so getInt takes null as its instance
                        // argument.
                        int id = R.id.class.getField(key).getInt(null);
                        clickableView.add(findViewById(id));
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Relies on initView having found bobtail_banner_close and created clickableView, since
     * addClickableView appends to that list.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void initListener() {
        setClickableViewListener();
        bobtail_banner_close.setOnClickListener(this);
    }

    /**
     * Hands the view and the interaction info, which by now holds the coordinates recorded on
     * touch, to the base class's onActionClick.
     */
    private void actionClick( View view) {
        onActionClick( view,getAdInteractionInfo());
    }

    /**
     * Static accessor used by the anonymous image callback, which reads the listener at callback
     * time, so one set after rendering starts is still seen.
     */
    public static IAdInteractionListener.IBannerAdInteractionListener getInteractionListener(BannerAdView view) {
        return view.interactionListener;
    }
    /*设置可点击view的触摸和点击监听*/

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @SuppressLint("ClickableViewAccessibility")
    private void setClickableViewListener() {
        // Returns a map from R.id field names to flags for this style; only names set to true
        // become clickable.
        Map<String, Boolean> clickables = AdBusinessGlobalConfigHelper.getInstance().getBannerClickableViewId(STYLE_ID);
        /*配置没有clickable View的时候，至少需要把容器view为可点击*/
        if (clickables == null) {
            clickables = new ArrayMap<>();
            clickables.put("bobtailBannerBg", true);
        }
        addClickableView(clickables);
        for (View view : clickableView) {
            // The touch listener runs before the view's own touch handling, so the down and up
            // data are stored before actionClick runs for the same tap.
            view.setOnTouchListener((v, event) -> {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        getAdInteractionInfo().setDownRawX((int) event.getRawX());
                        getAdInteractionInfo().setDownRawY((int) event.getRawY());
                        getAdInteractionInfo().setDownX((int) event.getX());
                        getAdInteractionInfo().setDownY((int) event.getY());
                        // Wall-clock milliseconds, so up time minus down time gives the press
                        // length, for example 120 ms for a quick tap.
                        getAdInteractionInfo().setClickDownTime(System.currentTimeMillis());
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        getAdInteractionInfo().setUpRawX((int) event.getRawX());
                        getAdInteractionInfo().setUpRawY((int) event.getRawY());
                        getAdInteractionInfo().setUpX((int) event.getX());
                        getAdInteractionInfo().setUpY((int) event.getY());
                        getAdInteractionInfo().setClickUpTime(System.currentTimeMillis());
                        break;
                    }
                    default: {
                        break;
                    }
                }
                // Returning false leaves the event unconsumed, so the view still performs its
                // click and actionClick fires.
                return false;
            });
            view.setOnClickListener(this::actionClick);
        }
    }

    @Override
    public IAdInteractionListener getAdInteractionListener(){
        return  interactionListener;
    }

    @Override
    public ApkDownloadListener getApkDownloadListener(){
        return downLoadListener;
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void initView() {
        // View.inflate with this view as root attaches the layout to it and returns this view,
        // which is cast to FrameLayout.
        FrameLayout rootView = (FrameLayout) inflate(getContext(), R.layout.bobtail_banner_view, BannerAdView.this);
        bobtail_banner_parent=rootView.findViewById(R.id.bobtail_banner_parent);
        bobtailBannerBg = rootView.findViewById(R.id.bobtailBannerBg);
        bobtailBannerIcon = rootView.findViewById(R.id.bobtailBannerIcon);
        bobtailBannerTitle = rootView.findViewById(R.id.bobtailBannerTitle);
        bobtailBannerRatingBar = rootView.findViewById(R.id.bobtailBannerRatingBar);
        bobtailBannerDesc = rootView.findViewById(R.id.bobtailBannerDesc);
        bobtail_banner_close = rootView.findViewById(R.id.bobtail_banner_close);
        fakeComment = new FakeComment();

        // Must exist before initListener runs, because addClickableView appends to it.
        clickableView = new ArrayList<>();
        initListener();
    }


    @Override
    public void onClick(View v) {
        // Only the close button is handled here; the other clickable views go through actionClick.
        if (v.getId() == R.id.bobtail_banner_close) {
            if (null != bobtail_banner_parent) {
                // The close is logged, the handler is marked closed and the parent's children are
                // removed before the listener hears onAdClose, all only when the parent view
                // exists.
                EventHandler.onAdClose(mBaseAdBean,getAdInteractionInfo());
                baseBusinessHandler.setCloseAdPage(true);
                bobtail_banner_parent.removeAllViews();
                if (null != interactionListener) {
                    interactionListener.onAdClose();
                }
            }
        }
    }


    /**
     * Does nothing for banners.
     */
    @Override
    public void webClose(){

    }


    /**
     * Needs initView's views plus a bean and param; without either of the latter it notifies only
     * the listener with code 1009 and sends nothing to EventHandler.
     */
    public void readyToRender() {
        if(null==mBaseAdBean||null==param){
            if(null!=interactionListener){
                interactionListener.onAdShowError(1009,"splash ad rendering failed");
            }
            return;
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bobtailBannerBg.getLayoutParams();
        // A positive express width is used as given in pixels; 0 or less falls back to 360 dp
        // converted by DisplayUtil.dp2px.
        if (param.getExpressWith() > 0) {
            layoutParams.width = param.getExpressWith();
        } else {
            layoutParams.width = DisplayUtil.dp2px(360.0F);
        }
        bobtailBannerBg.setLayoutParams(layoutParams);

        // Empty title or intro leaves the layout's own text in place.
        if(!TextUtils.isEmpty(mBaseAdBean.getTitle())){
            bobtailBannerTitle.setText(mBaseAdBean.getTitle());
        }
        if(!TextUtils.isEmpty(mBaseAdBean.getIntro())){
            bobtailBannerDesc.setText(mBaseAdBean.getIntro());
        }
        if (null != fakeComment) {
            // Shows 3.5, 4.0 or 4.5 stars, fixed for this view instance.
            bobtailBannerRatingBar.setRating(fakeComment.getEvaluation());
        }
        // An empty media URL skips the icon load, so neither onAdShow nor a show error is
        // reported.
        if(!TextUtils.isEmpty(mBaseAdBean.getMediaUrl())){
            ImageLoader.loadImage(context, bobtailBannerIcon, mBaseAdBean.getMediaUrl(), new ImageLoader.ImageLoadListener() {
                @Override
                public void onLoadFailed() {
                    if(null!= getInteractionListener(BannerAdView.this)){
                        getInteractionListener(BannerAdView.this).onAdShowError(1009,"splash ad rendering failed");
                    }
                    // The failure is logged with code 1009 through EventHandler whether or not a
                    // listener is set.
                    EventHandler.onAdShowError(mBaseAdBean,getAdInteractionInfo().setShowErrCode(1009).setShowErrMsg("splash ad rendering failed"));
                }

                @Override
                public void onLoadSuccess() {
                    if(null!= getInteractionListener(BannerAdView.this)){
                        getInteractionListener(BannerAdView.this).onAdShow();
                    }
                    // The no-argument Handler posts to the looper of the thread that runs this
                    // callback.
                    Handler handler=new Handler();
                    handler.postDelayed(()->{
                        // One second after a successful load, isShade's result is recorded as
                        // exposure-effective together with the view and screen sizes held by the
                        // base class, then the show is logged.
                        boolean result=isShade();
                        getAdInteractionInfo().setExposureEffective(result)
                                .setAdViewWidth(currentViewWidth)
                                .setAdViewHeight(currentViewHeight)
                                .setScreenWidth(screenWidth)
                                .setScreenHeight(screenHeight);
                        EventHandler.onAdShow(mBaseAdBean,getAdInteractionInfo());
                    },1000);
                }
            });
        }
    }

    public void setActivity(Activity activity) {
        // Held weakly, so this view does not keep the activity alive; the handler then receives it
        // through getActivity.
        this.activity = new WeakReference<Activity>(activity);
        baseBusinessHandler.setActivityContext(getActivity());
    }

    /**
     * Only stores the data; rendering starts from setInteractionListener, so this must be called
     * before it.
     */
    public void setData(BannerBean bannerBean, AdRequestParam param) {
        mBaseAdBean = bannerBean;
        this.param = param;
    }

   public void setDownLoadListener(ApkDownloadListener downLoadListener){
        this.downLoadListener=downLoadListener;
        // The listener is registered with baseBusinessHandler too, so download callbacks go
        // through it.
        baseBusinessHandler.setApkDownloadListener(getApkDownloadListener());

    }

    public void setInteractionListener(IAdInteractionListener.IBannerAdInteractionListener interactionListener){
        this.interactionListener=interactionListener;
        baseBusinessHandler.setAdInteractionListener(getAdInteractionListener());

        // Calling this again with valid info renders again and can report another show.
        if(baseBusinessHandler.checkInfoValid()){
            readyToRender();
        }
    }
}
