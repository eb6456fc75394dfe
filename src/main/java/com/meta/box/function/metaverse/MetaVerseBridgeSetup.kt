/*
 * Wires nine providers into an ActionCallbacks instance, replacing whatever each slot held, so
 * repeated calls install the same provider objects again.
 */
package com.meta.box.function.metaverse

import app.lifecycle5.ActionCallbacks

// 配置MetaVerse桥接回调
object MetaVerseBridgeSetup : Function1<ActionCallbacks, Unit> {
    override fun invoke(cb: ActionCallbacks) {
        cb.textProvider = GameInfoApiProvider
        cb.extras = CommonParamsProvider
        cb.transform = DynamicDomainResolver
        cb.statusListener = DynamicDomainLogger
        cb.callback = GameInfoSnapshotProvider
        cb.stringProvider = MgsOpenApiProvider
        cb.debugFlag = AlwaysTrueProvider
        cb.enabledFlag = IsDefaultDomainCheck
        cb.prefix = OpenIdApiProvider
    }
}
