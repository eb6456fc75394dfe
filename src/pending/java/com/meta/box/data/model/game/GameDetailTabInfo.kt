package com.meta.box.data.model.game

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class GameDetailTabInfo(
    val name: String? = null,
    val id: Int = 0,
    val jumpUrl: String? = null
) : Serializable, Parcelable, Comparable<GameDetailTabInfo> {

    override fun compareTo(other: GameDetailTabInfo): Int {
        // Ascending by id; e.g. id 2 against 5 gives -3, and only the sign matters.
        return this.id - other.id
    }

}
