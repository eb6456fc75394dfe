/*
 * Handles the prefetch result from a second carrier SDK in the same shape as the listener above.
 * It releases the SDK's network, then parses the outer response and its nested resultData JSON
 * string. It caches the mobile number and prefixed access code with an expiry, sets the
 * CarracierConfig statics and calls startPreInit with the SDK's message. A nonzero code or empty
 * resultData reports 1023, and any exception reports 1014.
 */
package auth;

import app.core.ContextExtKt;
import com.unikuwei.mianmi.account.shield.ResultListener;
import com.unikuwei.mianmi.account.shield.UniAccountHelper;
import h4.CarracierConfig;
import o4.PrefsUtil;
import org.json.JSONObject;

public final class CuccPrefetchListener implements ResultListener {
    public final AuthRouter session;
    public final String accessPrefix;
    public final int slot;
    public final long startTime;
    public final long requestTime;
    public final long timeoutMillis;
    public final String traceId;

    public CuccPrefetchListener(
        AuthRouter session,
        String accessPrefix,
        int slot,
        long startTime,
        long requestTime,
        long timeoutMillis,
        String traceId
    ) {
        this.session = session;
        this.accessPrefix = accessPrefix;
        this.slot = slot;
        this.startTime = startTime;
        this.requestTime = requestTime;
        this.timeoutMillis = timeoutMillis;
        this.traceId = traceId;
    }

    @Override
    public void onResult(String jsonString) {
        try {
            // Runs before any parsing, so the network is released even when the response is then
            // rejected or fails to parse.
            UniAccountHelper.getInstance().releaseNetwork();
            JSONObject root = new JSONObject(jsonString);
            int resultCode = root.optInt("resultCode");
            String resultData = root.optString("resultData");

            String message = root.optString("resultMsg");
            // resultCode defaults to 0 when absent, so a response lacking both keys is rejected by
            // the empty resultData and reported with inner code 0.
            if (resultCode != 0 || !ContextExtKt.isNotEmpty(resultData)) {
                this.session.slot.reportPreInitFailure(1023, resultCode, jsonString, message, this.slot, this.traceId, this.startTime, this.requestTime, this.timeoutMillis);
                return;
            }
            // resultData is itself a JSON-encoded string; if it is not valid JSON this constructor
            // throws and the catch reports 1014.
            JSONObject dataJson = new JSONObject(resultData);

            String mobile = dataJson.optString("mobile");
            String accessCode = dataJson.optString("accessCode");
            PrefsUtil.putString(this.session.context, "number", mobile);
            // cuccPreFlag is a lifetime in seconds with a default of 1800, so timeend lands thirty
            // minutes ahead; both listeners share the number and timeend keys.
            long cacheDurationSeconds = PrefsUtil.getLong(this.session.context, "cuccPreFlag", 1800L);
            PrefsUtil.putLong(this.session.context, "timeend", System.currentTimeMillis() + cacheDurationSeconds * 1000L);
            PrefsUtil.putString(this.session.context, "last_accessCode", this.accessPrefix + accessCode);
            CarracierConfig.phoneNumber = mobile;
            CarracierConfig.privacyName = "中国联通认证服务协议";
            CarracierConfig.protocolURL = "https://auth.wosms.cn/html/oauth/protocol2.html";
            CarracierConfig.operator = "CUCC";
            this.session.slot.startPreInit(message, this.slot, this.startTime, this.requestTime, this.timeoutMillis);

        } catch (Exception exception) {
            exception.printStackTrace();
            this.session.slot.reportPreInitFailure(1014, 1014, "mOperatePreCUCC--Exception_e=" + exception.toString(), exception.getClass().getSimpleName(), this.slot, this.traceId, this.startTime, this.requestTime, this.timeoutMillis);
        }
    }
}
