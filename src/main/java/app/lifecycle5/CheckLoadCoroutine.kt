package app.lifecycle5

import kotlinx.coroutines.delay

internal suspend fun checkLoad(timeoutMs: Long) {
  delay(timeoutMs)
  // 如果过了 timeout 时间，还没加载完 dex，就强制加载。
  MetaVerseLoader.completeDexLoad()
}
