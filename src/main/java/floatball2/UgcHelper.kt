package floatball2

import android.content.Context

/**
 * What the MGS float ball asks of a UGC game that runs under another package: its config (none
 * means a plain game), that package's name, and how to quit it.
 */
interface UgcHelper {
    fun getConfig(): Any?

    fun getPackageName(context: Context): String?

    fun quitGame(context: Context)
}
