package app.startup3

import android.os.Bundle
import com.meta.box.app.initialize.AssistInitParams
import com.meta.box.data.model.event.RealNameUpdateEvent
import realname.RealName

class AssistEventHandler(val receiver: AssistInitParams)
    : (String, Bundle?)->Unit {

    override fun invoke(event: String, bundle: Bundle?) {
        oy.a_2.a.a("assist on $event, processName:${receiver.packageName}")
        // Event names not listed here are ignored.
        when (event) {
            "RealNameUpdateEvent" -> {
                // A null bundle gives null and a missing age key gives -2. Both are dropped, so
                // only a supplied age reaches RealName.
                val age = bundle?.getInt("age", -2)
                oy.a_2.a.a("update form assist age $age")
                if (age != null) {
                    if (age == -2) {
                        return
                    }
                    RealName.onEvent(RealNameUpdateEvent(age, 0))
                }
            }
            "launchGameStart" -> {
                val packageName = bundle?.getString("metaapp_assist_pkg_key")
                oy.a_2.a.a("launchGameStart packageName:$packageName")
            }
            "launchGameEnd" -> {
                val packageName = bundle?.getString("metaapp_assist_pkg_key")
                oy.a_2.a.a("launchGameEnd packageName:$packageName")
            }
        }
    }
}
