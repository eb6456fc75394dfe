/*
 * Single-field holder whose nullable content is an MgsRoomUpdateBean.
 */
package com.meta.biz.mgs.data.model

data class CMDDataUnitInfoUpdate(
    val content: MgsRoomUpdateBean?
)
