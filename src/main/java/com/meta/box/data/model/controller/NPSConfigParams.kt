/*
 * Holds two nullable strings, a multiple_config value and a url.
 */
package com.meta.box.data.model.controller

data class NPSConfigParams(
    val multiple_config: String?,
    val url: String?,
)
