package com.meta.android.bobtail.common.net;

import com.meta.android.bobtail.common.download.DownloadTask;
import com.meta.android.bobtail.common.net.internal.JsonData;

import java.net.HttpURLConnection;

import okhttp3.OkHttpClient;

/**
 * Obtained through HttpHelper.getClient. The async overloads report through HttpCallback, while
 * syncHttpConnect returns the Response to the calling thread.
 */
public interface HttpClient {

    /**
     * 异步执行网络请求
     *
     * @param request  请求参数
     * @param callback 回调
     */
    void asyncHttpConnect(Request request, HttpCallback<Response> callback);

    /**
     * 异步执行网络请求
     *
     * @param request  请求参数
     * @param jsonData 解析实体
     * @param callback 回调
     */
    <T> void asyncHttpConnect(Request request, JsonData<T> jsonData, HttpCallback<T> callback);

    /**
     * 同步执行网路请求
     *
     * @param request 请求参数
     * @return 响应信息
     */
    Response syncHttpConnect(Request request);

    /**
     * 获取 OkHttpClient
     */
    OkHttpClient getHttpClient();


    /**
     * Unlike the Request-based calls, timeouts are given per call here rather than read from a
     * Request.
     */
    HttpURLConnection openUrl(String urlStr, String method, int connectTimeout, int readTimeout);

    HttpURLConnection getSuccessConnection(HttpURLConnection connection);

    HttpURLConnection getSuccessConnection(HttpURLConnection connection, int timeout);

    /**
     * 执行下载
     *
     * @param downloadTask 下载任务
     */
    @Deprecated
    void download(DownloadTask downloadTask);

}
