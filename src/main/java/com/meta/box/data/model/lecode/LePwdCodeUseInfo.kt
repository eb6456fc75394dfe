/*
 * Carries one non-null lePwdToken, the field LePwdCodeResult returns as nullable.
 */
package com.meta.box.data.model.lecode

data class LePwdCodeUseInfo(
    var lePwdToken: String,
)
