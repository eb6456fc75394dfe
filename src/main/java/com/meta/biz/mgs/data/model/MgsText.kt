/*
 * Wraps one mutable text content string, which may be null.
 */
package com.meta.biz.mgs.data.model

data class MgsText(
    var content: String?
)
