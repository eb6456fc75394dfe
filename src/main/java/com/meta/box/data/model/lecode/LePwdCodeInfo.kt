/*
 * Wraps one non-null lePwd string in a mutable data class.
 */
package com.meta.box.data.model.lecode

data class LePwdCodeInfo(
    var lePwd: String,
)
