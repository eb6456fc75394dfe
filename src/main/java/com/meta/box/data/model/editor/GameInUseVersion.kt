/*
 * Holds an optional version string and extra text, both null by default.
 */
package com.meta.box.data.model.editor

data class GameInUseVersion(
    val version: String? = null,
    val extra: String? = null,
)
