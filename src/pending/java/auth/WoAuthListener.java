/*
 * Handles the CUCC WO authentication result and passes a non-empty accessCode to
 * CarrierAuthManager.buildToken with an empty second code.
 */
package auth;

import com.unikuwei.mianmi.account.shield.ResultListener;

import config.CarrierConfig;
import app.core.ContextExtKt;

import org.json.JSONObject;

/**
 * 联通 WO 免密登录结果监听器。
 * 解析 accessCode 后通过 {@link CarrierAuthManager#buildToken} 构建 token。
 */
public final class WoAuthListener implements ResultListener {

    public final String operatorType;

    public final CarrierAuthManager authManager;

    /**
     * Only the manager and operator type are kept; the other arguments are ignored.
     */
    public WoAuthListener(CarrierAuthManager authManager, String operator, String operatorType,
                   long startTimeMs, long initTimeMs, long fetchTimeMs) {
        this.authManager = authManager;
        this.operatorType = operatorType;
    }

    @Override
    public final void onResult(String json) {

        try {
            JSONObject respJson = new JSONObject(json);
            // optInt yields 0 for a missing resultCode, which counts as success here.
            int resultCode = respJson.optInt("resultCode");
            String resultData = respJson.optString("resultData");
            String resultMsg = respJson.optString("resultMsg");
            if (resultCode == 0) {
                // resultData holds a JSON object as a string, so it is parsed a second time to
                // reach accessCode.
                if (ContextExtKt.isNotEmpty(resultData)) {
                    JSONObject resultJson = new JSONObject(resultData);
                    String accessCode = resultJson.optString("accessCode");
                    if (!accessCode.isEmpty()) {
                        // 联通返回的 accessCode 作为 tk，继续走 buildToken 组包
                        CarrierAuthManager.buildToken(authManager, accessCode, "", operatorType);
                        return;
                    }
                }

            }
            // Non-zero codes, empty data and empty access codes end here without logging;
            // exceptions from either parse are printed and swallowed below.
            return;
        } catch (Exception e) {
            e.printStackTrace();
            String tag = CarrierConfig.tag;
            e.toString();
            return;
        }
    }
}
