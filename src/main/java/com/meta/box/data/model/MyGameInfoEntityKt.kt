/*
 * Converts a MetaAppInfoEntity into a MyGameInfoEntity for local storage, carrying over its
 * catalog fields by position.
 */
@file:JvmName("MyGameInfoEntityKt")

package com.meta.box.data.model

import com.meta.box.data.model.game.MetaAppInfoEntity

fun MetaAppInfoEntity.toMyGameInfo(): MyGameInfoEntity {
    // Duration, the three play and update times, loadPercent, playGameCount and gameFlag start at
    // zero for a freshly converted game.
    return MyGameInfoEntity(
        id,
        appDownCount,
        briefIntro,
        0L,
        downloadFileSize,
        displayName,
        iconUrl,
        packageName,
        0L,
        0L,
        0L,
        0f,
        cdnUrl,
        0L,
        0L,
        appVersionCode,
        appVersionName,
    )
}
