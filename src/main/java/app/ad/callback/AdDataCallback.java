/*
 * Listener for one ad data request, with hooks for its start, its failure, the returned data map
 * and its end.
 */
package app.ad.callback;

import java.util.HashMap;

public interface AdDataCallback {
    /**
     * 广告开始请求时的回调
     * */
    void onAdStart();

    /**
     * 广告数据请求失败时的回调
     * */
    void onAdRequestFailed(String msg);

    /**
     * 广告数据请求完成返回时的回调
     * */
    void onAdDataLoaded(HashMap dataMap);

    /**
     * 广告数据请求完成时的回调
     * */
    void onAdEnd();

}
