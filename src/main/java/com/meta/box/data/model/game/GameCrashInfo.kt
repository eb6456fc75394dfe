/*
 * Serializable data holder pairing a package name with its pause and game flags.
 */
package com.meta.box.data.model.game

import java.io.Serializable

data class GameCrashInfo(
    var pkgName: String,
    var isOnPause: Boolean = false,
    var gameId: String?,
    var isTsGame: Boolean?,
    var isInstallAssist: Boolean? = false
) : Serializable
