/*
 * Mixes checks that return a boolean directly with requestState and queryResult, which return
 * nothing and deliver their Boolean answer through a Function1 callback.
 */
package app.ui.callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ViewStateCallback {

    boolean isInRange(int index, int total);
    boolean isVisible();

    void requestState(int state, String key, Function1<? super Boolean, Unit> callback);

    boolean isReady();

    boolean isSupported(String key);

    void queryResult(String key, Function1<? super Boolean, Unit> callback);

}
