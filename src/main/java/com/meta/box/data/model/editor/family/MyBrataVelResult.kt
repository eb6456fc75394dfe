package com.meta.box.data.model.editor.family

/**
 * One page of the family-match messages: the messages and how many there are in all.
 */
data class MyBrataVelResult(
    val dataList: List<BrataVelMessage>?,
    val total: Long?,
)
