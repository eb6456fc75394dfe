package app.gametime

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import timber.log.Timber

/**
 * beforeStartHook of the Instrumentation proxy that InstrumentationHookInstaller puts in game (P)
 * processes: it sees every startActivity of the game and returns true to swallow one.
 * No activity's start is kept back (the
 * tracker reads its state from the activity callbacks, not from here): it records the start and
 * lets every one through.
 */
object GameTimeStart : (Context, IBinder?, IBinder?, Activity?, Intent?, Int, Bundle?) -> Boolean {
    override fun invoke(
        who: Context,
        contextThread: IBinder?,
        token: IBinder?,
        target: Activity?,
        intent: Intent?,
        requestCode: Int,
        options: Bundle?
    ): Boolean {
        Timber.d("game startActivity %s from %s", intent?.component, target)
        return false
    }
}
