package app.gametime

import android.content.Intent
import timber.log.Timber

/**
 * intentListener of the Instrumentation proxy that InstrumentationHookInstaller puts in game (P)
 * processes: it gets the intent of a start that GameTimeStart swallowed.
 * GameTimeStart swallows nothing, so this only records the intent.
 */
object GameTimeStop : (Intent?) -> Unit {
    override fun invoke(intent: Intent?) {
        Timber.d("game startActivity swallowed %s", intent)
    }
}
