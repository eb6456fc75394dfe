/*
 * Supplies a params setter that records the process name, the play time and whether this is the
 * first play.
 */
package app.event2

import com.meta.pandora.data.entity.Params

class FirstPlayParamsSetter(
    private val sender: InternalEventSender,
    private val playTime: Long,
    private val isFirst: Boolean,
) : (Params) -> Unit {

    override operator fun invoke(params: Params) {
        params.realPut("process_type", sender.eventConfig?.processType?.processName)
        params.realPut("play_time", playTime)
        // The flag is stored as the string "yes" or "no", not as a boolean.
        params.realPut("is_first", if (isFirst) "yes" else "no")
    }
}
