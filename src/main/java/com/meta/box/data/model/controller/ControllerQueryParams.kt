/*
 * Carries the keys to query as one string rather than a list.
 */
package com.meta.box.data.model.controller

data class ControllerQueryParams(
    val keys: String,
)
