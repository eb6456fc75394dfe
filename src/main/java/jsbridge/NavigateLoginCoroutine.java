/*
 * Coroutine body that opens the login flow for the web page's host. If the host activity's class
 * name is in the helper's list, it starts MainActivity with login extras. Otherwise LoginNav opens
 * login from the helper's fragment with R.id.web. It completes with Unit when a login was started.
 */
package jsbridge;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meta.box.R;
import com.meta.box.data.model.LoginSource;
import com.meta.box.ui.main.MainActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.navigation.LoginNav;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

@DebugMetadata(c = "com.meta.box.ui.web.jsinterfaces.JsBridgeHelper$navigateLogin$2", f = "JsBridgeHelper.kt", l = {}, m = "invokeSuspend")
public final class NavigateLoginCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JsBridgeHelper helper;

    public NavigateLoginCoroutine(JsBridgeHelper jsBridgeHelper, Continuation<? super NavigateLoginCoroutine> continuation) {
        super(2, (Continuation) continuation);
        helper = jsBridgeHelper;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        return new NavigateLoginCoroutine(helper, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((NavigateLoginCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        JsBridgeHelper jsBridgeHelper = helper;
        String[] loginActivityNames = jsBridgeHelper.getLoginActivityNames();
        Fragment fragment = jsBridgeHelper.getFragment();
        FragmentActivity fragmentActivity = fragment.getActivity();
        // Stays null if the MainActivity branch finds no activity, so the coroutine can finish
        // with null rather than Unit.
        Unit unit = null;
        // Hosts listed here open the login page through MainActivity
        if (kotlin.collections.ArraysKt.contains(loginActivityNames, fragmentActivity != null ? fragmentActivity.getClass().getName() : null)) {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("KEY_JUMP_ACTION", 2);
                intent.putExtra("KEY_LOGIN_SOURCE", LoginSource.OTHER);
                intent.putExtra("KEY_FROM_GAME_PACKAGE_NAME", "adLogin");
                activity.startActivity(intent);
                unit = Unit.INSTANCE;
            }
        } else {
            // The fragment is read again from the helper here, rather than taken from the local
            // fragment.
            LoginNav.INSTANCE.openLogin(jsBridgeHelper.getFragment(), R.id.web, false, 0L, null, LoginSource.OTHER, null, null);
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
