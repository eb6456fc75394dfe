package com.meta.box.function.metaverse

import crash.ErrorParams

/**
 * Fills ErrorParams with the fixed fields first, then every extra entry.
 */
class TrackEventBuilder(
    private val message: String,
    private val stack: String,
    private val packageName: String,
    private val processName: String,
    private val extras: Map<String, Any?>
) : (ErrorParams) -> Unit {
    // realPut is internal to the Pandora module
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun invoke(p1: ErrorParams) {
        p1.setErrorMessage(message)
        p1.setErrorStack(stack)
        p1.realPut("packageName", packageName)
        p1.realPut("processName", processName)
        // Extras are written after packageName and processName. Null values are passed through as
        // is.
        for (entry in extras.entries) {
            p1.put(entry.key, entry.value)
        }
        return
    }
}
