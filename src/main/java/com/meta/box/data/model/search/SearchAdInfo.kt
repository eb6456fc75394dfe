/*
 * Serializable pairing of a game id with its shade tips text.
 */
package com.meta.box.data.model.search

import java.io.Serializable

class SearchAdInfo(
    val gameId: Long = 0L,
    val shadeTips: String = "",
) : Serializable
