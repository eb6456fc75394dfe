package com.meta.biz.mgs.data.model

/**
 * Base of the room command messages the IM delivers as JSON (CMDDataUnitMemberUpdate,
 * CMDDataUnitMemberListSync); each subclass carries its own content.
 */
open class BaseCmdMessage
