package com.meta.biz.mgs.ipc.manager

import mgs.event.MgsState

/**
 * Each call returns what MgsState.getMgsRepository() gives at that moment.
 */
object MgsCoroutineScopeProvider : () -> Any? {
    override fun invoke(): Any? {
        return MgsState.getMgsRepository()
    }
}
