/*
 * Holds a process-wide set of game-start interceptors and runs them in turn. runInterceptors keeps
 * one interceptor per priority, then passes a bundle through each one and stops at the first that
 * returns true.
 */
package app.interceptor

import android.os.Bundle
import com.meta.box.data.model.interceptor.PlayGameInterceptor

object InterceptorController {

    private val interceptorSet: Lazy<HashSet<PlayGameInterceptor>> = lazy {
        hashSetOf()
    }

    val interceptors: HashSet<PlayGameInterceptor> by interceptorSet

    fun getInterceptorSet(): Lazy<HashSet<PlayGameInterceptor>> = interceptorSet

    /**
     * Adds an interceptor that every game start runs through.
     */
    fun addInterceptor(interceptor: PlayGameInterceptor) {
        interceptors.add(interceptor)
    }

    suspend fun runInterceptors(gameId: String?, pkg: String?, bundle: Bundle?): Pair<Boolean, Bundle?> {
        // only the first interceptor of each priority is run
        val cache: ArrayList<PlayGameInterceptor> = arrayListOf()
        // HashSet iteration order, not insertion order, decides which interceptor is kept when
        // several share a priority.
        val levels = hashSetOf<Int>()
        interceptors.forEach {
            if (levels.add(it.priority)) {
                cache.add(it)
            }
        }
        var returnBundle = bundle ?: Bundle()
        cache.forEach { interceptorInfo ->
            @Suppress("UNCHECKED_CAST")
            val result = interceptorInfo.interceptor.createResult(gameId, pkg, returnBundle) as Pair<Boolean, Bundle>
            // Each interceptor receives the bundle returned by the one before it.
            returnBundle = result.second
            if (result.first) {
                return result
            }
        }
        // When no interceptor stops the start, the bundle passed along is dropped and null is
        // returned.
        return false to null
    }
}
