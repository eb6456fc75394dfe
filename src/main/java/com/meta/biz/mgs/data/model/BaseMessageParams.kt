package com.meta.biz.mgs.data.model

/**
 * Base of the payloads inside room command messages (MgsUpdateUser, MgsUpdateMemberMessage).
 */
open class BaseMessageParams
