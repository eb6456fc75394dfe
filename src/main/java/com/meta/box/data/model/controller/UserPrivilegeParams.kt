/*
 * Wraps one mutable configId; equality and hashing compare only that string.
 */
package com.meta.box.data.model.controller

data class UserPrivilegeParams(
    var configId: String
)
