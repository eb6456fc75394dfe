/*
 * BaseCmdMessage subclass carrying a nullable MgsUpdateMemberMessage as its content.
 */
package com.meta.biz.mgs.data.model

data class CMDDataUnitMemberListSync(val content: MgsUpdateMemberMessage?) : BaseCmdMessage()
