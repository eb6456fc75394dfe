/*
 * Holds a request id, a context string list and an item list, each of which may be null.
 */
package com.meta.box.data.model

data class SpaceManagementResult(
    val reqId: String?,
    val contexts: List<String>?,
    val items:ArrayList<SpaceManagementItem>?
)
