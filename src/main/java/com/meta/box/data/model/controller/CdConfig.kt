/*
 * Pairs an integer cd value with an event name; ControllerHubConfig holds a list of these.
 */
package com.meta.box.data.model.controller

data class CdConfig(
    val cd: Int,
    val event: String,
)
