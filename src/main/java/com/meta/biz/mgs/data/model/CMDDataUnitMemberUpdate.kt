/*
 * BaseCmdMessage subclass carrying a nullable MgsUpdateUser as its content.
 */
package com.meta.biz.mgs.data.model

data class CMDDataUnitMemberUpdate(val content: MgsUpdateUser?) : BaseCmdMessage()
