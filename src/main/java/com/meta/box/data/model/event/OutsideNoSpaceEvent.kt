/*
 * Pairs an app info entity with the APK file it refers to.
 */
package com.meta.box.data.model.event

import com.meta.box.data.model.game.MetaAppInfoEntity
import java.io.File

data class OutsideNoSpaceEvent(val info: MetaAppInfoEntity, val apkFile: File)
