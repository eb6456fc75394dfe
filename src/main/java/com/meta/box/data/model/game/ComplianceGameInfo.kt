/*
 * Gson-mapped, Java-serializable game summary whose JSON keys match the property names; tagList
 * may be null.
 */
package com.meta.box.data.model.game

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ComplianceGameInfo(
    @SerializedName("displayName") var displayName: String,
    @SerializedName("iconUrl") var iconUrl: String,
    @SerializedName("id") var id: Long,
    @SerializedName("online") val online: Boolean,
    @SerializedName("packageName") var packageName: String,
    @SerializedName("rating") var rating: Double,
    @SerializedName("tagList") var tagList: List<String>?,
) : Serializable {
    /**
     * Prints every field, but as a plain class it keeps identity-based equals and hashCode.
     */
    override fun toString(): String =
        "ComplianceGameInfo(displayName='$displayName', iconUrl='$iconUrl', id=$id, online=$online, packageName='$packageName', rating=$rating, tagList=$tagList)"
}
