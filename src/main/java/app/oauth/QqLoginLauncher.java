/*
 * Starts the login flow by opening the callback activity from the given context; a null context
 * makes login do nothing.
 */
package app.oauth;

import android.content.Context;
import android.content.Intent;

import login.AdapterBase;

import com.meta.box.function.oauth.QQCallbackActivity;

public final class QqLoginLauncher extends AdapterBase {
    @Override
    public final void login(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, QQCallbackActivity.class);
            context.startActivity(intent);
        }
    }
}
