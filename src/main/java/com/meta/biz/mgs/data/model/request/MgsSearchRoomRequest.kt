/*
 * Wraps one roomShowNum string, kept as text, in a room search request.
 */
package com.meta.biz.mgs.data.model.request

data class MgsSearchRoomRequest(val roomShowNum: String) : MgsCommonRequest()
