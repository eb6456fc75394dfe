/*
 * Wraps a native P2P service behind static start, stop and URL-rewriting calls. Callers set the
 * token, ports, timeouts and header lists. start2 snapshots them into a JSON config and starts the
 * native side on a new thread, which then registers a network receiver and schedules
 * ProxyCheckTask. That task keeps probing the local data port and sets proxyReady. buildProxyUrl
 * reads proxyReady to decide between a local proxy URL and the unchanged original.
 */
package app.proxy;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import titan.sdk.android.TitanSDK;

public final class TitanSdkCore {
    /**
     * Must be non-zero before start2, which otherwise returns without starting.
     */
    public static int token;
    public static int listenPort;
    public static int pauseTimeout;
    public static int sleepTimeout;
    /**
     * Passed to TitanSDK.loadLibrary on the start thread; whether the file exists is only logged,
     * not required.
     */
    public static String dynLibPath;
    public static final ArrayList<String> requestBypassKeys;
    public static final ArrayList<String> responseBypassKeys;
    public static final ArrayList<String> requestHeaderLines;
    public static final ArrayList<String> responseHeaderLines;

    /**
     * Set from the moment start2 accepts a context until stop. It serves as the started flag, and
     * the start thread compares against it to detect a stop or restart in between.
     */
    public static Context appContext;
    public static Timer timer;
    /**
     * Gate read by buildProxyUrl; only the check task sets it true.
     */
    public static boolean proxyReady;
    /**
     * Remaining 1-second retries while the data port is not yet available; the start thread sets
     * it to 10.
     */
    public static int checkTries;

    static {
        dynLibPath = "";
        requestBypassKeys = new ArrayList<>();
        responseBypassKeys = new ArrayList<>();
        requestHeaderLines = new ArrayList<>();
        responseHeaderLines = new ArrayList<>();
        proxyReady = false;
        checkTries = 0;
    }

    // what: 2 = request, 3 = response, 4 = both
    public static void addHttpHeaderLine(int what, String line) {
        // Null or empty lines are rejected. A what value other than 2, 3 or 4 is silently ignored,
        // and a line already in a list is not added twice.
        if (line != null && !"".equals(line)) {
            if (what == 2 || what == 4) {
                if (requestHeaderLines.contains(line)) {
                    Log.d("TitanSDKCore", String.format("addHttpHeaderLine: duplicated request line(%s)", line));
                } else {
                    requestHeaderLines.add(line);
                }
            }
            if (what == 3 || what == 4) {
                if (responseHeaderLines.contains(line)) {
                    Log.d("TitanSDKCore", String.format("addHttpHeaderLine: duplicated response line(%s)", line));
                } else {
                    responseHeaderLines.add(line);
                }
            }
        } else {
            Log.d("TitanSDKCore", "addHttpHeaderLine: invalid line(nil)");
        }
    }

    /**
     * Returns originUrl unchanged when the service is not started, the data port is not positive,
     * the proxy check has not passed, the type is unknown, or anything throws (a null tp
     * included). Otherwise originUrl is Base64-encoded (URL-safe, unpadded, unwrapped) into a url
     * query parameter on the local port.
     */
    public static synchronized String buildProxyUrl(String cdnToken, String originUrl, String tp, String opt) {
        if (appContext == null) {
            // not start.
            return originUrl;
        }
        if (null == originUrl) {
            // invalid url param.
            return originUrl;
        }

        try {
            String proxyUrl;
            do {
                int dataport = TitanSDK.nativeGetPort();
                if (dataport <= 0) {
                    // service not ready.
                    Log.e("TitanSDKCore", String.format("p2p disabled<2>: dataport=%d", dataport));
                    proxyUrl = originUrl;
                    break;
                }
                if (!proxyReady) {
                    // proxy check did not pass.
                    Log.e("TitanSDKCore", "p2p disabled<3>: proxy found");
                    proxyUrl = originUrl;
                    break;
                }

                // When opt is given, it becomes a trailing &option= parameter, encoded the same
                // way as the URL; getBytes uses the default charset.
                String options = null == opt ? "" : "&option=" + Base64.encodeToString(opt.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                if (tp.equals("vod") || tp.equals("dl")) {
                    proxyUrl = String.format("http://127.0.0.1:%d/titan_pcdn_service/%s?type=%s&url=%s",
                            dataport, cdnToken, tp, Base64.encodeToString(originUrl.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
                } else if (tp.equals("m3u8")) {
                    String urlPath = Uri.parse(originUrl).getPath();
                    if (urlPath == null || !urlPath.startsWith("/")) {
                        Log.e("TitanSDKCore", String.format("p2p disabled<1>: invalid originUrl=%s, urlPath=%s", originUrl, urlPath));
                        proxyUrl = originUrl;
                        break;
                    }
                    proxyUrl = String.format("http://127.0.0.1:%d%s?type=m3u8&url=%s", dataport,
                            urlPath, Base64.encodeToString(originUrl.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
                } else {
                    // invalid tp
                    Log.e("TitanSDKCore", "p2p disabled<5>: invalid protocol=" + tp);
                    proxyUrl = originUrl;
                    break;
                }
                proxyUrl += options;
                Log.d("TitanSDKCore", String.format("p2p url: %s -> %s", originUrl, proxyUrl));
                return proxyUrl;
            } while (false);
        } catch (Throwable t) {
            Log.e("TitanSDKCore", "p2p disabled<0>: ", t);
            return originUrl;
        }
        return originUrl;
    }

    /**
     * appContext is set before the work thread exists, so a second call returns early even while
     * the native start is still running.
     */
    public static synchronized void start2(Context ctx) {
        Log.d("TitanSDKCore", String.format("start: enter. version=%s", "1.10.17"));
        if (appContext != null) {
            Log.d("TitanSDKCore", "start: leave, service started.");
            return;
        }
        if (ctx == null) {
            Log.d("TitanSDKCore", "start: invalid ctx(nil)");
            return;
        }
        if (token == 0) {
            Log.d("TitanSDKCore", String.format("start: invalid token(%#x)", token));
            return;
        }
        appContext = ctx;
        final Context context = ctx;
        // The lists are put in by reference but serialized at once into configText, so keys or
        // header lines added later do not reach the native side.
        final Map<String, Object> config = new HashMap<>();
        config.put("token", token);
        config.put("listen_port", listenPort);
        config.put("pause_timeout", pauseTimeout);
        config.put("sleep_timeout", sleepTimeout);
        config.put("http_request_header_bypass_keys", requestBypassKeys);
        config.put("http_response_header_bypass_keys", responseBypassKeys);
        config.put("http_request_header_lines", requestHeaderLines);
        config.put("http_response_header_lines", responseHeaderLines);

        final String configText = new JSONObject(config).toString();
        new Thread() {
            @Override
            public void run() {
                try {
                    Log.d("TitanSDKCore",
                            String.format("start-async: abis=[%s, %s], os=%d, app=%d",
                                    Build.CPU_ABI, Build.CPU_ABI2, Build.VERSION.SDK_INT, context.getApplicationInfo().targetSdkVersion));

                    String path = context.getDir("titan-sdk", Context.MODE_PRIVATE).getAbsolutePath();
                    File dynLibPathObj = new File(dynLibPath);
                    Log.d("TitanSDKCore", String.format("start-async: start. root=%s, dynLib=%s(exists=%b), config=%s", path, dynLibPath, dynLibPathObj.exists(), configText));
                    // A failure in loading or native start skips the receiver registration and the
                    // timer entirely.
                    TitanSDK.loadLibrary(context, dynLibPath);
                    TitanSDK.nativeStart(path, configText);
                    synchronized (TitanSdkCore.class) {
                        // If stop ran, or start2 was called again with another context while the
                        // native start was running, this thread leaves without scheduling checks.
                        if (appContext != context) {
                            Log.d("TitanSDKCore", "start-async: stopped before ready.");
                            return;
                        }
                        // The receiver is static and registered once; stop unregisters it and
                        // nulls it, so the next start registers it again.
                        if (TitanSDK.networkReceiver == null) {
                            TitanSDK.NetworkChangeReceiver service = new TitanSDK.NetworkChangeReceiver();
                            TitanSDK.networkReceiver = service;
                            context.registerReceiver(service, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                        }
                        timer = new Timer();
                        proxyReady = false;
                        // The first probe comes after 1 s, with up to 10 quick retries while the
                        // port is not ready. proxyReady stays false until a probe passes, so URLs
                        // are not rewritten before then.
                        checkTries = 10;
                        timer.schedule(new ProxyCheckTask(), 1000);
                    }
                    Log.d("TitanSDKCore", "start-async: ok.");
                } catch (Throwable e) {
                    Log.d("TitanSDKCore", "start-async: failed. ", e);
                }
            }
        }.start();
        Log.d("TitanSDKCore", "start: leave.");
    }

    /**
     * Nulls the timer so the check task stops rescheduling. A failure to unregister the receiver
     * is logged and the reference is still cleared. Header lists are emptied and must be filled
     * again before a restart. Clearing appContext last lets start2 run again.
     */
    public static synchronized void stop() {
        Log.d("TitanSDKCore", "stop: enter.");
        if (appContext == null) {
            return;
        }
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        try {
            TitanSDK.NetworkChangeReceiver service = TitanSDK.networkReceiver;
            if (service != null) {
                try {
                    appContext.unregisterReceiver(service);
                } catch (Throwable t) {
                    Log.e("TitanSDK", "unregisterNetworkStatusListener: failed", t);
                } finally {
                    TitanSDK.networkReceiver = null;
                }
            }
            TitanSDK.nativeStop();
        } catch (Throwable t) {
            Log.d("TitanSDKCore", "stop: failed. ", t);
        }

        requestBypassKeys.clear();
        responseBypassKeys.clear();
        requestHeaderLines.clear();
        responseHeaderLines.clear();

        appContext = null;
        Log.d("TitanSDKCore", "stop: leave.");
    }

    public static final class ProxyCheckTask extends TimerTask {
        /**
         * Reschedules itself at the end: 1 s while the port is missing and retries remain, 60 s
         * once retries run out or the probe fails, and 5 minutes after a pass. Example: port 0
         * with checkTries 3 gives a 1000 ms delay and leaves checkTries at 2.
         */
        public static void checkProxy() {
            if (null == timer) {
                Log.e("TitanSDKCore", String.format("[proxy]: check quit"));
                return;
            }
            String msgFormat;
            int dataport = 0;
            Throwable tx = null;
            try {
                // A native error is kept in tx, treated like port 0 and passed to the log call
                // below.
                dataport = TitanSDK.nativeGetPort();
            } catch (Throwable t) {
                tx = t;
            }

            int delay = 60 * 1000;
            if (dataport <= 0) {
                // service not ready.
                proxyReady = false;
                if (checkTries > 0) {
                    delay = 1000;
                    checkTries--;
                }
                msgFormat = String.format("[proxy]: sdk not ready, dataport=%d, try=%d, delay=%d", dataport, checkTries, delay);
            } else {
                // Probe the local data port on a helper thread and wait up to 500 ms for its answer.
                boolean ok = false;
                ProxyCheckResult result = new ProxyCheckResult();
                // The monitor is held while the probe thread starts, so its setResult blocks until
                // wait releases the lock and the notification cannot be lost. A probe slower than
                // 500 ms leaves result false for this round.
                synchronized (result) {
                    Log.d("p2p", String.format("checkProxySync: <1> enter!"));
                    new ProxyCheckThread(result, dataport).start();
                    try {
                        result.wait(500);
                        ok = result.result;
                        Log.d("p2p", String.format("checkProxySync: <2> wait ok, result=%b", ok));
                    } catch (InterruptedException e) {
                        Log.e("p2p", String.format("checkProxySync: <3> wait interrupted, result=%b.", ok));
                    } catch (Throwable t) {
                        Log.e("p2p", String.format("checkProxySync: <4> Throwable found! message=%s", t.getMessage()), t);
                    }
                }
                if (!ok) {
                    proxyReady = false;
                    msgFormat = String.format("[proxy]: proxy found, dataport=%d, try=%d, delay=%d", dataport, checkTries, delay);
                } else {
                    // checkTries is not reset here, so once the 10 retries are spent, later port
                    // outages use 60 s delays.
                    proxyReady = true;
                    delay = 60 * 1000 * 5;
                    msgFormat = String.format("[proxy]: check ok, dataport=%d, try=%d, delay=%d", dataport, checkTries, delay);
                }
            }
            Log.d("TitanSDKCore", msgFormat, tx);
            // Re-checked because stop may have cleared the timer during the probe; with no timer,
            // checking ends.
            if (null != timer) {
                timer.schedule(new ProxyCheckTask(), delay);
            }
        }

        @Override
        public final void run() {
            try {
                checkProxy();
            } catch (Throwable t) {
                Log.d("TitanSDKCore", "[proxy]: run failed. ", t);
            }
        }
    }
}
