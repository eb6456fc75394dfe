/*
 * Pairs two Long codes with a title string resource ID that lint checks through @StringRes.
 */
package com.meta.box.data.model.creationcenter

import androidx.annotation.StringRes

data class BrateVexItem(
    val h5PageCode: Long,
    @StringRes val titleRes: Int,
    val code: Long
)
