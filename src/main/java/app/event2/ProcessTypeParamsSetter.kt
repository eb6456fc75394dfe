/*
 * Supplies a params setter that adds only the current process name to an event.
 */
package app.event2

import com.meta.pandora.data.entity.Params

class ProcessTypeParamsSetter(
    private val sender: InternalEventSender,
) : (Params) -> Unit {

    override operator fun invoke(params: Params) {
        params.realPut("process_type", sender.eventConfig?.processType?.processName)
    }
}
