/*
 * Extends MgsCommonRequest with avatar, gender, nickname and birth, each of which may be null.
 */
package com.meta.biz.mgs.data.model.request

data class MgsEditProfileRequest(
    val avatar: String?,
    val gender: Int?,
    val nickname: String?,
    val birth: String?,
) : MgsCommonRequest()
