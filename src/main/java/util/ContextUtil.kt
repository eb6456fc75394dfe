package util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ContextUtil {

    /**
     * False when the context is (or wraps) an activity that is finishing or destroyed; any other
     * context counts as usable.
     */
    fun isAvailable(context: Context?): Boolean {
        var ctx = context ?: return false
        while (ctx !is Activity && ctx is ContextWrapper && ctx.baseContext != null && ctx.baseContext !== ctx) {
            ctx = ctx.baseContext
        }
        if (ctx is Activity) return !ctx.isFinishing && !ctx.isDestroyed
        return true
    }
}
