/*
 * Suspends while collecting the assist bridge's client state, handing each emitted service to
 * AssistServiceCollector.
 */
package com.meta.box.app.initialize

import assist.AssistPlugin

internal suspend fun AssistInit.collectAssistService() {
    AssistPlugin.bridge
        .clientState
        .collect(AssistServiceCollector(this))
}
