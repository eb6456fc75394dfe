/*
 * Posts a BackGameData wrapping the given package name to the default EventBus. A null name is
 * ignored, and any Throwable from posting is caught and dropped.
 */
package adfree;

import backgame.BackGameData;
import kotlin.ResultKt;
import kotlin.Unit;
import org.greenrobot.eventbus.EventBus;

public final class EventUtils {
    public static void post(String pkg) {
        if (pkg != null) {
            try {
                EventBus.getDefault().post(new BackGameData(pkg));
                Unit result = Unit.INSTANCE;
            } catch (Throwable e) {
                ResultKt.createFailure(e);
            }
        }
    }
}
