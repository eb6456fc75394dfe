/*
 * Result record where bizCode, lePwdToken and data may each be null, so readers must check them.
 */
package com.meta.box.data.model.lecode

data class LePwdCodeResult(
    var bizCode: String?,
    var lePwdToken: String?,
    var data: String?
)
