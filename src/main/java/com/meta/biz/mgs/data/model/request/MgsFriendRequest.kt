/*
 * Extends MgsCommonRequest with a single required friendOpenId string.
 */
package com.meta.biz.mgs.data.model.request

data class MgsFriendRequest(
    val friendOpenId: String
) : MgsCommonRequest()
