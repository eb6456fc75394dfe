/*
 * Immutable share payload; it is Serializable, so Java serialization can carry all five fields.
 */
package com.meta.box.data.model.game.share

import java.io.Serializable

data class SimpleShareInfo(
    val jumpUrl: String,
    val shareId: String,
    val title: String,
    val subtitle: String,
    val icon: String,
) : Serializable
