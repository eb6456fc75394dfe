/*
 * Forwards each launch-state callback to its own stored lambda, if one is set, after writing a
 * debug line through a lazily built logger. onFailed also handles success: a null error goes to
 * the success lambda and a non-null one to the error lambda. In both cases the end lambda runs
 * afterwards.
 */
package app.launch2

import app.metaverse.launch.TSLaunchParams
import java.util.concurrent.atomic.AtomicReference
import timber.log.Timber

class TSLaunchListener : LaunchStateListener {

    private val logger: Lazy<Timber.Tree> = lazy(LoggerFactory)

    private val downloadListener = AtomicReference<((TSLaunchParams) -> Unit)?>()
    private val pauseListener = AtomicReference<((TSLaunchParams) -> Unit)?>()
    private val prepareListener = AtomicReference<((TSLaunchParams) -> Unit)?>()
    val launchListener = AtomicReference<((TSLaunchParams) -> Unit)?>()
    val launchEndListener = AtomicReference<((TSLaunchParams, Throwable?) -> Unit)?>()
    private val launchSuccessListener = AtomicReference<((TSLaunchParams) -> Unit)?>()
    private val launchErrorListener = AtomicReference<((TSLaunchParams, Throwable) -> Unit)?>()

    override fun onCreated(params: TSLaunchParams) {
        logger.value.d("onLaunchGame")
        launchListener.get()?.invoke(params)
    }

    override fun onStarted(params: TSLaunchParams) {
        logger.value.d("onStartDownload")
        downloadListener.get()?.invoke(params)
    }

    override fun onFinished(params: TSLaunchParams) {
        logger.value.d("onLaunchPrepareStart")
        prepareListener.get()?.invoke(params)
    }

    override fun onFailed(params: TSLaunchParams, error: Throwable?) {
        logger.value.d("onLaunchGameEnd")
        // A null error counts as success, for example onFailed(params, null) invokes
        // launchSuccessListener and then launchEndListener with null.
        if (error == null) {
            launchSuccessListener.get()?.invoke(params)
        } else {
            launchErrorListener.get()?.invoke(params, error)
        }
        launchEndListener.get()?.invoke(params, error)
    }

    override fun onCancelled(params: TSLaunchParams) {
        logger.value.d("onPauseDownload")
        pauseListener.get()?.invoke(params)
    }

    // Called at the end of every launch, whether it succeeded or failed
    fun setLaunchEndListener(listener: (TSLaunchParams, Throwable?) -> Unit) {
        launchEndListener.set(listener)
    }

    /**
     * The tree is created on first log. It forwards each message with its priority and throwable
     * to Timber under the SimpleOnTSLaunchListener tag.
     */
    private object LoggerFactory : () -> Timber.Tree {
        override fun invoke(): Timber.Tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                Timber.tag("SimpleOnTSLaunchListener").log(priority, t, "%s", message)
            }
        }
    }
}
