/*
 * Request holding a mutable ArrayList of uuids together with a single gameId.
 */
package com.meta.biz.mgs.data.model.request

data class GetOpenIdByUuidRequest(
    val uuids: ArrayList<String>,
    val gameId: String,
)
