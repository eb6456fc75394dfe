package com.meta.biz.mgs.ipc.manager

import app.mgs.repo.MgsRepository
import mgs.event.MgsState

/**
 * Each call returns what MgsState.mgsRepository gives at that moment.
 */
object MgsCoroutineScopeProvider : () -> MgsRepository {
    override fun invoke(): MgsRepository {
        return MgsState.mgsRepository
    }
}
