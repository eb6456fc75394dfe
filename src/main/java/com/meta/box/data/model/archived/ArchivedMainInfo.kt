/*
 * Gson-mapped page of games with an end flag; each Games entry carries its audit state as an
 * auditStatus code.
 */
package com.meta.box.data.model.archived

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ArchivedMainInfo(
    @SerializedName(value = "list", alternate = ["games"])
    val games: List<Games>?,
    val end: Boolean
) : Serializable {
    data class Games(
        val id: Long,
        @SerializedName(value = "gameCode", alternate = ["gid"])
        val gid: Long?,
        val ugcGameName: String?,
        val banner: String?,
        val userName: String?,
        val userIcon: String?,
        val loveQuantity: Long,
        val extend: String?,
        val packageName: String?,
        var likeIt: Boolean,
        val auditId: Long? = 0L,
        val auditStatusDesc: String? = "",
        val ugcGameExtend: String? = "",
        val auditStatus: Int?
    ) : Serializable {
        /**
         * True only when auditStatus equals STATUS_UNPUBLISHED; a null status gives false.
         */
        fun isUnPublish(): Boolean = auditStatus?.let {
            it == STATUS_UNPUBLISHED
        } ?: false

        /**
         * Possible auditStatus codes; isUnPublish compares against only STATUS_UNPUBLISHED.
         */
        companion object {
            const val STATUS_UNPUBLISHED = 1
            const val STATUS_CHECK = 2
            const val STATUS_CHECK_OK = 3
            const val STATUS_CHECK_FAILED = 4
        }
    }
}
