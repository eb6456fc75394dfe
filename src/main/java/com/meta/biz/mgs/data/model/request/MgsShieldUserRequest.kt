/*
 * Pairs an isOpen flag with a nullable openid, spelled with a lowercase i here.
 */
package com.meta.biz.mgs.data.model.request

data class MgsShieldUserRequest(val isOpen: Boolean, val openid: String?) :
    MgsCommonRequest()
