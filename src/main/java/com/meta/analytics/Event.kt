/*
 * Immutable pair of an event kind and its description, read by Analytics.Builder.
 */
package com.meta.analytics

import androidx.annotation.Keep

@Keep
class Event(
    val kind: String,
    val desc: String
)
