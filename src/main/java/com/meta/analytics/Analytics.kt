/*
 * Collects key/value parameters for one Event through a chained Builder obtained from kind().
 * send() then forwards the event's kind and description, along with all collected params, to
 * PandoraEvents.sendStatistics, passing "mc" as the second argument. A later put with an existing
 * key overwrites the earlier value.
 */
package com.meta.analytics

import androidx.annotation.Keep
import app.events.PandoraEvents

@Keep
class Analytics {

    @Keep
    class Builder(val event: Event) {
        val params = mutableMapOf<String, Any>()

        fun put(key: String, value: Any): Builder {
            params[key] = value
            return this
        }

        fun put(map: Map<String, Any>): Builder {
            params.putAll(map)
            return this
        }

        fun send() {
            PandoraEvents.sendStatistics(com.meta.pandora.data.entity.Event(event.kind, event.desc), "mc") {
                put(this@Builder.params)
            }
        }
    }

    companion object {

        @JvmStatic
        fun kind(event: Event): Builder {
            return Builder(event)
        }
    }
}
