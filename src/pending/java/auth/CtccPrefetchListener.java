/*
 * Handles the asynchronous prefetch result from a carrier account SDK. It validates the JSON
 * response, caches the number, access code and gateway credential in preferences with an expiry
 * time, and fills the shared CarracierConfig statics. It then hands off to
 * session.slot.startPreInit. Each rejection path instead calls session.slot.reportPreInitFailure
 * with the listener's captured slot, trace id and timing values and returns, so one of the two
 * callbacks runs per result.
 */
package auth;

import app.core.ContextExtKt;
import cn.com.chinatelecom.account.api.ResultListener;
import h4.CarracierConfig;
import o4.PrefsUtil;
import org.json.JSONException;
import org.json.JSONObject;

public final class CtccPrefetchListener implements ResultListener {
    /**
     * Supplies the context for preference writes and the slot object that receives the success or
     * failure callback.
     */
    public final AuthRouter session;
    /**
     * Prepended to the SDK's access code before it is stored under last_accessCode.
     */
    public final String accessPrefix;
    public final int slot;
    /**
     * startTime, requestTime and timeoutMillis are not read here; they are passed through
     * unchanged to both callbacks.
     */
    public final long startTime;
    public final long requestTime;
    public final long timeoutMillis;
    public final String traceId;

    public CtccPrefetchListener(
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
            if (!ContextExtKt.isNotEmpty(jsonString)) {
                // A null or empty response is reported with 1023 as both the outer and inner code.
                this.session.slot.reportPreInitFailure(1023, 1023, "response isEmpty", "response isEmpty", this.slot, this.traceId, this.startTime, this.requestTime, this.timeoutMillis);
                return;
            }
            JSONObject responseJson = new JSONObject(jsonString);
            int errorCode = responseJson.optInt("result");
            // Any nonzero result is forwarded as the inner code, alongside the raw JSON and an
            // extracted message.
            if (errorCode != 0) {
                this.session.slot.reportPreInitFailure(1023, errorCode, jsonString, ContextExtKt.getErrorMessage(jsonString), this.slot, this.traceId, this.startTime, this.requestTime, this.timeoutMillis);
                return;
            }

            JSONObject dataJson = responseJson.optJSONObject("data");
            if (dataJson == null) {
                // Reached only when result was 0, so the inner code reported here is 0; e.g.
                // {"result":0} with no data object gives (1023, 0, ...).
                this.session.slot.reportPreInitFailure(1023, errorCode, jsonString, ContextExtKt.getErrorMessage(jsonString), this.slot, this.traceId, this.startTime, this.requestTime, this.timeoutMillis);
                return;
            }

            String phoneNumber = dataJson.optString("number");
            String accessCode = dataJson.optString("accessCode");
            String credential = dataJson.optString("gwAuth");
            // optString yields an empty string for a missing key, so an absent field fails this
            // check just as an empty one does.
            if (!ContextExtKt.isNotEmpty(phoneNumber)
                || !ContextExtKt.isNotEmpty(accessCode)
                || !ContextExtKt.isNotEmpty(credential)) {
                this.session.slot.reportPreInitFailure(1023, errorCode, jsonString, ContextExtKt.getErrorMessage(jsonString), this.slot, this.traceId, this.startTime, this.requestTime, this.timeoutMillis);
                return;
            }

            PrefsUtil.putString(this.session.context, "number", phoneNumber);
            long cacheDurationSeconds = PrefsUtil.getLong(this.session.context, "ctccPreFlag", 600L);
            // ctccPreFlag holds a lifetime in seconds, converted to milliseconds; the default 600
            // puts timeend ten minutes from now.
            PrefsUtil.putLong(this.session.context, "timeend", System.currentTimeMillis() + cacheDurationSeconds * 1000L);
            PrefsUtil.putString(this.session.context, "last_accessCode", this.accessPrefix + accessCode);
            PrefsUtil.putString(this.session.context, "ctcc_gwAuth", credential);
            // These are static fields, so they overwrite whatever operator settings an earlier
            // result stored.
            CarracierConfig.phoneNumber = phoneNumber;
            CarracierConfig.privacyName = "天翼服务及隐私协议";
            CarracierConfig.protocolURL = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true";
            CarracierConfig.operator = "CTCC";
            this.session.slot.startPreInit("预取号成功", this.slot, this.startTime, this.requestTime, this.timeoutMillis);
        } catch (JSONException jsonException) {
            // Malformed JSON reports 1014, with the exception text as detail and its class name as
            // the message.
            jsonException.printStackTrace();
            this.session.slot.reportPreInitFailure(1014, 1014, "mOperatePreCUCC--Exception_e=" + jsonException.toString(), jsonException.getClass().getSimpleName(), this.slot, this.traceId, this.startTime, this.requestTime, this.timeoutMillis);
        }
    }
}
