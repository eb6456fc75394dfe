/*
 * Sends an analytics event with the caller's map plus a privileged_user entry from the
 * customer-service config. It does nothing while configProvider is null. Its owner is cast
 * unchecked to CustomerServiceConfig.
 */
package kefu.report

import app.analytics.EventTracker
import app.dispatch.ActionDispatcher
import com.meta.box.data.model.kefu.CustomerServiceConfig
import com.meta.pandora.data.entity.Event
import java.util.HashMap

class CustomerServiceReporter {

    @JvmField
    var configProvider: ActionDispatcher? = null

    /**
     * The single shared instance is created the first time the holder is accessed.
     */
    object SingletonHolder {
        val INSTANCE = CustomerServiceReporter()
    }

    fun reportEvent(eventName: String, data: HashMap<String, Any>) {
        configProvider?.let {
            (it.owner as CustomerServiceConfig).let { config ->
                val param = data
                param["privileged_user"] = config.privilegedUserTag
                val eventEntity = Event(eventName, "")
                EventTracker.trackWithMap(eventEntity, param)
            }
        }
    }
}
