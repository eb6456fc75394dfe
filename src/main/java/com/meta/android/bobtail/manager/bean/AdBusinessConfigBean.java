package com.meta.android.bobtail.manager.bean;

import android.text.TextUtils;

import com.meta.android.bobtail.manager.bean.ClickableViewInfoConfigBean.BannerClickableView;
import com.meta.android.bobtail.manager.bean.ClickableViewInfoConfigBean.ClickableView;
import com.meta.android.bobtail.manager.bean.ClickableViewInfoConfigBean.EndingClickableView;
import com.meta.android.bobtail.manager.bean.ClickableViewInfoConfigBean.VideoPlayClickableView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The ad business config the platform sends (AdLoadRemoteConfig): skip settings per ad type,
 * feedback switches, clickable zones per template style, end page, splash and download dialogs.
 * Each part is parsed by its own bean; a missing part stays null.
 */
public class AdBusinessConfigBean {
    private static final String JSON_KEY_REWARD_SKIP = "rewardSkipAdConfig";
    private static final String JSON_KEY_SPLASH_SKIP = "splashSkipAdConfig";
    private static final String JSON_KEY_FULLSCREEN_SKIP = "fullscreenSkipAdConfig";
    private static final String JSON_KEY_FEEDBACK = "feedBack";
    private static final String JSON_KEY_CLICKABLE_ZONE = "clickableZone";
    private static final String JSON_KEY_VIDEO_END_PAGE = "videoEndPage";
    private static final String JSON_KEY_SPLASH_AD_CONFIG = "splashAdConfig";
    private static final String JSON_KEY_DOWNLOAD_DIALOG = "downLoadDialogConfig";

    private AdSdkSkipConfigBean rewardSkipAdConfig;
    private AdSdkSkipConfigBean splashSkipAdConfig;
    private AdSdkSkipConfigBean fullscreenSkipAdConfig;
    private List<FeedBackConfigBean> feedBackBeanList = new ArrayList<>();
    private ClickableZoneBean clickableZoneBean;
    private VideoEndPageConfigInfo videoEndPageConfigInfo;
    private SplashAdConfigBean splashAdConfigBean;
    private DownLoadDialogConfigsBean downLoadDialogConfigsBean;

    /**
     * Returns null for an empty string or one that is not a JSON object.
     */
    public static AdBusinessConfigBean fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject jo = new JSONObject(json);
            AdBusinessConfigBean bean = new AdBusinessConfigBean();
            bean.rewardSkipAdConfig = skip(jo.optJSONObject(JSON_KEY_REWARD_SKIP));
            bean.splashSkipAdConfig = skip(jo.optJSONObject(JSON_KEY_SPLASH_SKIP));
            bean.fullscreenSkipAdConfig = skip(jo.optJSONObject(JSON_KEY_FULLSCREEN_SKIP));
            JSONArray feedback = jo.optJSONArray(JSON_KEY_FEEDBACK);
            if (feedback != null) {
                List<FeedBackConfigBean> list = FeedBackConfigBean.fromJsonArray(feedback);
                if (list != null) {
                    bean.feedBackBeanList = list;
                }
            }
            bean.clickableZoneBean = ClickableZoneBean.fromJson(jo.optJSONObject(JSON_KEY_CLICKABLE_ZONE));
            bean.videoEndPageConfigInfo = VideoEndPageConfigInfo.fromJson(jo.optJSONObject(JSON_KEY_VIDEO_END_PAGE));
            bean.splashAdConfigBean = SplashAdConfigBean.fromJson(jo.optJSONObject(JSON_KEY_SPLASH_AD_CONFIG));
            bean.downLoadDialogConfigsBean = DownLoadDialogConfigsBean.fromJson(jo.optJSONObject(JSON_KEY_DOWNLOAD_DIALOG));
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static AdSdkSkipConfigBean skip(JSONObject jo) {
        return jo == null ? null : AdSdkSkipConfigBean.fromJson(jo);
    }

    public AdSdkSkipConfigBean getRewardSkipAdConfig() {
        return rewardSkipAdConfig;
    }

    public AdSdkSkipConfigBean getSplashSkipAdConfig() {
        return splashSkipAdConfig;
    }

    public AdSdkSkipConfigBean getFullscreenSkipAdConfig() {
        return fullscreenSkipAdConfig;
    }

    public List<FeedBackConfigBean> getFeedBackBeanList() {
        return feedBackBeanList;
    }

    public ClickableZoneBean getClickableZoneBean() {
        return clickableZoneBean;
    }

    public VideoEndPageConfigInfo getVideoEndPageConfigInfo() {
        return videoEndPageConfigInfo;
    }

    public SplashAdConfigBean getSplashAdConfigBean() {
        return splashAdConfigBean;
    }

    public DownLoadDialogConfigsBean getDownLoadDialogConfigsBean() {
        return downLoadDialogConfigsBean;
    }

    /**
     * Clickable views per template style ("styleId" -> clickable view config) for the end page,
     * the playing video and the banner.
     */
    public static class ClickableZoneBean {
        private Map<Integer, ClickableViewInfoConfigBean<EndingClickableView>> endPageClickableView;
        private Map<Integer, ClickableViewInfoConfigBean<VideoPlayClickableView>> videoPlayClickableView;
        private Map<Integer, ClickableViewInfoConfigBean<BannerClickableView>> bannerClickableView;

        static ClickableZoneBean fromJson(JSONObject jo) {
            if (jo == null) {
                return null;
            }
            ClickableZoneBean bean = new ClickableZoneBean();
            bean.endPageClickableView = byStyle(jo.optJSONObject("endPage"), EndingClickableView.class);
            bean.videoPlayClickableView = byStyle(jo.optJSONObject("videoPlay"), VideoPlayClickableView.class);
            bean.bannerClickableView = byStyle(jo.optJSONObject("banner"), BannerClickableView.class);
            return bean;
        }

        private static <T extends ClickableView> Map<Integer, ClickableViewInfoConfigBean<T>> byStyle(JSONObject jo, Class<T> clazz) {
            if (jo == null) {
                return null;
            }
            Map<Integer, ClickableViewInfoConfigBean<T>> map = new HashMap<>();
            Iterator<String> keys = jo.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    ClickableViewInfoConfigBean<T> bean = ClickableViewInfoConfigBean.fromJson(jo.optJSONObject(key), clazz);
                    if (bean != null) {
                        map.put(Integer.parseInt(key), bean);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            return map;
        }

        public Map<Integer, ClickableViewInfoConfigBean<EndingClickableView>> getEndPageClickableView() {
            return endPageClickableView;
        }

        public Map<Integer, ClickableViewInfoConfigBean<VideoPlayClickableView>> getVideoPlayClickableView() {
            return videoPlayClickableView;
        }

        public Map<Integer, ClickableViewInfoConfigBean<BannerClickableView>> getBannerClickableView() {
            return bannerClickableView;
        }
    }

    /**
     * End page after a video: seconds before its close button shows, and its text.
     */
    public static class VideoEndPageConfigInfo {
        private int endPageCloseDelayTime;
        private String endPageContent;

        static VideoEndPageConfigInfo fromJson(JSONObject jo) {
            if (jo == null) {
                return null;
            }
            VideoEndPageConfigInfo info = new VideoEndPageConfigInfo();
            info.endPageCloseDelayTime = jo.optInt("endPageCloseDelayTime", 2);
            info.endPageContent = jo.optString("endPageContent", "");
            return info;
        }

        public int getEndPageCloseDelayTime() {
            return endPageCloseDelayTime;
        }

        public String getEndPageContent() {
            return endPageContent;
        }
    }

    /**
     * Download confirm dialogs for apps installed inside the app (internal circle) and outside it.
     */
    public static class DownLoadDialogConfigsBean {
        private DownLoadDialogConfigBean internalCircle;
        private DownLoadDialogConfigBean externalCircle;

        static DownLoadDialogConfigsBean fromJson(JSONObject jo) {
            if (jo == null) {
                return null;
            }
            DownLoadDialogConfigsBean bean = new DownLoadDialogConfigsBean();
            bean.internalCircle = DownLoadDialogConfigBean.fromJson(jo.optJSONObject("internalCircle"));
            bean.externalCircle = DownLoadDialogConfigBean.fromJson(jo.optJSONObject("externalCircle"));
            return bean;
        }

        public DownLoadDialogConfigBean getInternalCircle() {
            return internalCircle;
        }

        public DownLoadDialogConfigBean getExternalCircle() {
            return externalCircle;
        }
    }
}
