/*
 * Wraps optional permission strings and an optional list of ControllerHubConfig entries sharing
 * params type T.
 */
package com.meta.box.data.model.controller

data class ControllerHubResult<T>(
    val permissions: List<String>?,
    val results: List<ControllerHubConfig<T>>?,
)
