/*
 * Holds three required strings; @Keep stops code shrinking from removing or renaming them.
 */
package com.meta.box.data.model.community

import androidx.annotation.Keep

@Keep
data class CpsAggregateBean(
    val external_info: String,
    val material_id: String,
    val product_url: String
)
