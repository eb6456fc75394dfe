/*
 * Holds a single UserLogout value in its content field.
 */
package com.meta.box.data.model.im

data class CmdUserLogoutMessage(
    val content: UserLogout,
)
