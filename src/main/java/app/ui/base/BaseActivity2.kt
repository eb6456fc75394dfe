/*
 * Base activity for Mavericks screens. onCreate may grey out the whole window and then shows the
 * root of the subclass's createViewBinding. onNewIntent passes the new intent to callbacks
 * registered on intentCallback before the framework handles it. Several overrides are final and
 * only call super, so subclasses cannot change invalidate, onStop or onRestart.
 */
package app.ui.base

import trace.TraceLogger
import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.meta.box.function.pandora.PandoraToggle
import com.airbnb.mvrx.MavericksView
import com.meta.box.util.extension.LifecycleCallback
import logging.Logger2

abstract class BaseActivity2 : AppCompatActivity(), MavericksView {
    /**
     * An Activity is never a Fragment, so the cast gives null and the activity itself is returned;
     * the catch only covers viewLifecycleOwner throwing.
     */
    final override val subscriptionLifecycleOwner: LifecycleOwner
        get() = try {
            (this as? Fragment)?.viewLifecycleOwner ?: this
        } catch (e: IllegalStateException) {
            this
        }

    /**
     * 在 onNewIntent 时调用
     */
    val intentCallback by lazy { LifecycleCallback<(Intent?) -> Unit>() }

    final override fun invalidate() {
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        TraceLogger.begin("BaseActivity", "onCreate")
        super.onCreate(savedInstanceState)
        if (PandoraToggle.greyStyleType == 3) {
            val activityRootView: View = window.decorView
            // 整个窗口以灰度显示
            runCatching {
                val paint = Paint()
                val cm = ColorMatrix()
                // Saturation 0 turns every color grey; the paint is set on the decor view's
                // hardware layer, and runCatching swallows any failure.
                cm.setSaturation(0F)
                paint.colorFilter = ColorMatrixColorFilter(cm)
                activityRootView.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
            }
        }

        val layout = createViewBinding()
        setContentView(layout.root)

        TraceLogger.end("BaseActivity", "onCreate")
    }

    @CallSuper
    override fun onNewIntent(intent: Intent?) {
        // Registered callbacks see the intent before super.onNewIntent runs.
        intentCallback.dispatch {
            invoke(intent)
        }
        super.onNewIntent(intent)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    final override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    final override fun onRestart() {
        super.onRestart()
    }

    protected abstract fun createViewBinding(): ViewBinding
}
