/*
 * Holds optional colours and string-resource ids for a Dpn update UI, and every field defaults to
 * null.
 */
package com.meta.box.data.model

import androidx.annotation.ColorInt

/**
 * The ColorInt fields hold packed colour values, while the fields ending in TextRes hold resource
 * ids.
 */
data class DpnUpdateUiConfig(
    @ColorInt val dpnBackgroundColor: Int? = null,
    @ColorInt val dpnBackgroundSecondColor: Int? = null,
    @ColorInt val dpnCoveredTextColor: Int? = null,
    val installedTextTextRes: Int? = null,
    val updatePackDownloadTextRes: Int? = null,
    val selectUpdateTextRes: Int? = null,
    val mandatoryUpdateTextRes: Int? = null
)
