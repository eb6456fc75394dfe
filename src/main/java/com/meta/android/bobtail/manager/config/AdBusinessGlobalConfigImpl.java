/*
 * Serves ad behaviour settings (skip times, end page, feedback switches, clickable views, splash
 * and download dialog configs) from one parsed config bean, falling back to fixed defaults when
 * the bean or a section is missing. init only starts a remote fetch; when it succeeds,
 * updateConfig clears the flag and reparses the newly stored string. Every getter first calls
 * initConfig, which parses the stored string under the instance lock until a bean comes out. One
 * shared instance comes from the holder class, so all callers see the same bean and flag.
 */
package com.meta.android.bobtail.manager.config;

import android.text.TextUtils;

import com.meta.android.bobtail.manager.bean.AdBusinessConfigBean;
import com.meta.android.bobtail.manager.bean.AdSdkSkipConfigBean;
import com.meta.android.bobtail.manager.bean.ClickableViewInfoConfigBean;
import com.meta.android.bobtail.manager.bean.ClickableViewInfoConfigBean.BannerClickableView;
import com.meta.android.bobtail.manager.bean.ClickableViewInfoConfigBean.EndingClickableView;
import com.meta.android.bobtail.manager.bean.ClickableViewInfoConfigBean.VideoPlayClickableView;
import com.meta.android.bobtail.manager.bean.DownLoadDialogConfigBean;
import com.meta.android.bobtail.manager.bean.FeedBackConfigBean;
import com.meta.android.bobtail.manager.bean.SplashAdConfigBean;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdBusinessGlobalConfigImpl implements IAdBusinessGlobalConfig {
    /**
     * volatile so a bean swapped in by updateConfig on the fetch thread is seen by getters running
     * on other threads.
     */
    private volatile AdBusinessConfigBean adBusinessConfigBean;
    /**
     * Set only after a successful parse and cleared only by updateConfig; it stays false while
     * nothing usable is stored.
     */
    private final AtomicBoolean initialized;

    /**
     * Private so the only instance is the one SingleHolder creates.
     */
    private AdBusinessGlobalConfigImpl() {
        //配置数据初始化标识
        initialized = new AtomicBoolean(false);
    }

    /**
     * The instance is built when SingleHolder is first touched, which the JVM's class
     * initialization does once even under concurrent calls.
     */
    public static AdBusinessGlobalConfigImpl getInstance() {
        return SingleHolder.INSTANCE;
    }

    /**
     * Nothing is parsed here; the first getter parses whatever string is already stored, and the
     * fetch result arrives later through updateConfig.
     */
    @Override
    public void init() {
        loadRemoteAdConfig();
    }

    /**
     * Code 0 reads getRewardSkipAdConfig, 1 getSplashSkipAdConfig and 3 getFullscreenSkipAdConfig;
     * any other code, including 2, gives null, so callers use their defaults.
     */
    private AdSdkSkipConfigBean getAdSkipConfig(int adType) {
        if (adBusinessConfigBean == null) {
            return null;
        }
        switch (adType) {
            case 0:
                return adBusinessConfigBean.getRewardSkipAdConfig();
            case 1:
                return adBusinessConfigBean.getSplashSkipAdConfig();
            case 3:
                return adBusinessConfigBean.getFullscreenSkipAdConfig();
            default:
                return null;
        }
    }

    @Override
    public int getAdSkipTime(int adType) {
        initConfig();
        AdSdkSkipConfigBean adSdkSkipConfigBean = getAdSkipConfig(adType);
        if (adSdkSkipConfigBean != null) {
            return adSdkSkipConfigBean.getSkipAdTime();
        }
        return 10;
    }

    @Override
    public boolean isShowEndPage(int adType) {
        initConfig();
        AdSdkSkipConfigBean adSdkSkipConfigBean = getAdSkipConfig(adType);
        if (adSdkSkipConfigBean != null) {
            return adSdkSkipConfigBean.isShowEndPage();
        }
        return true;
    }

    @Override
    public boolean isShowFeedBack(int code) {
        initConfig();
        if (null != adBusinessConfigBean) {
            List<FeedBackConfigBean> feedBackBeanList = adBusinessConfigBean.getFeedBackBeanList();
            int count = feedBackBeanList.size();
            for (int i = 0; i < count; i++) {
                FeedBackConfigBean feedBackConfigBean = feedBackBeanList.get(i);
                if (feedBackConfigBean != null && feedBackConfigBean.getCode() == code) {
                    return feedBackConfigBean.isShow();
                }

            }
        }
        return true;
    }

    @Override
    public Map<String, Boolean> getEndingClickableViewId(int styleId) {
        initConfig();
        if (adBusinessConfigBean != null
                && adBusinessConfigBean.getClickableZoneBean() != null) {
            Map<Integer, ClickableViewInfoConfigBean<EndingClickableView>> endingClickableViews = adBusinessConfigBean.getClickableZoneBean().getEndPageClickableView();
            // styleId is boxed to an Integer key, so the map must be keyed by Integer for the
            // lookup to hit.
            if (endingClickableViews != null && endingClickableViews.get(styleId) != null) {
                ClickableViewInfoConfigBean<EndingClickableView> endingClickableViewClickableViewInfoConfigBean = endingClickableViews.get(styleId);
                if (endingClickableViewClickableViewInfoConfigBean != null && endingClickableViewClickableViewInfoConfigBean.getClickableView() != null) {
                    return endingClickableViewClickableViewInfoConfigBean.getClickableView().getClickableViewList();
                }
            }
        }
        return null;
    }

    @Override
    public Map<String, Boolean> getVideoPlayClickableViewId(int styleId) {
        initConfig();
        if (adBusinessConfigBean != null
                && adBusinessConfigBean.getClickableZoneBean() != null) {
            Map<Integer, ClickableViewInfoConfigBean<VideoPlayClickableView>> videoPlayClickableViews = adBusinessConfigBean.getClickableZoneBean().getVideoPlayClickableView();
            if (videoPlayClickableViews != null && videoPlayClickableViews.get(styleId) != null) {
                ClickableViewInfoConfigBean<VideoPlayClickableView> videoPlayClickableViewClickableViewInfoConfigBean = videoPlayClickableViews.get(styleId);
                if (videoPlayClickableViewClickableViewInfoConfigBean != null && videoPlayClickableViewClickableViewInfoConfigBean.getClickableView() != null) {
                    return videoPlayClickableViewClickableViewInfoConfigBean.getClickableView().getClickableViewList();
                }
            }
        }
        return null;
    }

    @Override
    public Map<String, Boolean> getBannerClickableViewId(int styleId) {
        initConfig();
        if (adBusinessConfigBean != null
                && adBusinessConfigBean.getClickableZoneBean() != null) {
            Map<Integer, ClickableViewInfoConfigBean<BannerClickableView>> bannerClickableViews = adBusinessConfigBean.getClickableZoneBean().getBannerClickableView();
            if (bannerClickableViews != null && bannerClickableViews.get(styleId) != null) {
                ClickableViewInfoConfigBean<BannerClickableView> bannerClickableViewClickableViewInfoConfigBean = bannerClickableViews.get(styleId);
                if (bannerClickableViewClickableViewInfoConfigBean != null && bannerClickableViewClickableViewInfoConfigBean.getClickableView() != null) {
                    return bannerClickableViewClickableViewInfoConfigBean.getClickableView().getClickableViewList();
                }
            }
        }
        return null;
    }

    @Override
    public int getEndPageCloseDelayTime() {
        initConfig();
        if (adBusinessConfigBean != null && adBusinessConfigBean.getVideoEndPageConfigInfo() != null) {
            return adBusinessConfigBean.getVideoEndPageConfigInfo().getEndPageCloseDelayTime();
        }
        return 2;
    }

    @Override
    public String getEndPageContent() {
        initConfig();
        if (adBusinessConfigBean != null && adBusinessConfigBean.getVideoEndPageConfigInfo() != null) {
            return adBusinessConfigBean.getVideoEndPageConfigInfo().getEndPageContent();
        }
        return "";
    }

    @Override
    public SplashAdConfigBean getSplashAdConfigBean() {
        initConfig();
        if (adBusinessConfigBean != null) {
            return adBusinessConfigBean.getSplashAdConfigBean();
        }
        return null;
    }

    @Override
    public DownLoadDialogConfigBean getInternalCycleDownLoadDialogConfig() {
        initConfig();
        if (adBusinessConfigBean != null && adBusinessConfigBean.getDownLoadDialogConfigsBean() != null) {
            return adBusinessConfigBean.getDownLoadDialogConfigsBean().getInternalCircle();
        }
        return null;
    }

    @Override
    public DownLoadDialogConfigBean getExternalCycleDownLoadDialogConfig() {
        initConfig();
        if (adBusinessConfigBean != null && adBusinessConfigBean.getDownLoadDialogConfigsBean() != null) {
            return adBusinessConfigBean.getDownLoadDialogConfigsBean().getExternalCircle();
        }
        return null;
    }

    private void loadRemoteAdConfig() {
        // The callback runs on whatever thread loadRemoteConfig invokes it from, so updateConfig
        // can overlap with getters; the shared lock orders them.
        AdLoadRemoteConfig.loadRemoteConfig(() -> updateConfig());
    }

    /**
     * Parses the cached string until a non-null bean comes out. An empty string or a failed parse
     * leaves the flag false, so the next getter tries again. A failed parse keeps any earlier
     * bean. Once the flag is set, the string is not reread until updateConfig
     * clears it.
     */
    private synchronized void initConfig() {
        if (!initialized.get()) {
            String adBusinessConfigInfoStr = AdBusinessConfigInfo.getConfigInfoStr();
            if (!TextUtils.isEmpty(adBusinessConfigInfoStr)) {
                AdBusinessConfigBean parsedBean = AdBusinessConfigBean.fromJson(adBusinessConfigInfoStr);
                if (parsedBean != null) {
                    this.adBusinessConfigBean = parsedBean;
                    initialized.set(true);
                }
            }
        }
    }

    /**
     * Clearing the flag first forces the freshly saved string to be parsed; both steps hold the
     * lock, so no getter runs in between. If the new parse fails, the old bean stays and the flag
     * stays false, so later getters retry.
     */
    private synchronized void updateConfig() {
        initialized.set(false);
        initConfig();
    }

    /**
     * Static nested holder whose only job is lazy, one-time creation of the shared instance.
     */
    public static class SingleHolder {
        public static final AdBusinessGlobalConfigImpl INSTANCE = new AdBusinessGlobalConfigImpl();

        private SingleHolder() {
        }
    }
}
