package com.meta.box.data.model.game.ugc

import com.meta.box.ui.view.richeditor.model.UgcGameBean

import java.io.Serializable
import java.util.ArrayList

data class SearchUgcGameResult(
    val end: Boolean,
    val games: ArrayList<UgcGame>?
) : Serializable {
    data class UgcGame(
        val id: Long = 0,
        val packageName: String? = null,
        val ugcGameName: String? = null,
        val gameCode: String? = null,
        val banner: String? = null,
        val userName: String? = null,
        val userIcon: String? = null,
        val loveQuantity: Long = 0,
        val likeIt: Boolean = false,
        val releaseTime: Long = 0,
        val gameIcon: String? = null,
    ) : Serializable {
        /**
         * The banner falls back to gameIcon when banner is null. The bean has no field for a
         * minimum version code, so minVersionCode is not kept.
         */
        fun toUgcGameBean(minVersionCode:Int=0): UgcGameBean {
            return UgcGameBean(
                ugcId = id,
                parentId = gameCode,
                ugcIcon = banner?:gameIcon,
                ugcGameName = ugcGameName,
                authorName = userName,
                packageName = packageName,
                popularity = loveQuantity
            )
        }
    }
}
