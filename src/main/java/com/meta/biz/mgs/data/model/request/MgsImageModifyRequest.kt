/*
 * Extends MgsCommonRequest; imageList is typed as a single String, not a collection.
 */
package com.meta.biz.mgs.data.model.request

data class MgsImageModifyRequest(
    val imageList: String,
    val wholeBodyImage: String,
) : MgsCommonRequest()
