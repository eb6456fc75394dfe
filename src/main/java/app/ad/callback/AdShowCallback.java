package app.ad.callback;

/**
 * 广告展示状态的回调
 */
public interface AdShowCallback {
    /**
     * 打开的回调函数
     */
    void onShow();

    /**
     * 展示跳过的处理
     */
    void onShowSkip();

    /**
     * 关闭的回调函数
     */
    void onAdDismiss();

    /**
     * 广告错误回调方法
     * @param code 错误码
     * @param msg 错误信息
     * */
    void onAdError(int code, String msg);

    /**
     * 广告事件回调
     * */
    void onAdEvent();
}
