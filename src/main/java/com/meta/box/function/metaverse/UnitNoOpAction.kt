/*
 * Shared zero-argument callback that does nothing, for slots that require a function.
 */
package com.meta.box.function.metaverse

// 空操作回调
object UnitNoOpAction : Function0<Unit> {
    override fun invoke() {}
}
