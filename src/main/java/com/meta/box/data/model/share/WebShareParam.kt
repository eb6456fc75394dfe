/*
 * Gson-mapped share request; each field binds to the same-named JSON key, and all five are
 * declared non-null.
 */
package com.meta.box.data.model.share

import com.google.gson.annotations.SerializedName

data class WebShareParam(
    @SerializedName("shareType") val shareType: Int,
    @SerializedName("title") val title: String,
    @SerializedName("desc") val desc: String,
    @SerializedName("imgUrl") val imgUrl: String,
    @SerializedName("targetUrl") val targetUrl: String)
