/*
 * Wraps a RebootGameLauncher and runs it in a coroutine on MetaverseGameExitHelper's scope, so
 * invoke returns without waiting for it.
 */
package com.meta.box.function.metaverse

import kotlinx.coroutines.launch

/**
 * 在协程作用域中执行 action
 */
class LaunchFeatureAction(launcher: RebootGameLauncher) : Function0<Unit> {
    private val action: () -> Unit = launcher

    override fun invoke() {
        MetaverseGameExitHelper.coroutineScope.launch {
            action()
        }
    }
}
