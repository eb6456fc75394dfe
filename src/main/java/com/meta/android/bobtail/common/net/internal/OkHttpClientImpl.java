/*
 * Sends HTTP requests through OkHttp and wraps each outcome in a Response. Every connect method
 * funnels into internalConnect. It builds an OkHttp request from the Request's headers, body and
 * method, executes it blocking, and maps the HTTP status into return_code, return_msg and data;
 * for meta-protocol calls it uses the JSON envelope instead. The async variants still run that
 * call on the caller's thread and only hand callback delivery to HandlerUtil.mainRun. The instance
 * is a lazily created singleton sharing static OkHttp clients, and URL opening, redirects and
 * downloads are delegated to HttpClientImpl.
 */
package com.meta.android.bobtail.common.net.internal;

import android.os.Looper;
import android.text.TextUtils;


import com.meta.android.bobtail.common.download.DownloadTask;
import com.meta.android.bobtail.common.net.HttpCallback;
import com.meta.android.bobtail.common.net.HttpClient;
import com.meta.android.bobtail.common.net.Request;
import com.meta.android.bobtail.common.net.Response;
import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;
import com.meta.android.bobtail.util.BobtailLog;
import com.meta.android.bobtail.util.HandlerUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OkHttpClientImpl implements HttpClient {

    private static final String TAG = "OkHttpClientImpl";
    private static final String CONTENT_TYPE = "Content-Type";
    private static final String APPLICATION_FORM = "application/x-www-form-urlencoded; charset=utf-8";
    private static final String APPLICATION_JSON = "application/json; charset=utf-8";

    /**
     * Client for ordinary API calls, built once by initHttpClient with 10 second connect and read
     * timeouts.
     */
    private static OkHttpClient okHttpClient;
    /**
     * 下载文件使用
     */
    private static OkHttpClient downLoadOkhttpClient;

    /**
     * Used only by the download client: keeps up to 10 idle connections, each evicted after 10
     * idle minutes.
     */
    private static final ConnectionPool mConnectionPool =
            new ConnectionPool(10, 10, TimeUnit.MINUTES);

    /**
     * The holder class is initialized on the first getInstance call, so the class loader creates
     * the single instance, and with it the API client, lazily and once.
     */
    public static class SingletonHolder {
        private static final OkHttpClientImpl INSTANCE = new OkHttpClientImpl();

        private SingletonHolder() {}
    }

    private OkHttpClientImpl() {
        initHttpClient();
    }

    public static OkHttpClientImpl getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * A second call keeps the existing static client instead of replacing it.
     */
    private void initHttpClient() {
        if (okHttpClient != null) {
            return;
        }

        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    @Override
    public Response syncHttpConnect(Request request) {
        // Returns null when called on the main looper's thread, so callers must run this on a
        // worker thread and handle a null result.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return null;
        }
        return internalConnect(request);
    }

    @Override
    public void asyncHttpConnect(final Request request, final HttpCallback<Response> callback) {

        // The request executes synchronously here, before any callback is scheduled; only the
        // callback delivery is posted.
        Response response = internalConnect(request);

        if (callback != null) {
            if (response.isSuccess()) {
                // Kind 1 makes ResponseCallbackTask call notifySuccess; failures reach onFail with
                // the response's return code and message.
                HandlerUtil.mainRun(new ResponseCallbackTask(callback, response, 1));
            } else {
                HandlerUtil.mainRun(() -> notifyFailure(callback, response));
            }
        }

    }

    public static void notifySuccess(final HttpCallback<Response> callback,
                                     final Response response) {
        callback.onSuccess(response);
    }

    public static void notifyFailure(final HttpCallback<Response> callback,
                                     final Response response) {
        callback.onFail(response.getReturn_code(), response.getReturn_msg());
    }

    @Override
    public <T> void asyncHttpConnect(final Request request, final JsonData<T> jsonData,
                                     final HttpCallback<T> callback) {

        Response response = internalConnect(request);

        if (callback != null) {
            if (response.isSuccess()) {
                // Kind 0 makes CallbackDispatchTask call notifyParsedSuccess, so jsonData parses
                // the data on whichever thread runs the posted task, not here.
                HandlerUtil.mainRun(new CallbackDispatchTask(0, callback, jsonData, response));
            } else {
                HandlerUtil.mainRun(() -> notifyParsedFailure(callback, response));
            }
        }

    }

    public static <T> void notifyParsedSuccess(final HttpCallback<T> callback,
                                               final JsonData<T> jsonData,
                                               final Response response) {
        // internalConnect only fills data for meta-protocol responses, from the envelope's data
        // field as a string.
        callback.onSuccess(jsonData.fromJson(response.getData()));
    }

    public static <T> void notifyParsedFailure(final HttpCallback<T> callback,
                                               final Response response) {
        callback.onFail(response.getReturn_code(), response.getReturn_msg());
    }

    @Override
    public OkHttpClient getHttpClient() {
        // Built on first use and then reused; it sets a connect timeout and the shared pool, but
        // no read timeout of its own, unlike okHttpClient.
        if (downLoadOkhttpClient != null) {
            return downLoadOkhttpClient;
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10, TimeUnit.SECONDS)
                .connectionPool(mConnectionPool);
        downLoadOkhttpClient = builder.build();
        return downLoadOkhttpClient;
    }

    @Override
    public HttpURLConnection openUrl(String urlStr, String method, int requestTimeOutMs,
                                     int readTimeOutMs) {
        return HttpClientImpl.getInstance().openUrl(urlStr, method, requestTimeOutMs, readTimeOutMs);
    }

    @Override
    public HttpURLConnection getSuccessConnection(final HttpURLConnection oriConn) {
        return HttpClientImpl.getInstance().getSuccessConnection(oriConn);
    }

    @Override
    public HttpURLConnection getSuccessConnection(final HttpURLConnection oriConn,
                                                  final int maxRedirectCnt) {
        return HttpClientImpl.getInstance().getSuccessConnection(oriConn, maxRedirectCnt);
    }

    @Override
    @Deprecated
    public void download(DownloadTask downloadTask) {
        HttpClientImpl.getInstance().download(downloadTask);
    }

    private Response internalConnect(final Request request) {
        final long startTime = traceRequest(request);
        Response response = new Response();
        // Starts pessimistic: unless a later step overwrites them, the response reports code 1000
        // with "network abnormal". code also tracks the HTTP status once one arrives, so the
        // IOException path reports 1000 only when no status was received.
        int code = 1000;
        response.setReturn_code(1000);
        response.setReturn_msg("network abnormal");
        String responseMessage = "network abnormal";

        String urlString = request.getUrl();
        // Only URLs starting with http: or https: are accepted; anything else returns code 1013 at
        // once, without a response trace.
        if (!urlString.startsWith("http:")
                && !urlString.startsWith("https:")) {
            responseFail(response, 1013, "url is not a valid HTTP or HTTPS URL");
            return response;
        }

        okhttp3.Request.Builder tempRequestBuilder = new okhttp3.Request.Builder();

        Map<String, String> headers = request.getHeaders();
        if (headers != null && !headers.isEmpty()) {
            for (String key : headers.keySet()) {
                String value = headers.get(key);
                // Headers with null values are skipped rather than passed to addHeader.
                if (value == null) {
                    continue;
                }
                tempRequestBuilder.addHeader(key, value);
            }
        }
        tempRequestBuilder.url(urlString);

        // Body encoding follows the Content-Type header. With no header map the request defaults
        // to form encoding. With a map lacking Content-Type, or holding any value other than the
        // two exact constants, no body is built; for example, "application/json" without the
        // charset suffix matches neither.
        String applicationStr;
        if (request.getHeaders() != null) {
            applicationStr = request.getHeaders().get(CONTENT_TYPE);
        } else {
            applicationStr = APPLICATION_FORM;
        }

        RequestBody tempRequestBody = null;
        if (APPLICATION_FORM.equals(applicationStr)) {
            Map<String, Object> bodyParams = request.getBodyParams();
            FormBody.Builder params = new FormBody.Builder();
            if (bodyParams != null && !bodyParams.isEmpty()) {
                for (String key : bodyParams.keySet()) {
                    // Null parameter values are dropped; others are sent through String.valueOf,
                    // so 5 becomes "5".
                    if (bodyParams.get(key) == null) {
                        continue;
                    }
                    params.add(key, String.valueOf(bodyParams.get(key)));
                }
            }
            tempRequestBody = params.build();

        } else if (APPLICATION_JSON.equals(applicationStr)) {
            MediaType JSON = MediaType.parse(APPLICATION_JSON);

            String outputText = request.getOutputParams();
            // An empty or null JSON payload leaves the body null.
            if (outputText != null && !TextUtils.isEmpty(outputText)) {
                tempRequestBody = RequestBody.create(JSON, outputText);
            }
        }

        okhttp3.Request tempRequest;
        String method = request.getMethod();
        // Only the exact string "POST" can send a POST, and only when a body was built; otherwise
        // the builder keeps its default GET. Any other method, such as "PUT", is sent as GET.
        if ("POST".equals(method)) {
            if (tempRequestBody != null) {
                tempRequestBuilder.post(tempRequestBody);
            }
            tempRequest = tempRequestBuilder.build();
        } else {
            tempRequest = tempRequestBuilder.get().build();
        }

        Call tempCall = okHttpClient.newCall(tempRequest);

        // try-with-resources closes the OkHttp response on every path, including exceptions thrown
        // while reading the body.
        try (okhttp3.Response okResponse = tempCall.execute()) {
            code = okResponse.code();
            // Only status 200 counts as success; other 2xx codes take the branch below.
            if (code == 200) {
                response.setSuccess(true);
                ResponseBody body = okResponse.body();
                // With no body, success is true but return_code stays 1000 with "network
                // abnormal".
                if (body != null) {
                    if (request.isMetaProtocol()) {
                        // responseMessage is only replaced here, so the trace logs the raw body
                        // for meta-protocol calls and "network abnormal" otherwise.
                        responseMessage = inputStream2String(body.byteStream());

                        try {
                            JSONObject jsonObject = new JSONObject(responseMessage);

                            // Missing keys fall back to optInt's 0 and optString's empty string
                            // rather than failing.
                            response.setReturn_code(jsonObject.optInt("return_code"));
                            response.setReturn_msg(jsonObject.optString("return_msg"));
                            response.setData(jsonObject.optString("data"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            BobtailLog.getInstance().d("OkHttpClientImpl","HTTP JSONException");
                            // A body that is not a JSON object marks the call failed with code 200
                            // and an empty message.
                            responseFail(response, code, "");
                        }
                    } else {
                        // Non-meta responses keep success true with return_code 200, and the body
                        // is never read.
                        BobtailLog.getInstance().d("OkHttpClientImpl","HTTP ! isMetaProtocol");
                        response.setReturn_code(code);
                        response.setReturn_msg("");
                    }

                    body.close();
                }
            } else {
                // Server errors (500 and above) trigger a domain check on the URL; 4xx and other
                // non-200 codes do not. The HTTP status becomes return_code with an empty message.
                if (code >= 500) {
                    AdSdkConfigHolder.getInstance().domainCheck(urlString);
                }

                BobtailLog.getInstance().d("OkHttpClientImpl","HTTP okResponse.code()", okResponse.code());

                response.setReturn_code(code);
                response.setReturn_msg("");
            }

            traceResponse(startTime, code, responseMessage);

            return response;
        } catch (IOException e) {
            e.printStackTrace();
            BobtailLog.getInstance().d("OkHttpClientImpl","HTTP IOException");
            // Timeouts and connection failures land here. The domain check runs for every such
            // failure, whatever the status was.
            responseFail(response, code, "");

            AdSdkConfigHolder.getInstance().domainCheck(urlString);

            traceResponse(startTime, code, responseMessage);

            return response;
        }
    }

    private void responseFail(Response response, int code, String msg) {
        response.setSuccess(false);
        response.setReturn_code(code);
        response.setReturn_msg(msg);
    }

    /**
     * Decodes with the platform default charset, which is UTF-8 on Android; the stream is read to
     * its end but not closed here.
     */
    public String inputStream2String(final InputStream in) throws IOException {
        // collect all bytes first so multi-byte characters are not split between reads
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) != -1; ) {
            out.write(b, 0, n);
        }
        return out.toString();
    }

    private long traceRequest(final Request request) {
        // startTime doubles as a request id: every request and response log line for this call
        // carries it, so lines of concurrent calls can be matched.
        final long startTime = System.currentTimeMillis();
        BobtailLog.getInstance().d("OkHttpClientImpl","HTTP " + startTime + " START", startTime);
        BobtailLog.getInstance().d("OkHttpClientImpl","HTTP " + startTime + " REQUEST URL", request.getUrl());
        BobtailLog.getInstance().d("OkHttpClientImpl","HTTP " + startTime + " REQUEST METHOD", request.getMethod());
        BobtailLog.getInstance().d("OkHttpClientImpl","HTTP " + startTime + " REQUEST HEADERS", request.getHeaders());
        BobtailLog.getInstance().d("OkHttpClientImpl","HTTP " + startTime + " REQUEST PARAMS", request.getOutputParams());
        return startTime;
    }

    private void traceResponse(final long startTime,
                               final int responseCode,
                               final String responseString) {
        BobtailLog.getInstance().d("OkHttpClientImpl","HTTP " + startTime + " RESPONSE CODE", responseCode);
        BobtailLog.getInstance().d("OkHttpClientImpl","HTTP " + startTime + " RESPONSE MESSAGE", responseString);
        final long endTime = System.currentTimeMillis();
        BobtailLog.getInstance().d("OkHttpClientImpl","HTTP " + startTime + " END", endTime);
        // For example, start 1000 and end 1250 log "cost 250ms"; the span covers building,
        // executing and reading the response.
        BobtailLog.getInstance().d("OkHttpClientImpl","HTTP " + startTime + " TIME", String.format(Locale.ENGLISH, "cost %dms", endTime - startTime));
    }
}
