/*
 * Serializable holder for title, desc and a props map, each nullable.
 */
package com.meta.box.data.model.realname

import java.io.Serializable

data class H5RealNameInfo(
    val title: String?,
    val desc: String?,
    val props: Map<String, Any>?,
) : Serializable
