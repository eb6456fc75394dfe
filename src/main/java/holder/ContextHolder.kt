package holder

import android.content.Context

/**
 * Holds the screen's context for its view model while the view exists; release() drops it.
 */
class ContextHolder(context: Context) {
    var context: Context? = context
        private set

    fun release() {
        context = null
    }
}
