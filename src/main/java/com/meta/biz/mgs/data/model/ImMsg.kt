/*
 * Message envelope pairing an object name, which has a fixed default, with optional content.
 */
package com.meta.biz.mgs.data.model

data class ImMsg(
    var objectName: String = "RC:TxtMsg",
    var imContent: ImContent? = null
)
