/*
 * Holds a target uuid and text, both defaulted so it builds without arguments.
 */
package com.meta.box.data.model.event.mgs

data class MgsSendTxtEvent(
    val targetUuid: String = "",
    val txt: String = "",
)
