/*
 * Serializable circle description with nullable background, id and description, plus hide and
 * online flags.
 */
package com.meta.box.data.model.game.share

import java.io.Serializable

data class ShareCircleInfo(
    val bgUrl: String?,
    val circleId: String?,
    val description: String?,
    val hide: Boolean,
    val icon: String,
    val name: String,
    val online: Boolean,
) : Serializable {
    /**
     * Lists every constructor field in declaration order, in the same format a data class
     * generates by default.
     */
    override fun toString(): String {
        return "ShareCircleInfo(bgUrl=$bgUrl, circleId=$circleId, description=$description, hide=$hide, icon=$icon, name=$name, online=$online)"
    }
}
