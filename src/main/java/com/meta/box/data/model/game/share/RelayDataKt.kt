/*
 * Converts RelayData to DataRelayInfo by copying each field, renaming uniqId to uniqueId.
 */
@file:JvmName("RelayDataKt")

package com.meta.box.data.model.game.share

import com.meta.box.data.model.DataRelayInfo

fun RelayData.toDataRelayInfo() = DataRelayInfo(
    shareId = shareId,
    uniqueId = uniqId,
    gameId = gameId,
    pkgName = pkgName,
    parentId = parentId
)
