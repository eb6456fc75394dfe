/*
 * Single-field holder whose nullable content is a PrivateMessage.
 */
package com.meta.biz.mgs.data.model

data class CMDPrivateMessage(
    val content: PrivateMessage?
)
