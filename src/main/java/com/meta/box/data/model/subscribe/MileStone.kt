/*
 * Milestone with reward name and icon, reached flag, and sort number defaulting to 1.
 */
package com.meta.box.data.model.subscribe

data class MileStone(
    val milestoneName: String? = null,
    val rewardName: String? = null,
    val rewardIcon : String? = null,
    val reached : Boolean = false,
    val sortNum : Int = 1,
)
