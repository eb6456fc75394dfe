/*
 * Serves the user agent from memory if it is present. Otherwise one caller fetches it from the
 * app's own content provider and saves it to kvCache. Other callers poll for up to about 500 ms
 * until the fetcher stores a value.
 */
package app.pandora

import android.content.Context
import android.net.Uri
import java.util.concurrent.atomic.AtomicBoolean

/**
 * UA 获取和缓存
 */
class UserAgentHolder(
    private val context: Context,
    private val kvCache: KvCache
) {
    /**
     * Allows only one fetch at a time; callers that lose the compareAndSet race wait instead.
     */
    private val fetchLock = AtomicBoolean(false)
    
    /**
     * Volatile so that polling threads see the value written by the fetching thread.
     */
    @Volatile
    private var cachedUserAgent = ""
    
    fun getUserAgent(): String {
        waitForUserAgent(false).let {
            if (it.isNotEmpty()) return it
        }
        
        var acquired = false
        try {
            acquired = fetchLock.compareAndSet(false, true)
            return if (acquired) {
                // Resets the lock only if this call acquired it, so a waiting caller never
                // releases another caller's lock.
                fetchUserAgent()
            } else {
                waitForUserAgent(true)
            }
        } finally {
            if (acquired) {
                fetchLock.compareAndSet(true, false)
            }
        }
    }
    
    private fun fetchUserAgent(): String {
        // Any exception from the provider call is treated as no value.
        val newUserAgent = runCatching {
            val extra = context.contentResolver.call(
                Uri.parse("content://" + context.packageName + ".pandora.useragent"),
                "",
                null,
                null
            )
            extra?.getString("userAgent")
        }.getOrNull()
        
        return if (!newUserAgent.isNullOrEmpty()) {
            kvCache.put("key_user_agent", newUserAgent)
            cachedUserAgent = newUserAgent
            if (Log2.isDebug) {
                Log2.logger.d(Log2.TAG, "curr userAgent:$newUserAgent")
            }
            newUserAgent
        } else {
            // Falls back to the value stored in kvCache by an earlier successful fetch.
            cachedUserAgent = kvCache.get("key_user_agent")
            cachedUserAgent
        }
    }
    
    // 轮询读取缓存的 UA，最多等待约 500ms
    private fun waitForUserAgent(wait: Boolean): String {
        // 500 / 10 gives 50 reads, 10 ms apart; with wait false, the loop returns after the first
        // read.
        repeat(500 / 10) {
            val current = cachedUserAgent
            if (current.isNotEmpty()) return current
            if (!wait) return ""
            Thread.sleep(10)
        }
        return ""
    }
}
