/*
 * Carries one UgcDraftInfo template as the payload of a rollback event.
 */
package com.meta.box.data.model.event.share

import com.meta.biz.ugc.model.UgcDraftInfo

data class UgcRollbackEvent(
    val template: UgcDraftInfo,
)
