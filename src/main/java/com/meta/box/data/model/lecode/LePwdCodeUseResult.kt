/*
 * Use result with nullable bizCode and data, like LePwdCodeResult without a token.
 */
package com.meta.box.data.model.lecode

data class LePwdCodeUseResult(
    var bizCode: String?,
    var data: String?
)
