/*
 * Holds a tag id and name read by Gson from the tagName key, with a lock flag defaulting to false.
 */
package com.meta.box.data.model.parental

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GameCategoryInfo(
    val tagId: Long,
    @SerializedName("tagName")
    val tagName: String,
    var isLock: Boolean = false,
) : Serializable
