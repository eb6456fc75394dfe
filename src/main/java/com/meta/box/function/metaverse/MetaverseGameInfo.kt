package com.meta.box.function.metaverse

/**
 * The running game as MgsDallaVelLifecycle reads it: its package name and id, either of which may
 * be unknown (the caller falls back to the app's package and the package's
 * launch bean when these are null).
 */
interface MetaverseGameInfo {
    fun getGamePackageName(): String?

    fun getGameId(): String?
}
