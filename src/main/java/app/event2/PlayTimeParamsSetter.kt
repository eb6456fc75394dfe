/*
 * Supplies a params setter that adds the process name and play time to an event.
 */
package app.event2

import com.meta.pandora.data.entity.Params

class PlayTimeParamsSetter(
    private val playTime: Long,
    private val sender: InternalEventSender,
) : (Params) -> Unit {

    override operator fun invoke(params: Params) {
        // The safe calls yield null when eventConfig or its processType is null.
        params.realPut("process_type", sender.eventConfig?.processType?.processName)
        params.realPut("play_time", playTime)
    }
}
