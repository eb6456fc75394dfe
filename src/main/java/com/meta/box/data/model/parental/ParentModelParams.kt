/*
 * Mutable parameters: a nullable passwd plus pay and play-time limits defaulting to 0.
 */
package com.meta.box.data.model.parental

data class ParentModelParams(
    var passwd: String? = null,
    var payLimit: Int = 0,
    var playTimeLimit: Int = 0
)
