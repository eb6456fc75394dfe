package com.meta.box.data.interactor

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The tasks run, off the main thread, each time AccountInteractor dispatches a login status.
 */
object LoginStatusTasks {
    val tasks = CopyOnWriteArrayList<suspend (AccountInteractor) -> Unit>()

    suspend fun onLoginStatusChanged(accountInteractor: AccountInteractor) {
        tasks.forEach { it(accountInteractor) }
    }
}
