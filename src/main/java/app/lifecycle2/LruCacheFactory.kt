/*
 * Supplies the lazy dedup cache for log lines, capped at 1024 entries.
 */
package app.lifecycle2

import androidx.collection.LruCache

object LruCacheFactory : () -> LruCache<String, Int> {

    /**
     * 最高缓存数量1024。
     */
    override operator fun invoke(): LruCache<String, Int> = LruCache(1024)

}
