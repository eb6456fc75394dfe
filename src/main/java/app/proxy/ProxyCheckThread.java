package app.proxy;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

public final class ProxyCheckThread extends Thread {
    public final int port;
    public final int connectTimeoutMs;
    public final int readTimeoutMs;
    public final ProxyCheckResult resultHolder;
    public final String expectedBody;

    public ProxyCheckThread(ProxyCheckResult resultHolder, int port) {
        this.resultHolder = resultHolder;
        this.port = port;
        // These limits apply separately to connecting and to each read, so a full probe can take
        // longer than either one.
        this.connectTimeoutMs = 500;
        this.readTimeoutMs = 500;
        this.expectedBody = "{\"ping\":\"pong\"}";
    }

    @Override
    public final void run() {
        boolean ok = false;
        InputStream in = null;
        String portUrl = String.format("http://127.0.0.1:%d/jsond/ping", port);
        BufferedReader reader = null;
        Log.d("p2p", String.format("checkProxyAsync: enter! url=%s, tmo=(%d, %d)", portUrl, connectTimeoutMs, readTimeoutMs));
        try {
            URL url = new URL(portUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(connectTimeoutMs);
            connection.setReadTimeout(readTimeoutMs);
            connection.connect();
            int code = connection.getResponseCode();
            Log.d("p2p", String.format("checkProxyAsync: connect ok! statusCode=%d", code));
            if (HttpURLConnection.HTTP_OK == code) {
                in = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                String line = "";
                String data = "";
                // readLine strips line terminators, so a body spread over several lines is
                // compared with its lines joined and no newline between them.
                while (null != (line = reader.readLine())) {
                    data += line;
                }
                // Exact, case-sensitive match; extra whitespace or a different key order fails the
                // check.
                if (expectedBody.equals(data)) {
                    ok = true;
                    Log.d("p2p", String.format("checkProxyAsync: PASS: http data ok! "));
                } else {
                    Log.e("p2p", String.format("checkProxyAsync: NO-PASS: result failed. result=%s, expection=%s", data, expectedBody));
                }
            } else {
                Log.e("p2p", String.format("checkProxyAsync: NO-PASS: HTTP failed. Check Proxy! statusCode=%d", code));
            }
        } catch (SocketTimeoutException e) {
            Log.e("p2p", String.format("checkProxyAsync: NO-PASS: socket timeout. Check Proxy! message=%s", e.getMessage()));
        } catch (IOException e) {
            Log.e("p2p", String.format("checkProxyAsync: NO-PASS: IOException found! message=%s", e.getMessage()));
        } catch (Throwable t) {
            Log.e("p2p", String.format("checkProxyAsync: NO-PASS: Throwable found! message=%s", t.getMessage()), t);
        } finally {
            // Closing the reader also closes the connection's input stream; reader stays null when
            // the status was not 200 or opening the stream failed.
            if (null != reader) {
                try {
                    reader.close();
                    Log.d("p2p", String.format("checkProxyAsync: close socket ok"));
                } catch (IOException e) {
                    Log.e("p2p", String.format("checkProxyAsync: Error in close input-stream: message=%s", e.getMessage()));
                }
            }
        }
        Log.d("p2p", String.format("checkProxyAsync: ok=%b.", ok));
        // Failures end here too, because the try catches every Throwable, so a waiter gets false
        // instead of only timing out.
        resultHolder.setResult(ok);
    }
}
