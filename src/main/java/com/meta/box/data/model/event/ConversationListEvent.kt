/*
 * Event data with an optional JSON string and an Int type that defaults to ALL.
 */
package com.meta.box.data.model.event

data class ConversationListEvent(
    val json: String?=null,
    val type: Int = ALL
) {
    companion object{
        const val ALL=0
        const val CHANGE=1
        const val NEW=2
    }
}
