/*
 * Serializable holder for a single game id, empty by default.
 */
package com.meta.box.data.model.mgs

import java.io.Serializable

data class MgsGameConfigData(
    var gameId: String = ""
) : Serializable
