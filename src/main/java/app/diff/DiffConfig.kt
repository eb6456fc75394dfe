/*
 * Bundles the executor for background work with the DiffUtil item callback that decides item
 * identity and content equality; instances come only from the internal constructor, while Builder
 * holds a callback plus a lock and executor slot shared by all builders.
 */
package app.diff

import androidx.annotation.RestrictTo
import androidx.recyclerview.widget.DiffUtil
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

class DiffConfig<T> {
    val backgroundExecutor: Executor

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    val mainThreadExecutor: Executor? = null

    val diffCallback: DiffUtil.ItemCallback<T>

    internal constructor(
        backgroundThreadExecutor: Executor, diffCallback: DiffUtil.ItemCallback<T>
    ) {
        backgroundExecutor = backgroundThreadExecutor
        this.diffCallback = diffCallback
    }

    class Builder<T> constructor(
        private val diffCallback: DiffUtil.ItemCallback<T>
    ) {
        private var mainThreadExecutor: Executor? = null

        companion object {
            private val executorLock = Any()
            private var executor: ExecutorService? = null
        }

    }
}
