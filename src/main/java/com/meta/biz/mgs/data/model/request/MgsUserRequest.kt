/*
 * Identifies one user by a non-null openId string, extending MgsCommonRequest.
 */
package com.meta.biz.mgs.data.model.request

data class MgsUserRequest(val openId: String) : MgsCommonRequest()
