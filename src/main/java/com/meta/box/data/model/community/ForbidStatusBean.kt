/*
 * Holds one optional Long, null by default, serializable through java.io.Serializable.
 */
package com.meta.box.data.model.community

import java.io.Serializable

data class ForbidStatusBean(
    var endQuitTime: Long? = null,
) : Serializable
