package com.meta.box.data.model.game

import json.JsonField
import java.io.Serializable

/**
 * Java-serializable; online is the only read-only field, and each JSON name matches its property
 * name.
 */
class ComplianceGameInfo(
    @JsonField("displayName") var displayName: String,
    @JsonField("iconUrl") var iconUrl: String,
    @JsonField("id") var id: Long,
    @JsonField("online") val online: Boolean,
    @JsonField("packageName") var packageName: String,
    @JsonField("rating") var rating: Double,
    @JsonField("tagList") var tagList: List<String>?,
) : Serializable {
    /**
     * Spelled out because this is not a data class; it lists every constructor field.
     */
    override fun toString(): String =
        "ComplianceGameInfo(displayName='$displayName', iconUrl='$iconUrl', id=$id, online=$online, packageName='$packageName', rating=$rating, tagList=$tagList)"
}
