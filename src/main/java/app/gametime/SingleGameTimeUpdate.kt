/*
 * Saves or reports one game's accumulated play time. It saves locally when auto upload is off, or
 * when a game host is set and the game is whitelisted. Otherwise it reports the time in seconds
 * through adManager. The reply flow is collected by SingleGameTimeCollector, which saves the time
 * only on success, so a failed report leaves the stored value unchanged.
 */
package app.gametime

import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2

internal suspend fun singleGameTimeUpdate(
  time: Long, isAutoUpload: Boolean,
  lifecycleBase: GameTimeTracker,
  gameId: String,
  packageName: String,
) {
  // Whole seconds for the report, truncated; for example 125400 ms becomes 125.
  val tm = time / 1000L

  if (!isAutoUpload) {
    val analyticKV = lifecycleBase.metaKvStore().analyticKV
    analyticKV.saveSingleGameTime(time, packageName)
    return
  }

  if (lifecycleBase.gameHost != null && lifecycleBase.isInWhitelist(gameId)) {
    val analyticKV = lifecycleBase.metaKvStore().analyticKV
    analyticKV.saveSingleGameTime(time, packageName)
    return
  }

  Logger2.logTree.log("checkcheck_gametime: packageName: $packageName, gameId: $gameId, duration:$tm")

  lifecycleBase.adManager.value.reportGameTime(
    lifecycleBase.metaverseManager.value.sdkChannel,
    gameId,
    tm,
    packageName,
    lifecycleBase.metaverseManager.value.deviceSerial,
    lifecycleBase.metaverseManager.value.metaVersionCode
  ).collect(SingleGameTimeCollector(lifecycleBase, packageName, time))
}

internal class SingleGameTimeCollector<T>(
  private val lifecycleBase: GameTimeTracker,
  private val packageName: String,
  // The stored single-game total the report carried; saved once the report succeeds.
  private val time: Long,
) : FlowCollector<T> {

  /**
   * Every emitted value is cast to DataResult, so any other type throws ClassCastException.
   */
  override suspend fun emit(value: T) {
    val result = (value as DataResult<*>)
    if (result.isSuccess()) {
      lifecycleBase.metaKvStore().analyticKV.saveSingleGameTime(time, packageName)
    }
  }
}
