package com.meta.box.data.model.game

import json.JsonField
import java.io.Serializable

/**
 * Properties are var, so mutating one changes the equals and hashCode results.
 */
data class UgcInfo(
    @JsonField("id") var id: String,
    @JsonField("displayName") var displayName: String,
    @JsonField("banner") var banner: String,
    @JsonField("packageName") var packageName: String,
    @JsonField("loveQuantity") var loveQuantity: Int,
    @JsonField("tags") var tags: List<String>?,
) : Serializable
