/*
 * Sealed launch state: launching, succeeded, or failed with a message. The first two are classes,
 * so separate instances are not equal.
 */
package com.meta.box.data.model.game.floatingball

sealed class GameLaunchStatus {

    class Launching : GameLaunchStatus()

    class LaunchSuccess : GameLaunchStatus()

    class LaunchFailure(val message: String) : GameLaunchStatus()
}
