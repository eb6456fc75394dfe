/*
 * Gson-mapped, mutable UGC game summary, identified by id and packageName. It is Serializable so
 * it can be passed as a whole; its tags may be null.
 */
package com.meta.box.data.model.game

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UgcInfo(
    @SerializedName("id") var id: String,
    @SerializedName("displayName") var displayName: String,
    @SerializedName("banner") var banner: String,
    @SerializedName("packageName") var packageName: String,
    @SerializedName("loveQuantity") var loveQuantity: Int,
    @SerializedName("tags") var tags: List<String>?,
) : Serializable
