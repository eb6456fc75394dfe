package com.meta.box.ui.dialog

import app.dialog2.DialogSceneHandler
import app.dialog2.FragmentHolder
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

/**
 * 弹窗管理器
 */
object DialogManager2 {
    var currentDialog: DialogSceneHandler<FragmentHolder>? = null
    var job: Job? = null

    /**
     * Runs the queue in the caller's coroutine and clears cancelled first, so a queue cancelled
     * earlier is processed again.
     */
    suspend fun onAppShow(dialog: FragmentHolder) {
        val queue = DialogQueue.DefaultDialogQueue
        queue.cancelled.set(false)
        queue.run(dialog)
    }

    /**
     * The main screen's pass over the queue: unless a dialog is already on screen, the queue runs
     * for holder once owner is resumed, in a job that ends with owner's lifecycle.
     */
    fun showDeliverys(owner: LifecycleOwner, holder: FragmentHolder) {
        val shownDialog = currentDialog
        if (shownDialog != null && shownDialog.isShowing()) return
        job = owner.lifecycleScope.launchWhenResumed {
            onAppShow(holder)
        }
    }

    // 逐个尝试队首弹窗，有一个展示成功即结束
    private suspend fun DialogQueue.DefaultDialogQueue.run(dialog: FragmentHolder) {
        // Handlers are tried from the front. Each is removed whether or not it showed, so it gets
        // at most one attempt.
        while (!cancelled.get() && dialogs.isNotEmpty()) {
            mutex.withLock {
                if (!cancelled.get()) {
                    currentDialog = dialogs.firstOrNull()
                    Timber.d("DialogManager StartShow:" + currentDialog?.let { it::class.java.name })
                    // The first handler that returns true ends the pass.
                    if (currentDialog?.onScene(this, dialog) == true) {
                        dialogs.remove(currentDialog)
                        Timber.d("DialogManager end:" + currentDialog?.let { it::class.java.name })
                        currentDialog = null
                        return
                    }
                    dialogs.remove(currentDialog)
                    Timber.d("DialogManager FinishShow:" + currentDialog?.let { it::class.java.name })
                    currentDialog = null
                }
            }
            if (cancelled.get()) return
        }
    }

    /**
     * Runs action under the queue's mutex so changes to dialogs do not interleave with run.
     */
    suspend fun <T> withQueue(queue: DialogQueue, action: suspend DialogQueue.() -> T): T {
        return queue.mutex.withLock {
            queue.action()
        }
    }
}
