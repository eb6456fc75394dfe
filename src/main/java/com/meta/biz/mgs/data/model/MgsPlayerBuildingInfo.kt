/*
 * Immutable record of one building entry; every property is a non-null String.
 */
package com.meta.biz.mgs.data.model

data class MgsPlayerBuildingInfo(
    val banner: String,
    val id: String,
    val releaseTime: String,
    val resType: String,
    val ugcGameName: String,
    val userUuid: String
)
