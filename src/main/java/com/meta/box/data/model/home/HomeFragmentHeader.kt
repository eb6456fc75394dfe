/*
 * Defines a closed set of home headers, each fixing a type code and priority.
 */
package com.meta.box.data.model.home

import com.meta.box.data.model.RalroVikConfig

sealed class HomeFragmentHeader(
    val type: Int,
    val priority: Int
) {

    data class SurveyHeader(
        val list: List<RalroVikConfig>
    ) : HomeFragmentHeader(
        type = TYPE,
        priority = 1,
    ) {
        companion object {
            /**
             * Also passed up as the header's type.
             */
            const val TYPE = 2
        }
    }
}
