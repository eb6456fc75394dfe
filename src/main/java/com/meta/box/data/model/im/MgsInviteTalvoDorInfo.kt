/*
 * Serializable game details whose nullable fields all default to empty strings.
 */
package com.meta.box.data.model.im

import java.io.Serializable

data class MgsInviteTalvoDorInfo(
    val gameIcon: String? = "",
    val gameName: String? = "",
    val gameId: String? = "",
    val packageName: String? = ""
) : Serializable
