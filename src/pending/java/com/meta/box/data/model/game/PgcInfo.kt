package com.meta.box.data.model.game

import json.JsonField
import java.io.Serializable

/**
 * Every field except tags is non-null, so JSON lacking them fails to build.
 */
data class PgcInfo(
    @JsonField("id") var id: String,
    @JsonField("displayName") var displayName: String,
    @JsonField("iconUrl") var iconUrl: String,
    @JsonField("packageName") var packageName: String,
    @JsonField("bigImage") val bigImage: String,
    @JsonField("score") var score:Double,
    @JsonField("tags") var tags: MutableList<String>?,
) : Serializable
