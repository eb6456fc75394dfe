package app.ad.callback;

import java.util.HashMap;

/**
 * 广告相关事件结果回调
 */
public interface AdEventCallback {
    /**
     * 广告请求失败
     */
    void onAdFailure(String failureInfo);

    /**
     * 广告请求成功
     */
    void onAdReady();

    /**
     * 广告被跳过
     */
    void onAdSkipped();

    /**
     * 展示跳过
     */
    void onShowSkip();

    /**
     * 广告附加信息数据回传
     */
    void onAdExtraData(HashMap dataMap);

    /**
     * 广告已展示
     */
    void onAdShown();
}
