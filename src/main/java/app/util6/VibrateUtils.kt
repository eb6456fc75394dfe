/*
 * Gives a short click vibration, choosing the API by SDK level. Q and later use the predefined
 * click effect, O to P use a 30 ms one-shot at default amplitude, and older versions use the
 * legacy 30 ms call. The Vibrator is resolved lazily on first use from the Context provided by
 * Koin: through VibratorManager on S and later, and through VIBRATOR_SERVICE before that.
 */
package app.util6

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import org.koin.core.context.GlobalContext

object VibrateUtils {

    private val vibrator by lazy(DefaultVibratorSupplier)

    @SuppressLint("MissingPermission")
    fun vibrate2() {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK))
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                vibrator.vibrate(VibrationEffect.createOneShot(30, VibrationEffect.DEFAULT_AMPLITUDE))
            }

            else -> {
                vibrator.vibrate(30)
            }
        }
    }

    private object DefaultVibratorSupplier : () -> Vibrator {

        override fun invoke(): Vibrator {
            // Koin must be started with a Context binding before the first vibrate2 call, or this
            // lookup throws.
            val context = GlobalContext.get().get<Context>()
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vm = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                vm.defaultVibrator
            } else {
                context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }
        }

    }
}
