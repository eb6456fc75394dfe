// Stand-in for the GDT ad SDK's NativeUnifiedADData (not served by any registry): a native ad as
// the callers use it. The stand-in loads no ads, so none is ever made.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

public interface NativeUnifiedADData {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    List<String> getImgList();

    String getButtonText();

    int getAdPatternType();

    int getAppStatus();

    boolean isAppAd();

    boolean isValid();

    int getECPM();

    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                      List<View> clickViews);

    void bindImageViews(List<? extends View> imageViews, int defaultImageRes);

    void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener);

    void setNativeAdEventListener(NativeADEventListener listener);

    void setVideoMute(boolean mute);

    void sendWinNotification(int price);

    void sendLossNotification(int price, int reason, String winnerId);

    void destroy();
}
