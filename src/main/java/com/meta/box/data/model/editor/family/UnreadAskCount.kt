/*
 * Wraps a single integer count of unread asks.
 */
package com.meta.box.data.model.editor.family

data class UnreadAskCount(
    val count: Int
)
