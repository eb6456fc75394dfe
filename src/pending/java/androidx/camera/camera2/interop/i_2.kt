/*
 * Adapts a stored target and argument to three callback interfaces: a config option matcher, a
 * listener-registry event and a load-more listener. Only the event callback depends on kind,
 * choosing which DRM-key notification to send to the listener it receives; the other two callbacks
 * cast the stored pair to the types they need.
 */
package androidx.camera.camera2.interop

import adapterlistener.LoadMoreListener
import analytics.PlaybackAnalyticsListener
import androidx.camera.core.impl.Config
import editor.create.FormworkAdapter
import playerevent.ListenerRegistry
import app.ui.base.ViewBindingHolder

/**
 * Shared callback object; [kind] selects which behaviour an event callback runs.
 */
class i_2(val kind: Int, val target: Any?, val argument: Any?) :
    Config.OptionMatcher, ListenerRegistry.Event<Any?>,
    LoadMoreListener {

    /**
     * Kind plays no part here; the stored pair is cast to a builder and a config, and the answer
     * comes from the builder's static helper for this option.
     */
    override fun onOptionMatched(valueToFind: Config.Option<*>): Boolean {
        return CaptureRequestOptions.Builder.a(
            target as CaptureRequestOptions.Builder?,
            argument as Config?,
            valueToFind
        )
    }

    override fun onLoadMore() {
        val adapter = target as FormworkAdapter
        val holder = argument as ViewBindingHolder
        // A new click handler wrapping the same adapter is built on every load-more call.
        adapter.dispatchPosition(holder, FormworkAdapter.ItemClickHandler(adapter))
    }

    override fun invoke(p0: Any?) {
        // For example, kind 2 reports restored keys, and any value other than 1 or 2, including 0,
        // reports removed keys; p0 must be a PlaybackAnalyticsListener or the cast throws
        // ClassCastException.
        when (kind) {
            1 -> {
                (p0 as PlaybackAnalyticsListener).onDrmKeysLoaded()
            }

            2 -> {
                (p0 as PlaybackAnalyticsListener).onDrmKeysRestored()
            }

            else -> {
                (p0 as PlaybackAnalyticsListener).onDrmKeysRemoved()
            }
        }
    }

}
