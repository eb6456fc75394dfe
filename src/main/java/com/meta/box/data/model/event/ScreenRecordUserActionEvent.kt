/*
 * Carries one action code, matched against the four companion constants.
 */
package com.meta.box.data.model.event

class ScreenRecordUserActionEvent(val action: Int) {
    companion object {
        const val ACTION_START_RECORD = 1
        const val ACTION_STOP_RECORD = 2
        const val ACTION_OPEN_AUDIO = 3
        const val ACTION_CLOSE_AUDIO = 4
    }

    /**
     * Mutable, defaults to true, outside constructor.
     */
    var showEndDialog = true
}
