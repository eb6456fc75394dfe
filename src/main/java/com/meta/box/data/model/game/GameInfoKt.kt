/*
 * Maps a GameInfo to a MetaAppInfoEntity, widening rating from Float to Double. iconId, reqId,
 * images, tags, flags and lock fields are not carried over.
 */
@file:JvmName("GameInfoKt")

package com.meta.box.data.model.game

fun GameInfo.toMetaAppInfoEntity(): MetaAppInfoEntity {
    return MetaAppInfoEntity(
        id = id,
        packageName = packageName,
        iconUrl = iconUrl,
        displayName = displayName,
        cdnUrl = cdnUrl,
        appDownCount = appDownCount,
        rating = rating.toDouble(),
        briefIntro = briefIntro,
        fileSize = fileSize,
        schemeGamePkg = schemeGamePkg,
        activeStatus = activeStatus,
    )
}
