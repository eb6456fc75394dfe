/*
 * App key, package name and SDK version, all nullable; @Keep guards the class against code
 * shrinking.
 */
package com.meta.biz.mgs.data.model

import androidx.annotation.Keep

@Keep
data class MgsAppInfo(
    val apiKey: String?,
    val packageName: String?,
    val sdkVersion: String?,
)
