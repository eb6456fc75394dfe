/*
 * Payload holding a nullable page link and two nullable screen variants.
 */
package com.meta.box.data.model.cps

import androidx.annotation.Keep

@Keep
data class Data(
    val h5_page_link: String?,
    val full_screen: FullScreen?,
    val seven_split_screen: SevenSplitScreen?
)
