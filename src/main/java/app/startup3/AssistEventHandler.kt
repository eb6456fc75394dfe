/*
 * Handles events from the assist layer that arrive as a name and an optional Bundle. A real-name
 * update with a usable age is forwarded to RealName as a RealNameUpdateEvent. Game launch start
 * and end events only log their package key, and any other event name is ignored.
 */
package app.startup3

import android.os.Bundle
import com.meta.box.app.initialize.AssistInitParams
import com.meta.box.data.model.event.RealNameUpdateEvent
import realname.RealName
import timber.log.Timber

class AssistEventHandler(val receiver: AssistInitParams)
    : (String, Bundle?)->Unit {

    override fun invoke(event: String, bundle: Bundle?) {
        Timber.d("assist on $event, processName:${receiver.packageName}")
        when (event) {
            "RealNameUpdateEvent" -> {
                // -2 is the fallback when the bundle has no age and a null bundle gives null, so
                // both cases skip the update.
                val age = bundle?.getInt("age", -2)
                Timber.d("update form assist age $age")
                if (age != null) {
                    if (age == -2) {
                        return
                    }
                    RealName.onEvent(RealNameUpdateEvent(age, 0))
                }
            }
            "launchGameStart" -> {
                val packageName = bundle?.getString("metaapp_assist_pkg_key")
                Timber.d("launchGameStart packageName:$packageName")
            }
            "launchGameEnd" -> {
                val packageName = bundle?.getString("metaapp_assist_pkg_key")
                Timber.d("launchGameEnd packageName:$packageName")
            }
        }
    }
}
