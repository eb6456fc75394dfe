/*
 * Pairs an app entry with an optional ResIdBean and an integer type.
 */
package com.meta.box.data.model.download

import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean

data class ActiveDownloadTask(
    val app: MetaAppInfoEntity,
    val resIdBean: ResIdBean?,
    val type: Int
)
