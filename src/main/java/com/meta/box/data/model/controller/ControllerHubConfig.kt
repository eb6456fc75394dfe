/*
 * One result for a key: its cds list, an integer isHit and optional params, covariant in T.
 */
package com.meta.box.data.model.controller

data class ControllerHubConfig<out T>(
    val cds: List<CdConfig>,
    val isHit: Int,
    val key: String,
    val params: T?,
)
