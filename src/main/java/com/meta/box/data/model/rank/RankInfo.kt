/*
 * Serializable data holder pairing a rank id with its rank name.
 */
package com.meta.box.data.model.rank

import java.io.Serializable

data class RankInfo(
    val rankId: String,
    val rankName: String,
) : Serializable
