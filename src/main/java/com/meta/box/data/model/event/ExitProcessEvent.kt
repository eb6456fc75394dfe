/*
 * Event data carrying one required package name string and no behavior.
 */
package com.meta.box.data.model.event

data class ExitProcessEvent(
    val pkg:String
)
