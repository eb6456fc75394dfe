// Stand-in for the Alipay SDK's AuthTask (not served by any registry): every authorisation
// answers "cancelled by the user" (resultStatus 6001) unless a test sets nextResultStatus and
// nextResult.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    /** The resultStatus and result the next authV2 answers with; tests may set them. */
    public static volatile String nextResultStatus = "6001";
    public static volatile String nextResult = "";

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", nextResultStatus);
        result.put("result", nextResult);
        result.put("memo", "9000".equals(nextResultStatus) ? "" : "cancelled");
        return result;
    }
}
