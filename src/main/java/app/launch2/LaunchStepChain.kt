/*
 * Builds one launch step from a configuration lambda that fills a lazily created
 * LaunchListenerHolder. Construction succeeds only if that lambda sets pendingRequest. runSuspend
 * and executeSuspend pass the context and request to each registered listener or callback in the
 * holder's order, logging each step. execute delegates to the pending request.
 */
package app.launch2

import android.content.Context
import app.metaverse.launch.TSLaunchParams
import launch.FullLaunchStep

class LaunchStepChain(
    builderAction: (LaunchListenerHolder) -> Unit,
) : FullLaunchStep {

    @get:JvmName("builderValue")
    private val builder by lazy {
        LaunchListenerHolder()
    }

    /**
     * The holder is configured before the check below, so pendingRequest must be set inside
     * builderAction.
     */
    init {
        builderAction(getBuilder())
        val initRequest = getBuilder().pendingRequest.get()
        // check throws IllegalStateException here, failing construction when launch() was never
        // called.
        check(initRequest != null) { "must be call 'launch()' method" }
    }

    override suspend fun runSuspend(context: Context, request: TSLaunchParams) {
        getBuilder().listeners.forEach {
            "LaunchStep".logTree { "${it.javaClass.name} check" }
            it.runSuspend(context, request)
        }
    }

    override suspend fun executeSuspend(context: Context, request: TSLaunchParams) {
        getBuilder().callbacks.forEach {
            "LaunchStep".logTree { "${it.javaClass.name} process" }
            it.executeSuspend(context, request)
        }
    }

    override suspend fun execute(context: Context, request: TSLaunchParams) {
        "LaunchStep".logTree { "${getBuilder().pendingRequest.get().javaClass.name} launch" }
        getBuilder().pendingRequest.get().execute(context, request)
    }

    fun getBuilder() = builder
}
