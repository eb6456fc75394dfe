/*
 * Data class holding a single isInstalled Boolean flag.
 */
package com.meta.box.data.model.game

data class ExtraData(
    val isInstalled: Boolean
)
