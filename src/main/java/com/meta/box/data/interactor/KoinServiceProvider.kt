package com.meta.box.data.interactor

import com.meta.box.function.metaverse.MyGameInfoSaver

object KoinServiceProvider : () -> MetaAccountService {

    override fun invoke(): MetaAccountService {
        // Throws until the Koin application has been started, so call this only after startup.
        val koinApplication = MyGameInfoSaver.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started")
        return koinApplication.a.b_4.a(null, MetaAccountService::class, null)
    }
}
