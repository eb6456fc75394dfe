/*
 * One page of tagged games; lastOrderNum and end default to 0 and false.
 */
package com.meta.box.data.model.choice

data class LabelGameSetResult(
    val list: List<ChoiceGameInfo>? = null,
    val lastOrderNum: Long = 0L,
    val end: Boolean = false,
)
