/*
 * Builds and shows a floating view from a FloatConfig that callers fill through setLayout,
 * applyGravity and configCallbacks before calling show. show first checks that a layout is set. It
 * then creates the float at once for CURRENT_ACTIVITY scope, or checks overlay permission. When
 * permission must be requested, this manager is the callback, so onPermissionResult resumes
 * creation or reports an error. Errors go to the configured builder's onClick with false and the
 * message, and some are also thrown.
 */
package floatwindow

import android.app.Activity
import android.content.Context
import com.lzf.easyfloat.data.FloatConfig
import app.common.UsageScope
import floatwindow2.FloatLifecycleListener
import floatwindow2.FloatView
import floatwindow2.FloatViewRegistry
import ad.overlay.FloatPermissionCallback
import ad.overlay.FloatViewInvoker
import ad.overlay.PopupBuilderHolder
import permission.PermissionUtils

class FloatWindowManager(val context: Context) : FloatPermissionCallback {

    val config = FloatConfig()

    override fun onPermissionResult(permissionResult: Boolean) {
        if (permissionResult) createFloat() else
            showError("No permission exception. You need to turn on overlay permissions.")
    }

    fun showError(msg: String) {
        config.callbacks
        config.floatCallbacks?.builder?.onClick?.invoke(false, msg, null)
        // Only these three messages are thrown after the callback; the permission, tag and
        // request-context messages are reported without throwing.
        if (msg == "Context exception. Activity float need to pass in a activity context." ||
            msg == "No layout exception. You need to set up the layout file." ||
            msg == "Uninitialized exception. You need to initialize in the application."
        ) throw Exception(msg)
    }

    fun createFloat() {
        val viewHolder = FloatViewRegistry.views
        // A missing tag becomes "default", so untagged floats share one registry key and a second
        // untagged float is reported as a tag clash.
        config.floatTag = config.floatTag ?: "default"
        val exist = viewHolder.containsKey(config.floatTag!!)
        if (!exist) {
            val floatView = FloatView(context, config)
            val listener = FloatLifecycleListener(this.config, floatView)
            floatView.setLifecycleListener(listener)
        } else {
            config.callbacks
            config.floatCallbacks?.builder?.onClick?.invoke(false, "Tag exception. You need to set different EasyFloat tag.", null)
        }
    }

    /**
     * Runs the caller's block on a fresh Builder, then installs the holder, replacing any
     * callbacks set earlier.
     */
    fun configCallbacks(builder: PopupBuilderHolder.Builder.() -> Unit) {
        val holder = PopupBuilderHolder()
        val callbacksBuilder = holder.Builder()
        callbacksBuilder.builder()
        holder.builder = callbacksBuilder
        config.floatCallbacks = holder
    }

    fun setLayout(layoutId: Int, invokeView: FloatViewInvoker) {
        config.layoutId = layoutId
        config.invokeView = invokeView
    }

    fun applyGravity(gravity: Int) {
        config.gravity = gravity
        // Setting gravity also clears any earlier offset to (0,0).
        config.offsetPair = Pair(0,0)
    }



    fun show() {
        if (config.layoutId == null && config.layoutView == null) {
            showError("No layout exception. You need to set up the layout file.")
            return
        }
        // CURRENT_ACTIVITY scope skips the overlay permission check; every other scope needs it.
        if (config.showPattern == UsageScope.CURRENT_ACTIVITY) createFloat() else {
            if (PermissionUtils.checkOverlayPermission(context)) createFloat() else
                if (context is Activity)
                    // Requesting permission needs an Activity; the answer returns through
                    // onPermissionResult on this manager.
                    PermissionUtils.requestOverlayPermission(context, this)
                else
                    showError("Context exception. Request Permission need to pass in a activity context.")
        }
    }


}
