package app.entry

import timber.log.Timber

/**
 * Entry time of each package, from its activity start to its pause (PackageLifecycleCallbacks
 * calls it); the time is logged.
 */
object AppEntryTracker {

    private val startTimes = HashMap<String, Long>()

    fun recordStart(packageName: String, gameName: String?, isIndependentInstall: Boolean, isSupportWhack: Boolean) {
        startTimes[packageName] = System.currentTimeMillis()
        Timber.d("entry start $packageName $gameName independent:$isIndependentInstall whack:$isSupportWhack")
    }

    fun recordPause(packageName: String, gameName: String?, isIndependentInstall: Boolean, isSupportWhack: Boolean) {
        val start = startTimes.remove(packageName) ?: return
        Timber.d("entry pause $packageName $gameName ${System.currentTimeMillis() - start}ms independent:$isIndependentInstall whack:$isSupportWhack")
    }
}
