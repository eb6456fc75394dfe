/*
 * Holds one PGC item's display fields under the listed JSON keys. Only tags is declared nullable,
 * and bigImage alone is read-only.
 */
package com.meta.box.data.model.game

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PgcInfo(
    @SerializedName("id") var id: String,
    @SerializedName("displayName") var displayName: String,
    @SerializedName("iconUrl") var iconUrl: String,
    @SerializedName("packageName") var packageName: String,
    @SerializedName("bigImage") val bigImage: String,
    @SerializedName("score") var score:Double,
    @SerializedName("tags") var tags: MutableList<String>?,
) : Serializable
