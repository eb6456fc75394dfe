/*
 * Caches data for game patching in size-limited LRU maps: each package's quick md5, the full file
 * md5 keyed by that quick md5, and patch info for each old/new md5 pair with a 30-minute lifetime.
 * getApkWithMd5 uses the first two maps to skip a full-file hash when the installed apk's quick
 * md5 is unchanged. evictApkCache drops both of those entries for a package.
 */
package calrivio

import androidx.collection.LruCache
import app.delegate.AppRuntime
import app.util6.HashUtil2
import com.meta.box.data.model.game.CalriVioInfo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2

object CalriVioCache {
  private val md5Cache by lazy { LruCache<String, String>(20) }
  private val keyCache by lazy { LruCache<String, String>(20) }
  private val patchInfoCache by lazy { LruCache<String, Pair<CalriVioInfo, Long>>(6) }
  private val retryCountCache by lazy { LruCache<String, Int>(20) }

  fun evictApkCache(packageName: String?) {
    if (packageName.isNullOrEmpty()) {
      return
    }

    val previousMd5 = md5Cache.remove(packageName)
    if (!previousMd5.isNullOrEmpty()) {
      keyCache.remove(previousMd5)
    }
  }

  suspend fun getApkWithMd5(packageName: String?): Pair<File, String?>? {
    if (packageName.isNullOrEmpty()) {
      return null
    }
    // Only a stored count of exactly 0 blocks the package; a missing entry lets it through.
    if (retryCountCache[packageName] == 0) {
      Logger2.d("GamePatcher getApkWithMd5 in black")
      return null
    }
    return withContext(Dispatchers.IO) {
      val apk = AppRuntime.getApkFile(packageName)
      if (!apk.exists() || apk.isDirectory || apk.length() <= 0) {
        return@withContext null
      }

      val quickMd5 = AppRuntime.getQuickMd5(apk)
      if (!quickMd5.isNullOrEmpty()) {
        // A cached full md5 is reused only when the stored quick md5 matches ignoring case and its
        // key is non-empty. Any miss or mismatch evicts both entries and falls through to a real
        // hash.
        md5Cache[packageName]?.let {
          if (it.isNotEmpty() && it.equals(quickMd5, ignoreCase = true)) {
            keyCache[quickMd5]?.let { key ->
              if (key.isNotEmpty()) {
                Logger2.d("GamePatcher getApkWithMd5 by cache")
                return@withContext Pair(apk, key)
              }
            }
          }
        }
        evictApkCache(packageName)
      }

      Logger2.d("GamePatcher getApkWithMd5 do real md5")
      val md5 = HashUtil2.md5File(apk)
      if (md5.isNullOrEmpty()) {
        return@withContext null
      }

      // Nothing is cached when no quick md5 was available, so the next call hashes the whole file
      // again.
      if (!quickMd5.isNullOrEmpty()) {
        md5Cache.put(packageName, quickMd5)
        keyCache.put(quickMd5, md5)
      }
      return@withContext Pair(apk, md5)
    }
  }

  /**
   * The patch info cached for the "old-new" pair, or null when there is none or it is older than
   * [PATCH_INFO_EXPIRE_MILLIS] (an expired entry is dropped).
   */
  fun getLocalPatchInfo(oldMd5: String, newMd5: String): CalriVioInfo? {
    val key = "$oldMd5-$newMd5"
    val cached = patchInfoCache[key] ?: return null
    // The comparison is strictly greater, so an entry read exactly 1,800,000 ms after storing is
    // still returned, while one read a millisecond later is removed.
    if (System.currentTimeMillis() - cached.second > PATCH_INFO_EXPIRE_MILLIS) {
      patchInfoCache.remove(key)
      return null
    }
    return cached.first
  }

  private const val PATCH_INFO_EXPIRE_MILLIS = 30 * 60 * 1000L

  fun cachePatchInfo(oldMd5: String, newMd5: String, patchInfo: CalriVioInfo?) {
    val key = "$oldMd5-$newMd5"
    // Passing null clears any cached info for the pair.
    if (patchInfo == null) {
      patchInfoCache.remove(key)
    } else {
      patchInfoCache.put(key, Pair(patchInfo, System.currentTimeMillis()))
    }
  }
}
