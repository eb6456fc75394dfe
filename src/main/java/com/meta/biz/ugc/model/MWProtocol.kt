/*
 * Serializable pair of an action string and its description.
 */
package com.meta.biz.ugc.model

import java.io.Serializable

data class MWProtocol(
    val action: String,
    val desc: String
) : Serializable
