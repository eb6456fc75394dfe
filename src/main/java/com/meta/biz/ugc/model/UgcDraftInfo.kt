/*
 * Local UGC draft holding a path, editor config and optional audit state; @Keep protects it from
 * shrinking.
 */
package com.meta.biz.ugc.model

import androidx.annotation.Keep

@Keep
data class UgcDraftInfo(
    var path: String,
    var jsonConfig: EditorConfigJsonEntity,
    var auditStatusDesc: String? = null,
    var auditStatus: Int? = null,
    var lastModifiedTime: Long? = null,
) {
    var ugid: String? = null

    /**
     * A null auditStatus allows copying, codes 2 and 4 block it, and 2 also counts as under
     * review.
     */
    fun canCopy(): Boolean {
        return auditStatus != 2 && auditStatus != 4
    }

    fun underReview(): Boolean {
        return auditStatus == 2
    }
}
