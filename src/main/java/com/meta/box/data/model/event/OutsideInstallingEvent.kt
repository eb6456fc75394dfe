/*
 * Event data that pairs a MetaAppInfoEntity with an apk File and compares by value.
 */
package com.meta.box.data.model.event

import com.meta.box.data.model.game.MetaAppInfoEntity
import java.io.File

data class OutsideInstallingEvent(
    val info: MetaAppInfoEntity,
    val apkFile: File
)
