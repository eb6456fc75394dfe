package com.meta.android.bobtail.manager.config;

import com.meta.android.bobtail.manager.bean.DownLoadDialogConfigBean;
import com.meta.android.bobtail.manager.bean.SplashAdConfigBean;

import java.util.Map;

/**
 * Ad business settings as the ad views read them (AdBusinessGlobalConfigImpl).
 */
public interface IAdBusinessGlobalConfig {

    void init();

    int getAdSkipTime(int adType);

    boolean isShowEndPage(int adType);

    boolean isShowFeedBack(int code);

    Map<String, Boolean> getEndingClickableViewId(int styleId);

    Map<String, Boolean> getVideoPlayClickableViewId(int styleId);

    Map<String, Boolean> getBannerClickableViewId(int styleId);

    int getEndPageCloseDelayTime();

    String getEndPageContent();

    SplashAdConfigBean getSplashAdConfigBean();

    DownLoadDialogConfigBean getInternalCycleDownLoadDialogConfig();

    DownLoadDialogConfigBean getExternalCycleDownLoadDialogConfig();
}
