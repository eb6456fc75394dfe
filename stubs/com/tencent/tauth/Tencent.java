// Stand-in for the QQ open SDK's Tencent entry point (not served by any registry): a login answers the
// openid and access token a test has set (the user authorises), else "cancelled", as a share does; no
// activity result belongs to it.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Tencent {
    /** The QQ account's openid and access token the user authorises the app with; null (the default): cancelled. Tests may set them. */
    public static volatile String openId;
    public static volatile String accessToken;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        if (listener != null && openId != null) {
            Map<String, String> result = new HashMap<>();
            result.put("openid", openId);
            result.put("access_token", accessToken);
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(new JSONObject(result)));
        } else if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onCancel);
        }
        return 0;
    }

    public int login(Activity activity, IUiListener listener, java.util.Map<String, Object> params) {
        return login(activity, params == null ? null : String.valueOf(params.get("key_scope")), listener);
    }

    public void shareToQQ(Activity activity, android.os.Bundle params, IUiListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onCancel);
        }
    }

    public void shareToQzone(Activity activity, android.os.Bundle params, IUiListener listener) {
        shareToQQ(activity, params, listener);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data,
                                               IUiListener listener) {
        return false;
    }
}
