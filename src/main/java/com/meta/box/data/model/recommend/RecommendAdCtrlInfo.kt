/*
 * Holds a single integer, passCheck, with data-class equality and copying.
 */
package com.meta.box.data.model.recommend

data class RecommendAdCtrlInfo(
    val passCheck: Int
)
