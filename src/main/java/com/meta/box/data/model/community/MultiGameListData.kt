/*
 * Holds one game entry for a community game list, read with Gson, where the image field also
 * accepts an "imageUrl" key. The body fields likeIt, loveQuantity and updateTime are outside the
 * constructor, so equals, hashCode, toString and copy ignore them.
 */
package com.meta.box.data.model.community

import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.game.UIState
import com.google.gson.annotations.SerializedName

data class MultiGameListData(
    val displayName: String?,
    val id: Long,
    val packageName: String?,
    val fileSize: Long,
    val iconUrl: String?,
    val rating: Double,
    val tagList: List<String>?,
    val online: Boolean,

    @SerializedName(value = "image", alternate= ["imageUrl"])
    val image: String?,
    var downloadButtonUIState: UIState? = null,
    var updateButtonUIState: UIState? = null,
){
    /**
     * These three fields start at false or zero and keep their values across copy calls only if
     * they are set again.
     */
    var likeIt: Boolean = false
    var loveQuantity: Long = 0
    var updateTime: Long = 0
        private set

    /**
     * A null packageName is replaced by an empty string, so the entity always receives a non-null
     * name.
     */
    fun toMetaAppInfoEntity(): MetaAppInfoEntity {
        return MetaAppInfoEntity(id, packageName ?: "")
    }
}
