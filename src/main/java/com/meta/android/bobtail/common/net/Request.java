/*
 * Describes one HTTP call (URL, method, timeouts, headers, query and body parameters) and turns it
 * into the strings a client sends. Callers fill it through the nested Builder. Its create() step
 * adds a User-Agent, defaults POST to a JSON content type, merges the shared device and app
 * parameters into the body (POST) or query string (GET), and appends the query string to the URL.
 * Afterwards the client reads the getters and getOutputParams(), which serialises the body as
 * JSON, as a form string, or wrapped under a "log" key.
 */
package com.meta.android.bobtail.common.net;

import android.text.TextUtils;
import android.webkit.WebSettings;

import app.events.Pandora;

import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;
import com.meta.android.bobtail.util.BobtailLog;
import com.meta.android.bobtail.util.DeviceUtil;
import com.meta.android.bobtail.util.LocationUtil;
import com.meta.android.bobtail.util.NetworkUtil;
import com.meta.android.bobtail.util.SDKStatusUtils;
import com.meta.android.bobtail.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class Request {

    private static final String TAG = "Request";
    /**
     * Content-Type checks compare against these two strings exactly, so a header such as
     * "application/json" without the charset matches neither and produces no body.
     */
    private static final String APPLICATION_JSON = "application/json; charset=utf-8";
    private static final String APPLICATION_FORM =
            "application/x-www-form-urlencoded; charset=utf-8";
    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";
    private static final String URL_AND_PARAMETER_SEPARATOR = "?";
    private static final String KEY_AND_VALUE_SEPARATOR = "=";
    private static final String PARAMETER_AND_PARAMETER_SEPARATOR = "&";
    private static final int DEFAULT_CONNECT_TIMEOUT = 10_000;
    private static final int DEFAULT_READ_TIMEOUT = 10_000;
    private static final String CONTENT_TYPE = "Content-Type";
    private static final String USER_AGENT = "User-Agent";
    private static final String LOG = "log";
    /**
     * Process-wide cache for the fallback user agent, filled only when the primary source throws.
     */
    private static String userAgent;

    private int connectTimeout = DEFAULT_CONNECT_TIMEOUT;
    private int readTimeout = DEFAULT_READ_TIMEOUT;
    private String method = METHOD_GET;

    /**
     * ConcurrentHashMap rejects null keys and values, so maps given to the bulk add methods must
     * contain none; the single-entry adders filter values first.
     */
    private final Map<String, String> headers = new ConcurrentHashMap<>();
    private final Map<String, String> urlParams = new ConcurrentHashMap<>();
    private final Map<String, Object> bodyParams = new ConcurrentHashMap<>();

    private String url;
    /**
     * Defaults are meta protocol on and log mode off; Builder.log(true) also switches the method
     * to POST.
     */
    private boolean isMetaProtocol = true;
    private boolean isMetaLog = false;

    /**
     * Redirect target set after the request is built; when non-empty it takes precedence over url
     * in getRedirectUrl().
     */
    private String location;

    private Request() {

    }

    public Map<String, Object> getBodyParams() {
        return bodyParams;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getMethod() {
        return method;
    }

    /**
     * 获取需要输出的post的数据，GET返回空即可
     *
     * @return 请求输出数据
     */
    public synchronized String getOutputParams() {
        // Log mode is checked first and ignores method and Content-Type: every value is
        // stringified and the object is wrapped under "log", e.g. body {a=1} gives
        // {"log":{"a":"1"}}. With an empty body it returns null without trying the POST branch.
        if (isMetaLog) {
            if (bodyParams != null && bodyParams.size() > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                JSONObject jsonObject = new JSONObject();
                for (Map.Entry<String, Object> entry : bodyParams.entrySet()) {
                    try {
                        jsonObject.put(entry.getKey(), String.valueOf(entry.getValue()));
                    } catch (JSONException e) {
                        BobtailLog.getInstance().d(TAG, "Request outputParams err", e);
                    }
                }
                JSONObject rootJsonObj = new JSONObject();
                try {
                    rootJsonObj.put(LOG, jsonObject);
                } catch (JSONException e) {
                    BobtailLog.getInstance().d(TAG, "Request outputParams err", e);
                }
                return stringBuilder.append(rootJsonObj.toString()).toString();
            }
        } else if (METHOD_POST.equals(method)) {
            // Needs both a non-empty body and an explicit Content-Type; since create() always sets
            // one for POST, a built POST fails here only when its body is empty.
            if (bodyParams != null && bodyParams.size() > 0
                    && (headers != null && headers.get(CONTENT_TYPE) != null)) {
                String contentType = headers.get(CONTENT_TYPE);
                if (APPLICATION_JSON.equals(contentType)) {
                    JSONObject jsonObject = new JSONObject();
                    for (Map.Entry<String, Object> entry : bodyParams.entrySet()) {
                        try {
                            // If putOpt throws, put is tried once; if that also throws, the
                            // failure is logged and the entry is left out of the JSON.
                            jsonObject.putOpt(entry.getKey(), entry.getValue());
                        } catch (JSONException e) {
                            try {
                                jsonObject.put(entry.getKey(), entry.getValue());
                            } catch (JSONException e2) {
                                BobtailLog.getInstance()
                                        .d(TAG, "Request outputParams err", e2);
                            }
                        }
                    }
                    return jsonObject.toString();
                } else if (APPLICATION_FORM.equals(contentType)) {
                    // Pairs are appended URL-encoded as UTF-8, in map iteration order,
                    // e.g. "a=1&b=2". The trailing "&" is then removed, which relies on the map
                    // being non-empty here.
                    StringBuilder data = new StringBuilder();
                    for (Map.Entry<String, Object> entry : bodyParams.entrySet()) {
                        data.append(encodeParam(entry.getKey()));
                        data.append(KEY_AND_VALUE_SEPARATOR);
                        data.append(encodeParam(String.valueOf(entry.getValue())));
                        data.append(PARAMETER_AND_PARAMETER_SEPARATOR);
                    }
                    return data.deleteCharAt(data.length() - 1).toString();
                }
            }
        }
        // Reached for GET, for POST with an empty body or an unrecognised Content-Type, and for
        // log mode with an empty body.
        return null;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public String getRedirectUrl() {
        // TextUtils.isEmpty treats null and "" alike, so an unset or cleared redirect falls back
        // to the original URL.
        if (!TextUtils.isEmpty(location)) {
            return location;
        }
        return url;
    }

    public String getUrl() {
        return url;
    }

    private synchronized void addBodyParam(String key, Object value) {
        // Null values are dropped, but the key must be non-null because the concurrent map rejects
        // null keys.
        if (value == null) {
            return;
        }
        bodyParams.put(key, value);
    }

    private synchronized void addBodyParams(Map<String, Object> map) {
        if (map == null || map.size() <= 0) {
            return;
        }
        bodyParams.putAll(map);
    }

    private synchronized void addHeader(String key, String value) {
        // Null or empty keys and values are ignored, so header("X", "") neither adds nor removes a
        // header.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        headers.put(key, value);
    }

    private synchronized void addHeaders(Map<String, String> map) {
        if (map == null || map.size() <= 0) {
            return;
        }
        headers.putAll(map);
    }

    private synchronized void addUrlParam(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        urlParams.put(key, value);
    }

    private synchronized void addUrlParams(Map<String, String> map) {
        if (map == null || map.size() <= 0) {
            return;
        }
        urlParams.putAll(map);
    }

    private Map<String, String> getUrlParams() {
        return urlParams;
    }

    private static String encodeParam(String value) {
        try {
            // Form encoding in UTF-8: a space becomes '+' and '&' becomes %26, e.g. "a b&c" gives
            // "a+b%26c".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    private static String getUserAgent() {
        try {
            // A value from the repository is returned as it is, without the escaping below and
            // without filling the cache.
            return Pandora.INSTANCE.getRepository().getUserAgent();
        } catch (Throwable exception) {
            // Reached only when the repository call throws; a non-empty value cached by an earlier
            // fallback is reused.
            if (userAgent != null && userAgent.length() > 0) {
                return userAgent;
            }
            try {
                userAgent = WebSettings.getDefaultUserAgent(
                        AdSdkConfigHolder.getInstance().getContext());
            } catch (Exception exception1) {
                // Falls back to the JVM's http.agent property, which is null when it is not set.
                userAgent = System.getProperty("http.agent");
            }
            StringBuilder stringBuilder = new StringBuilder();
            if (userAgent != null) {
                int count = userAgent.length();
                for (int i = 0; i < count; i++) {
                    char chars = userAgent.charAt(i);
                    // Keeps printable ASCII 32 to 126 and writes every other char as a backslash,
                    // the letter u and four lowercase hex digits, e.g. char 0xE9 becomes that
                    // escape with digits 00e9, so the header value stays plain ASCII.
                    if (chars > 31 && chars < 127) {
                        stringBuilder.append(chars);
                    } else {
                        stringBuilder.append(String.format("\\u%04x", (int) chars));
                    }
                }
            }
            // If both sources gave null, an empty string is cached; the length check above treats
            // that as uncached, so the next fallback call tries again.
            userAgent = stringBuilder.toString();
            return stringBuilder.toString();
        }
    }

    private void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    private void setMetaLog(boolean metaLog) {
        isMetaLog = metaLog;
    }

    public boolean isMetaLog() {
        return isMetaLog;
    }

    public boolean isMetaProtocol() {
        return isMetaProtocol;
    }

    private void setMetaProtocol(boolean metaProtocol) {
        isMetaProtocol = metaProtocol;
    }

    private void setMethod(String method) {
        this.method = method;
    }

    private void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setRedirectUrl(String location) {
        this.location = location;
    }

    private void setUrl(String url) {
        this.url = url;
    }

    /**
     * 获取公共参数
     */
    private static <T> Map<String, T> getCommonParams() {
        // A fresh map on every call, so the timestamps reflect the moment each request is built;
        // the two timestamps come from separate clock reads and can differ by a millisecond.
        Map<String, T> map = new ConcurrentHashMap<String, T>(32);
        // 广告平台代码 id
        map.put("appId",
                StringUtil.handleNullStrToT(AdSdkConfigHolder.getInstance().getAppId()));
        // 渠道号
        map.put("channelid", StringUtil
                .handleNullStrToT(AdSdkConfigHolder.getInstance().getAppChannel()));
        // app包名， 客户端使用的主包名
        map.put("channel_package", StringUtil
                .handleNullStrToT(AdSdkConfigHolder.getInstance().getPackageName()));
        // app名称
        map.put("channel_name", StringUtil
                .handleNullStrToT(AdSdkConfigHolder.getInstance().getAppName()));
        // sdk（aar）版本
        map.put("sdk_version",
                StringUtil.handleNullStrToT(String.valueOf(SDKStatusUtils.getVersionCode())));
        // 用户唯一标识
        map.put("uuid", StringUtil.handleNullStrToT(AdSdkConfigHolder.getInstance().getUid()));
        // 设备唯一id
        map.put("onlyId", StringUtil.handleNullStrToT(DeviceUtil.getOnlyId()));
        // android imei
        map.put("imei", StringUtil.handleNullStrToT(DeviceUtil.getImei()));
        // android_id
        map.put("android_id", StringUtil.handleNullStrToT(DeviceUtil.getAndroidId(true)));
        // 匿名设备标识符
        map.put("oaid", StringUtil.handleNullStrToT(DeviceUtil.getOaid()));
        // 设备标识符
        map.put("smid", StringUtil.handleNullStrToT(DeviceUtil.getSmid()));
        // 设备品牌
        map.put("device_brand", StringUtil.handleNullStrToT(DeviceUtil.getDeviceBrand()));
        // 产品名称
        map.put("device_product", StringUtil.handleNullStrToT(DeviceUtil.getDeviceProduct()));
        // 型号
        map.put("device_model", StringUtil.handleNullStrToT(DeviceUtil.getDeviceModel()));
        // 系统类型
        map.put("device_sys", StringUtil.handleNullStrToT("android"));
        // 系统版本号
        map.put("device_sys_version",
                StringUtil.handleNullStrToT(DeviceUtil.getDeviceSystemVersion()));
        // 当前网络状态
        map.put("network_state",
                StringUtil.handleNullStrToT(NetworkUtil.getNetworkStateStr()));
        // 运营商代码
        map.put("tel_operator",
                StringUtil.handleNullStrToT(NetworkUtil.getTelOperator()));
        // 运营商名称
        map.put("tel_operator_name",
                StringUtil.handleNullStrToT(NetworkUtil.getTelOperatorName()));
        // 经度
        map.put("local_lon",
                StringUtil.handleNullStrToT(LocationUtil.getLongitudeStr()));
        // 纬度
        map.put("local_lat",
                StringUtil.handleNullStrToT(LocationUtil.getLatitudeStr()));
        // ip地址
        map.put("local_ip_address",
                StringUtil.handleNullStrToT(NetworkUtil.getIpAddress(true)));
        // Mac地址
        map.put("local_mac_address",
                StringUtil.handleNullStrToT(NetworkUtil.getMacAddress()));
        // 本地时间戳
        map.put("local_timestamp",
                StringUtil.handleNullStrToT(String.valueOf(System.currentTimeMillis())));
        // 设备时间戳
        map.put("timestamp",
                StringUtil.handleNullStrToT(String.valueOf(System.currentTimeMillis())));
        // 客户端包名
        map.put("selfpackagename",
                StringUtil.handleNullStrToT(AdSdkConfigHolder.getInstance().getPackageName()));
        // 分组
        map.put("libragroup",
                StringUtil.handleEmptyArrayToT(AdSdkConfigHolder.getInstance().getLibraGroup()));
        return map;
    }

    /**
     * 获取公共参数
     */
    public static Map commonParams() {
        // Returned as a raw Map so the same result can be merged into both the String-valued URL
        // map and the Object-valued body map.
        return getCommonParams();
    }

    public static String defaultUserAgent() {
        return getUserAgent();
    }

    /**
     * These static ...To helpers forward to the private instance mutators, and the Builder fills
     * its request through them.
     */
    public static void addBodyParamTo(Request request, String key, Object value) {
        request.addBodyParam(key, value);
    }

    public static void addBodyParamsTo(Request request, Map map) {
        request.addBodyParams(map);
    }

    public static void addHeaderTo(Request request, String key, String value) {
        request.addHeader(key, value);
    }

    public static void addHeadersTo(Request request, Map headers) {
        request.addHeaders(headers);
    }

    public static void addUrlParamTo(Request request, String key, String value) {
        request.addUrlParam(key, value);
    }

    public static void addUrlParamsTo(Request request, Map urlParams) {
        request.addUrlParams(urlParams);
    }

    /**
     * Returns the live map, not a copy, so the Builder's putAll on the result changes the
     * request's own URL parameters.
     */
    public static Map getUrlParamsOf(Request request) {
        return request.getUrlParams();
    }

    public static void setConnectTimeoutTo(Request request, int connectTimeout) {
        request.setConnectTimeout(connectTimeout);
    }

    public static void setMetaLogTo(Request request, boolean metaLog) {
        request.setMetaLog(metaLog);
    }

    public static void setMetaProtocolTo(Request request, boolean metaProtocol) {
        request.setMetaProtocol(metaProtocol);
    }

    public static void setMethodTo(Request request, String method) {
        request.setMethod(method);
    }

    public static void setReadTimeoutTo(Request request, int readTimeout) {
        request.setReadTimeout(readTimeout);
    }

    public static void setUrlTo(Request request, String url) {
        request.setUrl(url);
    }

    /**
     * Wraps a single Request and mutates it in place; each setter returns this for chaining, and
     * create() finishes and returns that same instance.
     */
    public static class Builder {

        private final Request request = new Request();

        /**
         * 是否排除公共参数
         */
        private boolean excludeCommonParams;

        /**
         * GET is the default; post(), postJson(), postForm() or log(true) switch it to POST.
         */
        public Builder() {
            setMethodTo(request, METHOD_GET);
        }

        /**
         * url拼接参数处理
         */
        private void handleUrlAppendParams() {
            Map<String, String> builderUrlParams = getUrlParamsOf(request);
            // url传参，自动拼接公共参数，post 参数自动变为body中传递
            if (builderUrlParams != null && builderUrlParams.size() > 0) {
                // 如果是GET类型，需要添加公共参数
                if (METHOD_GET.equals(request.getMethod()) && !excludeCommonParams) {
                    // 添加公共参数
                    Map commonParams = Request.commonParams();
                    // putAll lets common parameters overwrite caller URL parameters of the same
                    // name, e.g. a caller-supplied uuid is replaced by the common one.
                    builderUrlParams.putAll(commonParams);
                }

                // POST requests also take this branch, so their explicit URL parameters go into
                // the query string, just without the common set.
                String url = request.getUrl();
                url = urlAppendParams(url, builderUrlParams);
                setUrlTo(request, url);
            } else if (METHOD_GET.equals(request.getMethod()) && !excludeCommonParams) {
                // 如果是GET类型，需要添加公共参数
                Map commonParams = Request.commonParams();
                // GET with no URL parameters appends only the common set, e.g. "/p" becomes
                // "/p?appId=...&uuid=...". A POST without URL parameters, or a GET with
                // excludeCommonParams, keeps its URL unchanged.
                String url = request.getUrl();
                url = urlAppendParams(url, commonParams);
                setUrlTo(request, url);
            }
        }

        /**
         * 给url 拼接参数，返回重新拼接后的url
         */
        private String urlAppendParams(String url, Map<String, String> appendParams) {
            // The URL must be set before create() on these paths, since a null URL makes the
            // StringBuilder constructor throw.
            StringBuilder stringBuilder = new StringBuilder(url);
            // Any '?' already in the URL selects '&' as the joiner, e.g. "/p?x=1" plus {a: "b c"}
            // gives "/p?x=1&a=b+c".
            if (url.contains(URL_AND_PARAMETER_SEPARATOR)) {
                stringBuilder.append(PARAMETER_AND_PARAMETER_SEPARATOR);
            } else {
                stringBuilder.append(URL_AND_PARAMETER_SEPARATOR);
            }
            for (Map.Entry<String, String> entry : appendParams.entrySet()) {
                stringBuilder.append(encodeParam(entry.getKey()));
                stringBuilder.append(KEY_AND_VALUE_SEPARATOR);
                stringBuilder.append(encodeParam(entry.getValue()));
                stringBuilder.append(PARAMETER_AND_PARAMETER_SEPARATOR);
            }
            // Removes the trailing '&'; with an empty map it removes the separator just added, so
            // the URL comes back unchanged.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            return stringBuilder.toString();
        }

        public Builder bodyParam(String key, Object value) {
            Request.addBodyParamTo(request, key, value);
            return this;
        }

        public Builder bodyParams(Map<String, Object> map) {
            Request.addBodyParamsTo(request, map);
            return this;
        }

        /**
         * Call once per Builder: a second call would append the query string and common parameters
         * again to the already extended URL.
         */
        public Request create() {
            Map<String, String> headers = request.getHeaders();
            // A User-Agent given through header() wins; otherwise the default is added, and an
            // empty default is skipped by addHeader.
            String userAgent = headers.get(USER_AGENT);
            if (TextUtils.isEmpty(userAgent)) {
                Request.addHeaderTo(request,USER_AGENT, defaultUserAgent());
            }
            // The content type is defaulted only for POST, so log(true) without postJson or
            // postForm ends up with JSON; log mode in getOutputParams does not read it.
            if (METHOD_POST.equals(request.getMethod())
                    && TextUtils.isEmpty(headers.get(CONTENT_TYPE))) {
                request.addHeader(CONTENT_TYPE, APPLICATION_JSON);
            }
            if (METHOD_POST.equals(request.getMethod())) {
                // Common parameters go into the body of every POST and overwrite caller body
                // values with the same key; excludeCommonParams affects only GET.
                Request.addBodyParamsTo(request, commonParams());
            }
            // Runs last, so the URL reflects the method chosen before create() and the common
            // parameters are added only once per request.
            handleUrlAppendParams();
            return request;
        }

        /**
         * 是否排除公共参数
         */
        public Builder excludeCommonParams(boolean excludeCommonParams) {
            this.excludeCommonParams = excludeCommonParams;
            return this;
        }

        public Builder get() {
            setMethodTo(request, METHOD_GET);
            return this;
        }

        public Builder header(String key, String value) {
            Request.addHeaderTo(request, key, value);
            return this;
        }

        public Builder headers(Map<String, String> map) {
            Request.addHeadersTo(request, map);
            return this;
        }

        /**
         * log(false) only clears log mode and leaves the method as it was, so a request already
         * switched to POST stays POST.
         */
        public Builder log(boolean log) {
            setMetaLogTo(request, log);
            if (log) {
                setMethodTo(request, METHOD_POST);
            }
            return this;
        }

        public Builder post() {
            return postJson();
        }

        public Builder postForm() {
            setMethodTo(request, METHOD_POST);
            // addHeader overwrites, so whichever of postForm and postJson is called last decides
            // the Content-Type.
            addHeaderTo(request, CONTENT_TYPE, APPLICATION_FORM);
            return this;
        }

        public Builder postJson() {
            setMethodTo(request, METHOD_POST);
            addHeaderTo(request, CONTENT_TYPE, APPLICATION_JSON);
            return this;
        }

        public Builder setConnectTimeout(int connectTimeout) {
            setConnectTimeoutTo(request, connectTimeout);
            return this;
        }

        public Builder setMetaProtocol(boolean metaProtocol) {
            setMetaProtocolTo(request, metaProtocol);
            return this;
        }

        public Builder setReadTimeout(int readTimeout) {
            setReadTimeoutTo(request, readTimeout);
            return this;
        }

        public Builder url(String url) {
            setUrlTo(request, url);
            return this;
        }

        /**
         * Null or empty keys and values are ignored, as in header().
         */
        public Builder urlParam(String key, String value) {
            addUrlParamTo(request, key, value);
            return this;
        }

        public Builder urlParams(Map<String, String> map) {
            addUrlParamsTo(request, map);
            return this;
        }

    }
}
