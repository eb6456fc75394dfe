/*
 * Posts a parameter map to the inherited URL and hands the open connection to a
 * BaseKeyframeAnimatable callback to read the reply. When getIsHttps is true, the map is
 * gzip-compressed as JSON and AES-encrypted under a fresh random secret, and that secret is
 * RSA-encrypted with the given public key into the Data-Key header; otherwise the map is sent as a
 * URL-encoded form. The connection class is chosen only by the URL's scheme, so the encrypted body
 * is also sent over plain HTTP when the URL starts with http. Any exception is reported to the
 * callback as error 1007 with its class name.
 */
package app.http;

import app.animation.keyframes.BaseKeyframeAnimatable;
import app.config.CarrierConfig;
import app.core.ContextExtKt;
import app.util2.AppUtils;
import app.util4.CommonUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import utils.PrefsUtil;

import com.meta.box.function.metaverse.MetaverseUtils;

//* Android 终端使用 HttpUrlConnection
public final class HttpSender extends HttpRequestBase {

    /**
     * Both fields start as null and context is final, so it stays null; send calls url.startsWith,
     * so url must be assigned before send.
     */
    protected HttpSender() {
        super(null, null);
    }

    //以加密的gzip JSON或表单方式POST参数
    public final void send(final Map<String, String> parameters, BaseKeyframeAnimatable fetch, Boolean getIsHttps, String publicKey) {
        int connect;
        int timeOut;
        HttpsURLConnection httpsURLConnection = null;
        HttpURLConnection httpURLConnection = null;
        OutputStream outputStreamToRequestBody = null;

        // The stored value is treated as seconds, since it is multiplied by 1000 below.
        connect = PrefsUtil.getInt(context, "initTimeOut", 4);
        // The encrypted mode ignores the stored value and uses fixed timeouts: 5 s to connect and
        // 25 s to read.
        if (getIsHttps) {
            connect = 5000;
            timeOut = 25000;
        } else {
            // The remaining time budget is split evenly between connect and read, e.g. a stored 4
            // with a reservedTime of 1000 gives (4000 - 1000) / 2 = 1500 ms each.
            timeOut = connect = Math.round((connect * 1000 - CarrierConfig.reservedTime) / 2);
        }
        String url = this.url;
        if (url.startsWith("https")) {
            try {
                URL encodedUrl = new URL(url);
                httpsURLConnection = (HttpsURLConnection) encodedUrl.openConnection();
                httpsURLConnection.setConnectTimeout(connect);
                httpsURLConnection.setReadTimeout(timeOut);
                this.applyHttpsHeaders(httpsURLConnection);
                if (getIsHttps) {
                    httpsURLConnection.setRequestMethod("POST");
                    byte[] read = gzipJson(parameters);
                    String secret = AppUtils.generateUuid();
                    String iv = secret.substring(0, 16);
                    String key = secret.substring(16);
                    // The first character of publicKey is kept out of key parsing and put in front
                    // of the Data-Key header, e.g. "Xabc..." parses "abc..." and sends "X" plus
                    // the hex. An empty publicKey throws here and is reported as 1007.
                    String str = publicKey.substring(1);
                    String keyPrefix = publicKey.substring(0, 1);
                    //整个随机串经公钥加密后放入Data-Key头，前16位作IV，其余作密钥
                    String base64Key = MetaverseUtils.rsaEncryptToHex(secret.getBytes(), MetaverseUtils.parsePublicKey(str));
                    byte[] encryptedBody = CommonUtils.aesEncrypt(iv, key, read);

                    // All headers must be set before getOutputStream, which connects the request;
                    // properties cannot be changed after that.
                    httpsURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpsURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpsURLConnection.setRequestProperty("Data-Key", keyPrefix + base64Key);
                    httpsURLConnection.setRequestProperty("sdkVersion", "2.4.4.5");
                    // If RSA yields nothing, no body is written and the callback receives an empty
                    // reply instead.
                    if (ContextExtKt.isEmpty(base64Key)) {
                        fetch.handleBody(new byte[0]);
                    } else {
                        // The body stream is not closed before fetchSecure reads the reply; it is
                        // closed only in finally, after the disconnect.
                        outputStreamToRequestBody = httpsURLConnection.getOutputStream();
                        outputStreamToRequestBody.write(encryptedBody);
                        fetch.fetchSecure(httpsURLConnection);
                    }
                } else {
                    httpsURLConnection.setRequestMethod("POST");
                    byte[] formBody = encodeForm(parameters);
                    httpsURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    // Content-Length is the encoded byte count, not the character count.
                    httpsURLConnection.setRequestProperty("Content-Length", Integer.toString(formBody.length));
                    outputStreamToRequestBody = httpsURLConnection.getOutputStream();
                    outputStreamToRequestBody.write(formBody);
                    fetch.fetchSecure(httpsURLConnection);
                }
            } catch (Exception e) {
                // Every failure, including key parsing and encryption errors, maps to the same
                // code 1007.
                fetch.onError(1007, e.getClass().getSimpleName());
            } finally {
                // The connection is disconnected before the body stream is flushed and closed;
                // errors from either step are only printed.
                if (httpsURLConnection != null) {
                    try {
                        httpsURLConnection.disconnect();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }

                if (outputStreamToRequestBody != null) {
                    try {
                        outputStreamToRequestBody.flush();
                        outputStreamToRequestBody.close();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }

        } else {
            // This branch mirrors the https one but passes the connection to fetch instead of
            // fetchSecure.
            try {
                URL encodedUrl = new URL(url);
                httpURLConnection = (HttpURLConnection) encodedUrl.openConnection();
                httpURLConnection.setConnectTimeout(connect);
                httpURLConnection.setReadTimeout(timeOut);
                this.applyHeaders(httpURLConnection);
                // The encrypted JSON body is used here as well, over a plain HTTP connection.
                if (getIsHttps) {
                    httpURLConnection.setRequestMethod("POST");
                    byte[] read = gzipJson(parameters);
                    String secret = AppUtils.generateUuid();
                    String iv = secret.substring(0, 16);
                    String key = secret.substring(16);
                    String str = publicKey.substring(1);
                    String keyPrefix = publicKey.substring(0, 1);
                    String base64Key = MetaverseUtils.rsaEncryptToHex(secret.getBytes(), MetaverseUtils.parsePublicKey(str));

                    byte[] encryptedBody = CommonUtils.aesEncrypt(iv, key, read);

                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Data-Key", keyPrefix + base64Key);
                    httpURLConnection.setRequestProperty("sdkVersion", "2.4.4.5");
                    // As in the https branch, an empty RSA result skips writing the body and
                    // reports an empty reply.
                    if (ContextExtKt.isEmpty(base64Key)) {
                        fetch.handleBody(new byte[0]);
                    } else {
                        outputStreamToRequestBody = httpURLConnection.getOutputStream();
                        outputStreamToRequestBody.write(encryptedBody);
                        fetch.fetch(httpURLConnection);
                    }
                } else {
                    httpURLConnection.setRequestMethod("POST");
                    byte[] formBody = encodeForm(parameters);
                    httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    httpURLConnection.setRequestProperty("Content-Length", Integer.toString(formBody.length));
                    outputStreamToRequestBody = httpURLConnection.getOutputStream();
                    outputStreamToRequestBody.write(formBody);
                    fetch.fetch(httpURLConnection);
                }
            } catch (Exception e) {
                // Plain-HTTP failures use the same 1007 code and class-name message as the https
                // branch.
                fetch.onError(1007, e.getClass().getSimpleName());
            } finally {
                if (httpURLConnection != null) {
                    try {
                        httpURLConnection.disconnect();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }

                if (outputStreamToRequestBody != null) {
                    try {
                        outputStreamToRequestBody.flush();
                        outputStreamToRequestBody.close();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }
    }
}
