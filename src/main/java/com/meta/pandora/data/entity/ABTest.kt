/*
 * Serializable record of one experiment assignment, whose has_join field holds one of the two
 * companion constants.
 */
package com.meta.pandora.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class ABTest(
    var vid: String,
    var `val`: String,
    var is_new_member_day: Boolean,
    //have entered the experiment
    var has_join: Int,
) {
    companion object {
        /**
         * 1 means the experiment has been entered and 0 means it has not.
         */
        const val STATUES_HAS_JOIN = 1
        const val STATUES_NOT_JOIN = 0
    }
}
