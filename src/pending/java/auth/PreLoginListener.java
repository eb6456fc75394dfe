/*
 * Handles the CTCC pre-login response: when it reports result 0 with non-empty accessCode and
 * gwAuth, both go to CarrierAuthManager.buildToken with gwAuth as the second code, and otherwise
 * the raw response is logged.
 */
package auth;

import cn.com.chinatelecom.account.api.ResultListener;

import config.CarrierConfig;
import app.core.ContextExtKt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电信预登录结果监听器：解析 pre-login 响应，并将有效的 accessCode/gwAuth 交给 {@link CarrierAuthManager} 构建 token。
 */
public final class PreLoginListener implements ResultListener {

    public final String operatorType;
    public final CarrierAuthManager authManager;

    /**
     * The operator name and timing arguments are accepted but not kept.
     */
    public PreLoginListener(CarrierAuthManager authManager, String operator, String operatorType,
                     long startTimeMs, long initTimeMs, long fetchTimeMs) {
        this.authManager = authManager;
        this.operatorType = operatorType;
    }

    @Override
    public final void onResult(String result) {

        try {
            if (ContextExtKt.isNotEmpty(result)) {
                JSONObject jsonObject = new JSONObject(result);
                // optInt returns 0 when result is missing or not numeric, so such a response is
                // treated as success and left to the data checks.
                int res = jsonObject.optInt("result");
                if (res == 0) {
                    JSONObject dataObj = jsonObject.optJSONObject("data");
                    if (dataObj != null) {
                        String accessCode = dataObj.optString("accessCode");
                        String gwAuth = dataObj.optString("gwAuth");
                        if (ContextExtKt.isNotEmpty(accessCode) && ContextExtKt.isNotEmpty(gwAuth)) {
                            // 有有效 token，交给主控制器构建
                        CarrierAuthManager.buildToken(authManager, accessCode, gwAuth, operatorType);
                            return;
                        }
                        ContextExtKt.logResponse( result);
                    } else {
                        ContextExtKt.logResponse( result);
                    }
                } else {
                    ContextExtKt.logResponse( result);
                }
            }

        } catch (JSONException e) {
            // Malformed JSON is printed and swallowed; an empty result string is ignored without
            // logging.
            e.printStackTrace();
            String tag = CarrierConfig.tag;
            e.toString();
        }

        return;

    }
}
