/*
 * Ties a BaseQuickAdapter to a DiffConfig and an update callback; submitList notifies each
 * registered listener and then runs the optional commit callback, and MainThreadExecutor runs
 * commands on the main looper.
 */
package app.diff

import android.os.Handler
import android.os.Looper
import com.chad.library.adapter.base.BaseQuickAdapter
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

class AsyncListDiffer<T>(
    private val adapter: BaseQuickAdapter<T, *>,
    private val config: DiffConfig<T>
) {

    private val updateCallback = AdapterListUpdateCallback(adapter)
    private var generation = 0
    private val backgroundExecutor: Executor
    /**
     * A copy-on-write list lets listeners be added or removed while submitList iterates.
     */
    private val listeners = CopyOnWriteArrayList<Download1Action>()

    init {
        val defaultExecutor = MainThreadExecutor()
        backgroundExecutor = config.mainThreadExecutor ?: defaultExecutor
    }
    fun submitList(newList: List<T>?, commitCallback: Runnable?) {
        for (listener in listeners) {
            val currentList = adapter.data
            listener.onCurrentListChanged()
        }
        commitCallback?.run()
    }

    internal class MainThreadExecutor : Executor {
        val handler: Handler = Handler(Looper.getMainLooper())
        /**
         * Posts rather than runs, so commands execute later, in posting order, on the main thread.
         */
        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }
}
