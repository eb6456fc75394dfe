package app.http2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * One request for HttpExecutor: url, method (GET unless set), headers and params.
 */
public final class HttpRequest {
    public String url;
    public String method = "GET";
    public final Map<String, String> headers = new HashMap<>();
    public final Map<String, Object> params = new HashMap<>();

    /**
     * The body a POST sends: the params as a JSON object when the Content-Type is JSON, else
     * form-encoded; null without params.
     */
    public String buildBody() {
        if (params.isEmpty()) {
            return null;
        }
        String contentType = headers.get("Content-Type");
        if (contentType != null && contentType.startsWith("application/json")) {
            return new JSONObject(params).toString();
        }
        return UrlBuilder.encode(params);
    }

    /** The system's default User-Agent. */
    public static String getUserAgent() {
        return System.getProperty("http.agent");
    }

    /** Holds the request being built, and appends params to a url as its query. */
    public static final class UrlBuilder {
        public final HttpRequest httpRequest = new HttpRequest();

        /** url with params appended as its query (after "&" when url already has one). */
        public static String build(String url, Map<String, ?> params) {
            if (url == null || params == null || params.isEmpty()) {
                return url;
            }
            String query = encode(params);
            if (query.isEmpty()) {
                return url;
            }
            return url + (url.contains("?") ? "&" : "?") + query;
        }

        /** key=value pairs joined by "&", both URL-encoded in UTF-8; null values are left out. */
        static String encode(Map<String, ?> params) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                try {
                    sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                            .append('=')
                            .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
            return sb.toString();
        }
    }
}
