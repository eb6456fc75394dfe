/*
 * Fills a crash report's ErrorParams with the message, the stack, and the package and process
 * names, then copies every extras entry in the map's order. TrackEventAction passes it as the
 * builder to PandoraCore.reportCrash.
 */
package com.meta.box.function.metaverse

import crash.ErrorParams

class TrackEventBuilder(
    private val message: String,
    private val stack: String,
    private val packageName: String,
    private val processName: String,
    private val extras: Map<String, Any?>
) : (ErrorParams) -> Unit {
    // realPut is internal to the Pandora module
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun invoke(params: ErrorParams) {
        params.setErrorMessage(message)
        params.setErrorStack(stack)
        params.realPut("packageName", packageName)
        params.realPut("processName", processName)
        for (entry in extras.entries) {
            params.put(entry.key, entry.value)
        }
        return
    }
}
