/*
 * Base for HTTP POST senders: it keeps a target URL, an Android Context and a header map, and
 * turns a parameter map into a request body either as URL-encoded form bytes or as gzip-compressed
 * JSON. Subclasses open a connection, copy the headers onto it with applyHeaders or
 * applyHttpsHeaders, then write one of the encoded bodies. The header map is read at each apply
 * call, so entries added after construction are still sent.
 */
package app.http;

import android.content.Context;

import app.core.ContextExtKt;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class HttpRequestBase {
    public final Context context;
    public String url = null;
    /**
     * Raw map: the apply methods cast each key and value to String, so a non-String entry throws
     * ClassCastException there.
     */
    public HashMap headers = null;

    public HttpRequestBase(String url, Context context) {
        this.url = url;
        this.context = context;
        headers = new HashMap();
    }

    //请求表单参数
    public static byte[] encodeForm(final Map<String, String> parameters) throws UnsupportedEncodingException {
        // A null map gives an empty body rather than an exception.
        if (parameters == null) {
            return new byte[0];
        }
        StringBuilder parametersAsQueryString = new StringBuilder();
        for (Map.Entry<String, String> stringStringEntry : parameters.entrySet()) {
            // Each pair is encoded and followed by '&', e.g. {"a b":"x&y"} becomes "a+b=x%26y&"
            // before the trailing '&' is trimmed.
            parametersAsQueryString.append(URLEncoder.encode(stringStringEntry.getKey(), "utf-8")).append("=")
                    .append(URLEncoder.encode(stringStringEntry.getValue(), "utf-8")).append("&");
        }
        // An empty map leaves the builder empty, so nothing is trimmed and an empty array is
        // returned.
        if (parametersAsQueryString.length() > 0) {
            // lop off the extra ampersand;
            parametersAsQueryString = new StringBuilder(parametersAsQueryString.substring(0, parametersAsQueryString.length() - 1));
        }
        return parametersAsQueryString.toString().getBytes("UTF-8");
    }

    public static byte[] gzipJson(Map<String, ?> parame) {
        if (parame == null) {
            return new byte[0];
        }
        String str = new JSONObject(parame).toString();
        // This case returns null, unlike the empty array returned for a null map, so callers must
        // handle both.
        if (ContextExtKt.isEmpty(str)) {
            return null;
        }
        GZIPOutputStream gzip = null;
        ByteArrayOutputStream bos = null;

        try {
            bos = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(bos);
            gzip.write(str.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the gzip stream writes its trailer into bos; reading bos before this would
            // give a truncated stream. A failed write is only printed, and the method still
            // returns whatever bytes were produced.
            if (gzip != null) {
                try {
                    gzip.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }

        }

        byte[] bytes = null;

        try {
            // bos is read only after gzip has been closed, so the array holds the complete
            // compressed data.
            bytes = bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.flush();
                    bos.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }

        }

        return bytes;
    }

    public final void applyHeaders(HttpURLConnection urlConn) {
        // Headers are set in HashMap iteration order, which is unspecified; a later duplicate key
        // replaces an earlier one.
        Set<Map.Entry> entries = headers.entrySet();
        for (Map.Entry entry : entries) {
            urlConn.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
        }
    }

    public final void applyHttpsHeaders(HttpsURLConnection urlConn) {
        Set<Map.Entry> entries = headers.entrySet();
        for (Map.Entry entry : entries) {
            urlConn.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
        }
    }
}
