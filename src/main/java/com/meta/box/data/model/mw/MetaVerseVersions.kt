package com.meta.box.data.model.mw

import androidx.annotation.Keep

/**
 * The engine versions one can switch to, as the resource host's version list answers them
 * (MetaVerseVersionFetcher).
 */
@Keep
data class MetaVerseVersions(
    val versions: List<String> = emptyList()
)
