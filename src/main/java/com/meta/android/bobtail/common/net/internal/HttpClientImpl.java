/*
 * Sends HTTP requests and downloads files over HttpURLConnection, then posts the outcome to
 * callbacks on the main thread. internalConnect drives a request through openUrl, writes headers
 * and an optional POST body, and turns the status line and body into a Response. download follows
 * at most one chain of 301/302 redirects through redirectConnect and then streams the body to disk
 * in internalDownload. The shared static main-looper handler is the only route by which callbacks
 * run, and each callback is routed through a public notify method to a private deliver method.
 * Blocking network work happens on whichever thread calls in, so syncHttpConnect refuses the main
 * thread.
 */
package com.meta.android.bobtail.common.net.internal;

import android.os.Handler;
import android.os.Looper;


import com.meta.android.bobtail.common.download.DownloadCallback;
import com.meta.android.bobtail.common.download.DownloadTask;
import com.meta.android.bobtail.common.net.HttpCallback;
import com.meta.android.bobtail.common.net.HttpClient;
import com.meta.android.bobtail.common.net.Request;
import com.meta.android.bobtail.common.net.Response;
import com.meta.android.bobtail.util.BobtailLog;
import com.meta.android.bobtail.util.FileUtil;
import com.meta.android.bobtail.util.NetworkUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;


/** @noinspection CallToPrintStackTrace*/
public final class HttpClientImpl implements HttpClient {
    private static final String TAG = "HttpClientImpl";
    private static final String REDIRECT_HEADER = "Location";
    private static final String UTF_8 = "UTF-8";
    /**
     * Allowed repeats for non-200, non-redirect codes in getSuccessConnection. A call with 3
     * recurses with 2, 1 and 0, then gives up at -1.
     */
    private static final int DEFAULT_RETRY = 3;
    private static final int DEFAULT_BUFFER = 10 * 1024;
    /**
     * Depth budget for redirectConnect, counted down once per hop. Starting at 10 lets new
     * connections be opened for budgets 10 through 0, so up to eleven Location hops are followed
     * before the chain returns null.
     */
    private static final int REDIRECT_MAX = 10;
    private static final int DEFAULT_NOTICE_INTERVALS = 1000; // 默认1秒通知一次

    /**
     * Created once at class load and bound to the main looper, so every posted callback runs on
     * the UI thread, whatever thread performed the request.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and the JVM's
     * class initialisation makes that creation happen once even under concurrent first calls.
     */
    public static class SingletonHolder {
        private static final HttpClientImpl INSTANCE = new HttpClientImpl();

        private SingletonHolder() {}
    }

    public static HttpClientImpl getInstance() {
        return  SingletonHolder.INSTANCE;
    }

    private HttpClientImpl() {

    }

    /**
     * Immutable outcome of internalDownload. A failure always carries a null file and size 0, so
     * readers must check isSuccess before using getFile.
     */
    public static class DownloadResult {
        private final boolean success;
        private final File file;
        private final long fileSize;

        public DownloadResult(boolean success, File file, long fileSize) {
            this.success = success;
            this.file = file;
            this.fileSize = fileSize;
        }

        /**
         * Static accessors take the result as an argument instead of being instance getters;
         * passing null throws NullPointerException.
         */
        public static File getFile(DownloadResult downloadResult) {
            return downloadResult.file;
        }

        public static long getFileSize(DownloadResult downloadResult) {
            return downloadResult.fileSize;
        }

        public static boolean isSuccess(DownloadResult downloadResult) {
            return downloadResult.success;
        }

        @Override
        public String toString() {
            return "DownloadResult{" +
                    "success=" + success +
                    ", file=" + file +
                    ", fileSize=" + fileSize +
                    '}';
        }
    }

    /**
     * Builds an unconnected connection and sets no headers beyond Accept-Encoding, so callers can
     * still add request properties before connect. Any IOException, including a
     * MalformedURLException from a null, relative or garbled url, is printed and turned into null.
     */
    @Override
    public HttpURLConnection openUrl(String url, String method, int connectTimeout, int readTimeout) {
        try {
            BobtailLog.getInstance().d(TAG, "openUrl", url);
            HttpURLConnection coon = (HttpURLConnection) new URL(url).openConnection();
            // Asks the server for an uncompressed body, so the byte count read in internalDownload
            // and the Content-Length used as fileSize describe the same bytes.
            coon.setRequestProperty("Accept-Encoding", "identity");
            coon.setRequestMethod(method);
            coon.setConnectTimeout(connectTimeout);
            coon.setReadTimeout(readTimeout);
            return coon;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Same check as the two-argument overload, with the default budget of 3 repeats.
     */
    @Override
    public HttpURLConnection getSuccessConnection(HttpURLConnection connection) {
        return getSuccessConnection(connection, DEFAULT_RETRY);
    }

    /**
     * Connects the given connection and returns it as-is when the status is 200. On 301/302 it
     * hands over to redirectConnect with the full redirect budget. Any other status recurses with
     * retry reduced by one. A null result always means the connection passed in has been
     * disconnected, or was null.
     */
    @Override
    public HttpURLConnection getSuccessConnection(HttpURLConnection connection, int retry) {
        // Budget exhausted: the connection is released here because the caller receives null and
        // can no longer reach it.
        if (retry < 0) {
            if (connection != null) {
                connection.disconnect();
            }
            return null;
        }

        if (connection != null) {
            try {
                connection.connect();
                int code = connection.getResponseCode();
                BobtailLog.getInstance().d("HttpClientImpl", "getSuccessConnection", connection.getURL().toString(), code);
                // Only exactly 200 counts as success. Other 2xx codes such as 204 fall into the
                // repeat branch.
                if (code == 200) {
                    return connection;
                } else if (code == 301 || code == 302) {
                    return redirectConnect(connection, REDIRECT_MAX);
                } else {
                    retry = retry - 1;
                    return getSuccessConnection(connection, retry);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Reached on IOException or a null connection. Disconnecting releases the socket before
        // null is returned.
        if (connection != null) {
            connection.disconnect();
        }
        return null;
    }

    /**
     * Follows one Location hop and recurses for further 301/302 replies. The previous connection
     * is always disconnected before the next is opened, so at most one connection from the chain
     * is live. A returned connection is connected with status 200 and belongs to the caller.
     */
    private HttpURLConnection redirectConnect(HttpURLConnection connection, int retry) {
        if (retry < 0) {
            if (connection != null) {
                connection.disconnect();
            }
            return null;
        }

        int code = 0;
        // Location, method and both timeouts are read before disconnect below, because the new hop
        // is opened with the same method and timeouts and the old connection is no longer used
        // once released.
        String redirectUrl = connection.getHeaderField(REDIRECT_HEADER);
        BobtailLog.getInstance().d(TAG, "HTTP DOWNLOAD LOCATION", redirectUrl, retry);
        String method = connection.getRequestMethod();
        int connectTimeout = connection.getConnectTimeout();
        int readTimeout = connection.getReadTimeout();

        connection.disconnect();

        HttpURLConnection newConnection = null;
        try {
            newConnection = openUrl(redirectUrl, method, connectTimeout, readTimeout);
            // openUrl already swallowed the error, for example a missing or relative Location that
            // new URL rejects. The old connection is closed, so nothing is left to release.
            if (newConnection == null) {
                return null;
            }

            newConnection.connect();
            code = newConnection.getResponseCode();
            BobtailLog.getInstance().d(TAG, "HTTP DOWNLOAD LOCATION CODE", newConnection.getURL().toString(), code);

            if (code == 200) {
                return newConnection;
            } else if (code == 301 || code == 302) { //继续重定向
                return redirectConnect(newConnection, retry - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any status other than 200/301/302, or an exception, ends the chain. The connection for
        // this hop is released here, and the caller sees null.
        if (newConnection != null) {
            newConnection.disconnect();
        }

        return null;
    }

    /**
     * Runs the request on the calling thread and returns the raw body as one string, without
     * checking the status code. It returns a fixed text when no connection could be opened, and ""
     * on any exception. Streams and the connection are always closed in finally.
     */
    public String requesRealUrl(Request request) {
        HttpURLConnection connection = null;
        OutputStream outputStream = null;
        BufferedReader in = null;
        try {
            connection = openUrl(request.getUrl(), request.getMethod(), request.getConnectTimeout(), request.getReadTimeout());
            if (connection == null) {
                return "connection为空";
            }

            String output = null;
            Map<String,String> headers = request.getHeaders();
            if (headers != null && headers.size() > 0) {
                for (Map.Entry<String,String> entry : headers.entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            // A body is sent only for POST with non-null params. Every other method explicitly
            // disables output, so a non-POST request never writes a body even when getOutputParams
            // is set.
            boolean needOutput = false;
            if ("POST".equals(request.getMethod())) {
                output = request.getOutputParams();
                if (output != null) {
                    needOutput = true;
                    connection.setDoOutput(true);
                }
            } else {
                connection.setDoOutput(false);
            }

            connection.setDoInput(true);
            connection.connect();

            if (needOutput) {
                outputStream = connection.getOutputStream();
                // getBytes with no argument encodes with the platform default charset, while the
                // response is decoded as UTF-8.
                outputStream.write(output.getBytes());
                outputStream.flush();
            }

            StringBuilder sb = new StringBuilder();
            in = new BufferedReader(new InputStreamReader(connection.getInputStream(), UTF_8));
            // readLine strips line terminators, so a multi-line body comes back with its lines
            // joined and no separators.
            while (true) {
                String line = in.readLine();
                if (line == null) {
                    break;
                }

                sb.append(line);
            }

            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (connection != null) {
                connection.disconnect();
            }
        }

        return "";
    }

    /**
     * internalConnect runs on the calling thread and blocks it. Only the callback is moved to the
     * main thread. A null callback still performs the request and simply drops the result.
     */
    @Override
    public void asyncHttpConnect(Request request, HttpCallback<Response> callback) {
        Response response = internalConnect(request);
        if (callback != null) {
            if (response.isSuccess()) {
                handler.post(() -> notifySuccess(callback, response));
            } else {
                handler.post(() -> notifyFailure(callback, response));
            }
        }
    }

    /**
     * Success is posted as a MultiTargetTask carrying jsonData, so the JSON conversion happens
     * inside that posted task rather than on this thread. Failure is posted as a
     * ResponseCallbackTask carrying the raw response.
     */
    @Override
    public <T> void asyncHttpConnect(Request request, JsonData<T> jsonData, HttpCallback<T> callback) {
        Response response = internalConnect(request);
        if (callback != null) {
            if (response.isSuccess()) {
                handler.post(new MultiTargetTask(0, callback, jsonData, response));
            } else {
                handler.post(new ResponseCallbackTask(callback, response, 0));
            }
        }
    }

    /**
     * Blocking variant. It returns null, without touching the network, when called on the main
     * looper's thread, so callers must tell that null apart from a failed Response.
     */
    @Override
    public Response syncHttpConnect(Request request) {
        Looper curLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        //判断是否在子线程中
        if (curLooper == mainLooper) {
            return null;
        } else {
            return internalConnect(request);
        }

    }

    /**
     * The start time in milliseconds doubles as the request id that tags every log line of this
     * request. traceResponse subtracts it from the end time to get the duration.
     */
    private long traceRequest(Request request) {
        long reqId = System.currentTimeMillis();
        BobtailLog.getInstance().d(TAG, "HTTP " + reqId + " START", reqId);
        BobtailLog.getInstance().d(TAG, "HTTP " + reqId + " REQUEST URL", request.getUrl());
        BobtailLog.getInstance().d(TAG, "HTTP " + reqId + " REQUEST METHOD", request.getMethod());
        BobtailLog.getInstance().d(TAG, "HTTP " + reqId + " REQUEST HEADERS", request.getHeaders());
        BobtailLog.getInstance().d(TAG, "HTTP " + reqId + " REQUEST PARAMS", request.getOutputParams());
        return reqId;
    }

    /**
     * The cost is end minus reqId. For example, a start at 1000 and an end at 1250 logs "cost
     * 250ms".
     */
    private void traceResponse(long reqId, int code, String response, Response res) {
        BobtailLog.getInstance().d(TAG, "HTTP " + reqId + " RESPONSE CODE", code);
        BobtailLog.getInstance().d(TAG, "HTTP " + reqId + " RESPONSE MESSAGE", response);
        BobtailLog.getInstance().d(TAG, "HTTP " + reqId + " RESPONSE RETURN", res);
        long end = System.currentTimeMillis();
        BobtailLog.getInstance().d(TAG, "HTTP " + reqId + " END", end);
        BobtailLog.getInstance().d(TAG, "HTTP " + reqId + " TIME", String.format(Locale.ENGLISH, "cost %dms", end - reqId));
    }

    /**
     * Performs one request with no redirect following or repeats and always returns a non-null
     * Response. It starts from the failure default of code 1000 and "network abnormal", and
     * success is set only after a 200 status. With the meta protocol, the code and message come
     * from the JSON body. Otherwise the HTTP status becomes the return code. Streams and the
     * connection are closed in finally, and traceResponse then logs the final state.
     */
    private Response internalConnect(Request request) {
        Response response = new Response();
        // These defaults are what a caller sees when no connection can be opened or an exception
        // occurs before any later setter runs, for example a failure inside connect.
        response.setReturn_code(1000);
        response.setReturn_msg("network abnormal");
        HttpURLConnection urlConnection = null;
        OutputStream os = null;
        BufferedReader reader = null;
        int code = 1000;
        String message = "network abnormal";

        // Logged before openUrl so that even a request that fails to open has START, URL and
        // params in the log.
        long reqId = traceRequest(request);
        try {
            urlConnection = openUrl(request.getUrl(), request.getMethod(), request.getConnectTimeout(), request.getReadTimeout());

            if (urlConnection == null) {
                return response;
            }

            String outputString = null;

            Map<String,String> headers = request.getHeaders();
            if (headers != null && headers.size() > 0) {
                for (Map.Entry<String,String> entry : headers.entrySet()) {
                    urlConnection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            boolean needOutput = false;
            // Same body rule as requesRealUrl: only a POST with non-null params sets doOutput and
            // writes a body.
            if ("POST".equals(request.getMethod())) {
                outputString = request.getOutputParams();

                if (outputString != null) {
                    needOutput = true;
                    urlConnection.setDoOutput(true);
                }
            } else {
                urlConnection.setDoOutput(false);
            }

            urlConnection.setDoInput(true);
            urlConnection.connect();

            if (needOutput) {
                os = urlConnection.getOutputStream();
                os.write(outputString.getBytes());
                os.flush();
            }

            // getResponseCode blocks until the status line arrives. An IOException here jumps to
            // the catch, leaving the default code 1000 in the Response.
            code = urlConnection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                // Set before the body is read or parsed. If reading or JSON parsing throws
                // afterwards, a catch block resets it to false, while return_code may still hold
                // the 1000 default.
                response.setSuccess(true);
                StringBuilder sb = new StringBuilder();
                reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(),
                        UTF_8));

                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }

                    sb.append(line);
                }

                message = sb.toString();

                // The body must be a JSON object. return_code and return_msg are read with opt
                // getters, so a missing key gives 0 or "", and data is kept as its string form for
                // JsonData to convert later.
                if (request.isMetaProtocol()) {
                    JSONObject jsonObject = new JSONObject(message);
                    response.setReturn_code(jsonObject.optInt("return_code"));
                    response.setReturn_msg(jsonObject.optString("return_msg"));
                    response.setData(jsonObject.optString("data"));
                } else {
                    // Plain protocol: the return code is the HTTP status itself, so a 200 response
                    // carries return_code 200 and an empty message.
                    response.setReturn_code(code);
                    response.setReturn_msg("");
                }
            } else {
                StringBuilder errSb = new StringBuilder();
                // getErrorStream returns null when the server sent no error body; the error body
                // is then left empty.
                InputStream errorStream = urlConnection.getErrorStream();
                if (errorStream != null) {
                    reader = new BufferedReader(new InputStreamReader(errorStream, UTF_8));
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                            break;
                        }

                        errSb.append(line);
                    }
                }

                message = errSb.toString();
                // A server body only replaces the message for codes above 999. A 404, for example,
                // ends with return_code 404 and return_msg still "network abnormal", while the
                // error body is only logged.
                if (code > 999) {
                    response.setReturn_msg(message);
                }

                // Non-200 statuses never set success, so it stays at its initial value.
                // asyncHttpConnect then routes these responses to the failure callback, assuming
                // Response starts unsuccessful.
                response.setReturn_code(code);
            }


        } catch (IOException e) {
            e.printStackTrace();
            // Every catch forces success false, which also undoes an earlier setSuccess(true) for
            // a 200 reply whose body failed to read or parse.
            response.setSuccess(false);
        } catch (JSONException e) {
            e.printStackTrace();
            response.setSuccess(false);
        } catch (Exception e) {
            e.printStackTrace();
            response.setSuccess(false);
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        // Runs after finally, so the log shows the final code, message and Response, including the
        // error cases that fell through the catches.
        traceResponse(reqId, code, message, response);

        return response;
    }

    /**
     * Blocking download on the calling thread that updates the task status and posts callbacks to
     * the main thread. It checks the network first, then the first status: 200 streams directly,
     * 301/302 streams from the end of the redirect chain, and anything else fails. Every failure
     * branch sets STATUS_DOWNLOAD_ERROR before posting its notify call.
     */
    @Override
    @Deprecated
    public void download(DownloadTask task) {
        final DownloadCallback callback = task.getDownloadCallback();

        // No network means no connection is attempted. The unreachable callback reports code 1000,
        // like every other download failure path.
        if (!NetworkUtil.isNetworkAvailable()) {
            task.updateStatus(DownloadTask.STATUS_DOWNLOAD_ERROR);
            if(callback != null) {
                handler.post(() -> notifyDownloadUnreachable(callback));
            }
            return;
        }

        Request request = task.getRequest();
        HttpURLConnection conn = null;

        BobtailLog.getInstance().d(TAG, "HTTP DOWNLOAD URL", request.getUrl());

        try {
            conn = openUrl(request.getUrl(), request.getMethod(), request.getConnectTimeout(), request.getReadTimeout());
            if (conn == null) {
                task.updateStatus(DownloadTask.STATUS_DOWNLOAD_ERROR);
                if (callback != null) {
                    handler.post(() -> notifyDownloadReject(callback));
                }
                return;
            }

            conn.connect();
            // STATUS_DOWNLOADING and onDownloadStart are set after connect but before the status
            // is known, so a later 404 still produces a start callback followed by a failure.
            task.updateStatus(DownloadTask.STATUS_DOWNLOADING);

            if (callback != null) {
                handler.post(callback::onDownloadStart);
            }

            int code = conn.getResponseCode();
            BobtailLog.getInstance().d(TAG, "HTTP DOWNLOAD CODE", conn.getURL().toString(), code);

            if (code == 200) {
                DownloadResult downloadResult = internalDownload(conn, task.getLocalPath(), callback);
                BobtailLog.getInstance().d(TAG, "HTTP DOWNLOAD RESULT", conn.getURL().toString(), downloadResult, DownloadResult.getFile(downloadResult) != null && DownloadResult.getFile(downloadResult).exists(), DownloadResult.getFile(downloadResult) != null ? DownloadResult.getFile(downloadResult).length() : 0);
                if (DownloadResult.isSuccess(downloadResult)) {
                    task.updateStatus(DownloadTask.STATUS_DOWNLOAD_FINISH);
                    if (callback != null) {
                        handler.post(() -> {
                            // A final progress of fileSize - 1 out of fileSize is posted just
                            // before success. If the server sent no Content-Length,
                            // getContentLength gives -1, so this reports -2 out of -1.
                            callback.onDownloadProgress(DownloadResult.getFileSize(downloadResult) - 1, DownloadResult.getFileSize(downloadResult));
                            callback.onDownloadSuccess(DownloadResult.getFile(downloadResult));
                        });
                    }
                } else {
                    task.updateStatus(DownloadTask.STATUS_DOWNLOAD_ERROR);
                    if (callback != null) {
                        handler.post(() -> notifyDownloadBroken(callback));
                    }
                }

            } else if (code == 301 || code == 302) { //重定向
                // Reassigning conn matters. redirectConnect has already disconnected the original
                // connection, and the finally block must now release the redirected one.
                conn = redirectConnect(conn, REDIRECT_MAX);
                if (conn != null) {
                    DownloadResult downloadResult = internalDownload(conn, task.getLocalPath(), callback);
                    BobtailLog.getInstance().d(TAG, "HTTP DOWNLOAD RESULT", conn.getURL().toString(), downloadResult, DownloadResult.getFile(downloadResult) != null && DownloadResult.getFile(downloadResult).exists(), DownloadResult.getFile(downloadResult) != null ? DownloadResult.getFile(downloadResult).length() : 0);
                    if (DownloadResult.isSuccess(downloadResult)) {
                        task.updateStatus(DownloadTask.STATUS_DOWNLOAD_FINISH);
                        if (callback != null) {
                            handler.post(() -> {
                                callback.onDownloadProgress(DownloadResult.getFileSize(downloadResult) - 1, DownloadResult.getFileSize(downloadResult));
                                callback.onDownloadSuccess(DownloadResult.getFile(downloadResult));
                            });
                        }
                    } else {
                        task.updateStatus(DownloadTask.STATUS_DOWNLOAD_ERROR);
                        if (callback != null) {
                            handler.post(() -> notifyDownloadAbort(callback));
                        }
                    }
                } else {
                    // A null chain result covers a Location hop that failed to open, a
                    // non-200/301/302 status on a hop, or running out of the eleven-hop budget.
                    task.updateStatus(DownloadTask.STATUS_DOWNLOAD_ERROR);
                    if (callback != null) {
                        handler.post(() -> notifyDownloadStopped(callback));
                    }
                }

            } else {
                // Any first status other than 200, 301 or 302, including other 3xx codes such as
                // 307, ends the download as a failure.
                task.updateStatus(DownloadTask.STATUS_DOWNLOAD_ERROR);
                if (callback != null) {
                    handler.post(() -> notifyDownloadDeined(callback));
                }
            }

        } catch (Exception e) {
            // Catches failures from connect, getResponseCode and redirects. internalDownload
            // handles its own errors and returns an unsuccessful result instead of throwing.
            e.printStackTrace();
            BobtailLog.getInstance().d(TAG, "HTTP DOWNLOAD ERROR", e);
            task.updateStatus(DownloadTask.STATUS_DOWNLOAD_ERROR);
            if (callback != null) {
                handler.post(() -> notifyDownloadAbnormal(callback));
            }
        } finally {
            // Releases whichever connection conn points to last: the original one, or the
            // redirected one after a 301/302.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Streams the whole body into the file at path, overwriting any existing content, and reports
     * progress at most once per DEFAULT_NOTICE_INTERVALS. It returns success with the file and the
     * declared content length, or, on any exception, failure with a null file and size 0. Both
     * streams are closed in finally. The connection is left open for the caller to disconnect.
     */
    private DownloadResult internalDownload(HttpURLConnection conn, String path, final DownloadCallback callback) {
        InputStream inputStream = null;
        FileOutputStream fos = null;
        try {
            inputStream = conn.getInputStream();
            // The declared Content-Length, not the byte count read, is what progress and the
            // result report as the total. It is -1 when the header is absent.
            long fileSize = conn.getContentLength();
            File file = FileUtil.getFile(path);

            // The FileOutputStream constructor truncates an existing file, so a download always
            // starts from an empty file.
            fos = new FileOutputStream(file);
            byte[] bytes = new byte[DEFAULT_BUFFER];
            int len = 0;
            long currentSize = 0L;

            long time = System.currentTimeMillis();

            while ((len = inputStream.read(bytes)) != -1) {
                fos.write(bytes, 0, len);
                currentSize += len;

                // 控制间隔为1s
                if (System.currentTimeMillis() - time >= DEFAULT_NOTICE_INTERVALS) {
                    // The window restarts from each post. If chunks arrive every 300 ms, progress
                    // is posted at about 1200 ms and 2400 ms, and a download finishing within the
                    // first second posts no interval progress at all.
                    time = System.currentTimeMillis();
                    if (callback != null) {
                        handler.post(new DownloadProgressTask(callback, currentSize, fileSize));
                    }
                }
            }

            // currentSize is used only for progress. Success is declared whenever the stream ends
            // with -1, without comparing the bytes read to fileSize.
            return new DownloadResult(true, file, fileSize);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Reached only after an exception. If the failure came after the FileOutputStream was
        // opened, the file may already hold partial data.
        return new DownloadResult(false, null, 0);
    }

    //默认不实现
    @Override
    public OkHttpClient getHttpClient() {
        // Callers receive null and must not assume an OkHttpClient is available from this
        // implementation.
        return null;
    }

    /**
     * Public entry points, each delegating to one private deliver method. They run on whatever
     * thread calls them, so download posts them through the main-looper handler.
     */
    public static void notifyDownloadReject(DownloadCallback callback) {
        deliverDownloadRejected(callback);
    }

    public static void notifyDownloadProgress(DownloadCallback callback, long currentSize, long fileSize) {
        deliverDownloadProgress(callback, currentSize, fileSize);
    }

    public static void notifyDownloadStopped(DownloadCallback callback) {
        deliverDownloadStopped(callback);
    }

    public static void notifyDownloadDeined(DownloadCallback callback) {
        deliverDownloadDenied(callback);
    }

    public static void notifyDownloadAbnormal(DownloadCallback callback) {
        deliverDownloadAbnormal(callback);
    }

    public static void notifyDownloadAbort(DownloadCallback callback) {
        deliverDownloadAbort(callback);
    }

    public static void notifyDownloadBroken(DownloadCallback callback) {
        deliverDownloadBroken(callback);
    }

    public static void notifyDownloadUnreachable(DownloadCallback callback) {
        deliverDownloadUnreachable(callback);
    }

    /**
     * 主线程刷新ui
     *
     * @param callback     已转化的回调
     * @param jsonData     将接口的json转化成业务的json
     * @param httpResponse 网络请求的response
     */
    public static <T> void notifyJsonSuccess(final HttpCallback<T> callback, final JsonData<T> jsonData, final Response httpResponse) {
        deliverJsonSuccess(callback, jsonData, httpResponse);
    }

    public static void notifySuccess(final HttpCallback<Response> callback, final Response httpResponse) {
        deliverSuccess(callback, httpResponse);
    }

    /**
     * 主线程刷新ui
     *
     * @param callback     已转化的回调
     * @param httpResponse 网络请求的response
     */
    public static void notifyFailResponse(final HttpCallback<Response> callback, final Response httpResponse) {
        deliverFailResponse(callback, httpResponse);
    }

    /**
     * 主线程将请求失败的信息回调至callback
     *
     * @param callback 已转化回调至业务线程的callback
     * @param httpResponse   网络请求的response
     */
    public static void notifyFailure(final HttpCallback<Response> callback, final Response httpResponse) {
        deliverFailure(callback, httpResponse);
    }

    /**
     * 主线程刷新ui
     *
     * @param callback 已转化的回调
     * @param response 网络请求的response
     */
    private static void deliverSuccess(final HttpCallback<Response> callback, final Response response) {
        // Called without a null check. notifySuccess relies on asyncHttpConnect having already
        // checked the callback.
        callback.onSuccess(response);
    }

    /**
     * 主线程将请求失败的信息回调至callback
     *
     * @param callback 已转化回调至业务线程的callback
     * @param response   网络请求的response
     */
    private static void deliverFailure(final HttpCallback<Response> callback, final Response response) {
        // Passes return_code and return_msg straight through. For a plain non-meta 404, that means
        // 404 with the default "network abnormal" text.
        callback.onFail(response.getReturn_code(), response.getReturn_msg());
    }

    /**
     * 主线程刷新ui
     *
     * @param callback     已转化的回调
     * @param jsonData     将接口的json转化成业务的json
     * @param httpResponse 网络请求的response
     */
    private static <T> void deliverJsonSuccess(HttpCallback<T> callback, JsonData<T> jsonData, Response httpResponse) {
        //二次转化后主线程刷新
        callback.onSuccess(jsonData.fromJson(httpResponse.getData()));
    }

    /**
     * 主线程刷新ui
     *
     * @param callback 已转化的回调
     * @param response 网络请求的response
     */
    private static void deliverFailResponse(final HttpCallback<Response> callback, final Response response) {
        callback.onFail(response.getReturn_code(), response.getReturn_msg());
    }

    /**
     * Every deliverDownload failure variant reports the same code 1000 and message, so the
     * callback cannot tell the failure paths apart. Only the log lines in download distinguish
     * them.
     */
    private static void deliverDownloadUnreachable(final DownloadCallback callback) {
        callback.onDownloadFailed(1000, "network abnormal");
    }

    private static void deliverDownloadAbnormal(final DownloadCallback callback) {
        callback.onDownloadFailed(1000, "network abnormal");
    }

    private static void deliverDownloadDenied(final DownloadCallback callback) {
        callback.onDownloadFailed(1000, "network abnormal");
    }

    private static void deliverDownloadRejected(final DownloadCallback callback) {
        callback.onDownloadFailed(1000, "network abnormal");
    }

    private static void deliverDownloadStopped(final DownloadCallback callback) {
        callback.onDownloadFailed(1000, "network abnormal");
    }

    private static void deliverDownloadBroken(final DownloadCallback callback) {
        callback.onDownloadFailed(1000, "network abnormal");
    }

    private static void deliverDownloadAbort(final DownloadCallback callback) {
        callback.onDownloadFailed(1000, "network abnormal");
    }

    /**
     * Forwards the values unchanged. With no Content-Length, fileSize arrives as -1.
     */
    private static void deliverDownloadProgress(final DownloadCallback callback, long currentSize, long fileSize) {
        callback.onDownloadProgress(currentSize, fileSize);
    }
}
