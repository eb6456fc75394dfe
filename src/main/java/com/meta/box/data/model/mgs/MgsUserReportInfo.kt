/*
 * A report option whose mutable isSel flag starts false.
 */
package com.meta.box.data.model.mgs

data class MgsUserReportInfo(
    val content: String,
    var isSel: Boolean = false,
    val type: Int = 0,
)
