/*
 * Wraps a tagged game as either PGC or UGC. gameType chooses which nested object the icon, id and
 * name getters read, and any other value makes all three null.
 */
package com.meta.box.data.model.gametag

data class TagGameItem(
    val gameType: Int, //1:pgc  2:ugc
    val pgcGame: TagPGCGame?,
    val ugcGame: TagUGCGame?
) {
    /**
     * UGC entries use their banner as the icon, not an icon URL.
     */
    val icon: String?
        get() {
            return when {
                isUgcGame -> {
                    ugcGame?.banner
                }

                isPgcGame -> {
                    pgcGame?.iconUrl
                }

                else -> null
            }
        }

    /**
     * Null when gameType matches neither case or the chosen nested object is absent.
     */
    val id: Long?
        get() {
            return when {
                isUgcGame -> {
                    ugcGame?.id
                }

                isPgcGame -> {
                    pgcGame?.id
                }

                else -> null
            }
        }

    val name: String?
        get() {
            return when {
                isUgcGame -> {
                    ugcGame?.displayName
                }

                isPgcGame -> {
                    pgcGame?.displayName
                }

                else -> null
            }
        }

    /**
     * The two flags exclude each other, so the order of the getter branches does not matter.
     */
    val isPgcGame: Boolean
        get() = gameType == 1

    val isUgcGame: Boolean
        get() = gameType == 2

    data class TagPGCGame(
        val id: Long,
        val displayName: String?,
        val iconUrl: String?,
        val score: Float
    )

    data class TagUGCGame(
        val id: Long,
        val displayName: String?,
        val banner: String?,
        val pvCount: Long
    )

    companion object {
        private const val TYPE_PGC = 1
        private const val TYPE_UGC = 2
    }
}
