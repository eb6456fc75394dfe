/*
 * Shows toasts from any thread by routing every show call through runOnMain against the
 * Koin-provided Application. It offers text, string-resource, long, centred and custom-view
 * variants. Most build the toast with SafeToast; custom views go through ToastViewAction.
 */
package app.util6

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import com.meta.box.function.metaverse.KoinHolder
import toast.SafeToast

@Suppress("SpellCheckingInspection")
object ToastUtil2 {


    /**
     * Resolved eagerly when the object is first touched, so any access to ToastUtil2 before Koin
     * starts throws IllegalStateException.
     */
    val app: Application = (KoinHolder.koin ?: error("KoinApplication has not been started")).get<Application>()


    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun runOnMain(block: () -> Unit) {
        // On the main thread the block runs synchronously; from any other thread it is posted and
        // runs later, so callers must not rely on the toast being shown on return.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            block()
        } else {
            mainHandler.post { block() }
        }
    }

    /**
     * 显示 Toast（短时间）
     */
    @JvmStatic
    fun showToast(message: String?) {
        // Unlike the other text variants, this one does not filter null or empty messages; they
        // are passed straight to SafeToast.
        runOnMain {
            SafeToast.makeText(app, message, Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * 显示 Toast（根据 StringRes）; the same as [showToastRes]
     */
    @JvmStatic
    fun showToast(@StringRes resId: Int) = showToastRes(resId)

    /**
     * 显示 Toast（根据 StringRes）
     */
    @JvmStatic
    fun showToastRes(@StringRes resId: Int) {
        runOnMain {
            SafeToast.makeTextRes(app, resId, Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * 显示自定义 View Toast
     *
     * @param gravity 显示位置
     * @param view 自定义布局
     */
    @JvmStatic
    fun showViewToast(gravity: Int, view: View) {
        // The view is shown from inside the posted action, so the caller must not reuse it for
        // another toast meanwhile.
        runOnMain(ToastViewAction(view, gravity))
    }


    /**
     * 显示 Toast（如果消息不为空）
     */
    @JvmStatic
    fun showToastIfNotEmpty(message: String?) {
        // Null and empty messages are dropped here without posting anything to the main thread.
        if (message.isNullOrEmpty()) return
        runOnMain {
            SafeToast.makeText(app, message, Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * 显示居中 Toast
     */
    @JvmStatic
    fun showCenteredToast(message: String?) {
        if (message.isNullOrEmpty()) return

        runOnMain {
            val toast = SafeToast.makeText(app, message, Toast.LENGTH_SHORT)
            // Gravity.CENTER with zero x and y offsets places the toast in the middle of the
            // screen.
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }


    /**
     * 显示 Toast（长时间）
     */
    @JvmStatic
    fun showLongToast(message: String?) {
        if (message.isNullOrEmpty()) return

        runOnMain {
            SafeToast.makeText(app, message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * 显示 Toast（长时间，根据 StringRes）
     */
    @JvmStatic
    fun showLongToastRes(@StringRes resId: Int) {
        runOnMain {
            SafeToast.makeTextRes(app, resId, Toast.LENGTH_LONG).show()
        }
    }


}
