/*
 * Carries nullable content plus a mutable extra that defaults to an MGSMessageExtra of type
 * text_room.
 */
package com.meta.biz.mgs.data.model.request

import com.meta.biz.mgs.data.model.MGSMessageExtra

data class MgsShortCutRequest(
    val content: String?,
    var mgsMessageExtra: MGSMessageExtra? = MGSMessageExtra(type = "text_room")
) : MgsCommonRequest()
