/*
 * Wraps a nullable list of game entries; the JSON key id fills gameId.
 */
package com.meta.box.data.model.melderex

import com.google.gson.annotations.SerializedName

data class MelderexResult(var dataList: List<Data>?) {

    data class Data(
        var displayName: String?,
        @SerializedName("id")
        var gameId: Long,
        var iconUrl: String?,
        var packageName: String
    )
}
