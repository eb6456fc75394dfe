package app.lifecycle5

import android.app.Activity
import com.meta.verse.lib.MVConstant

/**
 * Forwards `after` lifecycle events to the matching hook of the owner's
 * [LifecycleActions]. Every such event except `ON_ANY` also goes to the
 * catch-all hook. Events that are not `ON_AFTER` are ignored.
 */
class LifecycleDispatcher(
    private val owner: MetaVerseImpl,
) : (Activity, String, String) -> Unit {

    fun dispatch(activity: Activity, event: String, eventBeforeOrAfter: String) {
        // The catch-all runs first, for every after event except ON_ANY, including events that
        // match no branch below.
        if (event != MVConstant.ON_ANY && eventBeforeOrAfter == MVConstant.ON_AFTER) {
            owner.config.onAny(activity, event)
        }
        when {
            // Every branch also requires ON_AFTER, so before events and unknown names reach no
            // specific hook.
            event == MVConstant.ON_CREATE && eventBeforeOrAfter == MVConstant.ON_AFTER -> owner.config.onCreate(activity, event)
            event == MVConstant.ON_START && eventBeforeOrAfter == MVConstant.ON_AFTER -> owner.config.onStart(activity, event)
            event == MVConstant.ON_RESUME && eventBeforeOrAfter == MVConstant.ON_AFTER -> owner.config.onResume(activity, event)
            event == MVConstant.ON_PAUSE && eventBeforeOrAfter == MVConstant.ON_AFTER -> owner.config.onPause(activity, event)
            event == MVConstant.ON_STOP && eventBeforeOrAfter == MVConstant.ON_AFTER -> owner.config.onStop(activity, event)
            event == MVConstant.ON_DESTROY && eventBeforeOrAfter == MVConstant.ON_AFTER -> owner.config.onDestroy(activity, event)
        }
    }

    /**
     * Lets the dispatcher be passed wherever an (Activity, String, String) -> Unit is expected.
     */
    override fun invoke(activity: Activity, event: String, eventBeforeOrAfter: String) =
        dispatch(activity, event, eventBeforeOrAfter)
}
