package com.meta.box.ui.developer

/**
 * What the select dialog of the Pandora page hands back: the picked value is written into the row that opened it.
 */
class SelectResultCallback(
    private val callback: (String) -> Unit,
    private val fragment: DevPandoraToggleFragment
) : (String) -> Unit {
    override fun invoke(value: String) {
        callback(value)
    }
}
