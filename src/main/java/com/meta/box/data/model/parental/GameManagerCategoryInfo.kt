/*
 * Category entry whose title Gson reads from the JSON key tagName.
 */
package com.meta.box.data.model.parental

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GameManagerCategoryInfo(
    val tagId: Long,
    @SerializedName("tagName")
    val title: String
): Serializable {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var isSelect: Boolean = false
}
