package trace

import android.os.SystemClock
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap

/**
 * Times sections of the app's start (a screen's onCreate, onResume, ...): [begin] notes when a
 * section starts, [end] logs how long it took. Each section is logged once; after a new one is
 * logged the logger is [isDirty] until the caller clears its tables.
 */
object TraceLogger {
    /** Start times of the sections now open, by "tag#name". */
    private val cache = ConcurrentHashMap<String, Long>()

    /** Sections already logged, with the time they took. */
    private val filterMap = ConcurrentHashMap<String, Long>()

    @Volatile
    private var dirty = false

    @JvmStatic
    fun begin(tag: String, name: String) {
        cache["$tag#$name"] = SystemClock.elapsedRealtime()
    }

    @JvmStatic
    fun end(tag: String, name: String) {
        val key = "$tag#$name"
        val start = cache.remove(key) ?: return
        val cost = SystemClock.elapsedRealtime() - start
        if (filterMap.putIfAbsent(key, cost) == null) {
            dirty = true
            Timber.tag(tag).d("%s cost %d ms", name, cost)
        }
    }

    /** Logs how long the open section of [tag] has run so far, at the step [name]. */
    @JvmStatic
    fun step(tag: String, name: String) {
        val start = cache.entries.firstOrNull { it.key.startsWith("$tag#") }?.value ?: return
        Timber.tag(tag).d("%s at %d ms", name, SystemClock.elapsedRealtime() - start)
    }

    @JvmStatic
    fun isDirty(): Boolean = dirty

    @JvmStatic
    fun setDirty(dirty: Boolean) {
        this.dirty = dirty
    }

    @JvmStatic
    fun cache(): MutableMap<String, Long> = cache

    @JvmStatic
    fun getFilterMap(): MutableMap<String, Long> = filterMap
}
