/*
 * Request body with required uuid and package name; gameId defaults to null.
 */
package com.meta.box.data.model.recommend

data class GameFirstPlayReqBody(
    val uuid: String,
    val gamePackageName: String,
    val gameId: String? = null
)
