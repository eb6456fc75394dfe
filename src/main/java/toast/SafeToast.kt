package toast

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Message
import android.view.WindowManager
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Makes toasts whose showing cannot crash the app: on Android 7.1 (API 25) a toast shown after its
 * window token is gone throws BadTokenException from the toast's own handler, so there the handler
 * is wrapped to drop that exception.
 */
object SafeToast {

    fun makeText(context: Context, text: CharSequence?, duration: Int): Toast =
        wrap(Toast.makeText(context, text, duration))

    fun makeTextRes(context: Context, @StringRes resId: Int, duration: Int): Toast =
        wrap(Toast.makeText(context, resId, duration))

    @SuppressLint("DiscouragedPrivateApi", "PrivateApi")
    private fun wrap(toast: Toast): Toast {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N_MR1) return toast
        runCatching {
            val tnField = Toast::class.java.getDeclaredField("mTN").apply { isAccessible = true }
            val tn = tnField.get(toast)
            val handlerField = tn.javaClass.getDeclaredField("mHandler").apply { isAccessible = true }
            val handler = handlerField.get(tn) as Handler
            handlerField.set(tn, SafeHandler(handler))
        }
        return toast
    }

    private class SafeHandler(private val impl: Handler) : Handler(impl.looper) {
        override fun handleMessage(msg: Message) {
            try {
                impl.handleMessage(msg)
            } catch (e: WindowManager.BadTokenException) {
                // The window of the toast is gone; nothing to show.
            }
        }
    }
}
