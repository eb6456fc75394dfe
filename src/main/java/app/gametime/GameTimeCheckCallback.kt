/*
 * Runs the periodic play-time check for GameTimeTracker as a Handler.Callback. Each message
 * matching the tracker's checkMessageWhat first decides whether the game is in the foreground. It
 * bases this on the unlocked screen and, when readable, the current activity's resumed field. It
 * then flushes and reports time with that flag. When the game is resumed and allowed by the
 * toggles, it applies per-game limits kept in MMKV and posts notices on CpEventBus. Every matching
 * tick ends by posting the next message after checkIntervalMs, so one initial message keeps the
 * loop running.
 */
package app.gametime

import android.os.Handler
import android.os.Message
import app.elvotec.CpEventBus
import app.util6.ScreenUtils
import garvobex.GarvoBexCache
import com.meta.box.data.model.garvobex.GarvoBexInfo
import com.meta.box.data.model.garvobex.TwoGarvoBex
import com.meta.box.data.model.garvobex.UnlimitedPlayNotice
import com.meta.box.function.pandora.PandoraToggle
import logging.Logger2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class GameTimeCheckCallback(val lifecycle: GameTimeTracker) : Handler.Callback {

  override fun handleMessage(msg: Message): Boolean {
    // A non-matching message returns false, which lets the Handler's own handleMessage deal with
    // it.
    if (lifecycle.checkMessageWhat == msg.what) {
      var isAppResume = false
      // With an empty package name isAppResume stays false, yet time is still flushed and reported
      // and the loop is rescheduled.
      if (lifecycle.getPackageName2().isNotEmpty()) {
        val appContext = lifecycle.application!!
        val activity = lifecycle.currentActivity

        val isUnlocked = ScreenUtils.isForegroundUnlocked(appContext)
        var isActivityResumed = null as Boolean?

        if (activity != null) {
          // If the resumed field cannot be found or read, the exception is printed and the result
          // rests on the unlock state alone. For example, unlocked with field false gives false,
          // and unlocked with an unreadable field gives true.
          try {
            val resumedField = ScreenUtils.findResumedField(activity.javaClass)
            resumedField?.isAccessible = true
            val value = resumedField?.get(activity)
            if (value != null && value is Boolean) {
              isActivityResumed = value
            }
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }

        isAppResume = isUnlocked
        if (isActivityResumed != null) {
          isAppResume = isUnlocked && isActivityResumed
        }
      }
      // Flush and report run on every tick, before any limit check, using the computed foreground
      // flag.
      lifecycle.flushSingleGameTime(isAppResume, true)
      lifecycle.reportPlayTime(isAppResume)
      Logger2.logTree.log("dealPlayedGarvoBexTimeCheck isAppResume $isAppResume")
      val intervalMs = lifecycle.checkIntervalMs
      if (isAppResume) {
        val pkgName = lifecycle.getPackageName2()
        val gameId = lifecycle.getGameId()
        Logger2.logTree.log("checkPlayTime")
        // Checks run in order and the first match ends the limit logic: toggle off, ZalsaRex
        // valid, or a game that is neither GarvoBex nor origin.
        if (!PandoraToggle.garvoBexOpen) {
          Logger2.logTree.log("checkPlayTime PandoraToggle.garvoBexOpen ${PandoraToggle.garvoBexOpen}")
        } else if (GarvoBexCache.kv.userZalsaRexKV.isZalsaRexValid()) {
          Logger2.logTree.log("checkPlayTime isZalsaRex")
        } else if (!GarvoBexCache.isGarvoBex(gameId) && !GarvoBexCache.isOriginGame(gameId)) {
          Logger2.logTree.log("not bt game")
        } else {

          Logger2.logTree.log(
            "checkPlayTime " + pkgName + "  " + GarvoBexCache.isGarvoBex(gameId) + " "
              + GarvoBexCache.isOriginGame(gameId)
          )

          // The date formatted as yyyy-MM-dd followed by the package name, so the shown flag keyed
          // on it starts over each day for each package.
          val dayInfo = "${
            SimpleDateFormat(
              "yyyy-MM-dd", Locale.CHINA
            ).format(Date(System.currentTimeMillis()))
          }$pkgName"

          // Today's play time is stored in milliseconds under package name plus game id; integer
          // division gives whole seconds.
          val key = pkgName + gameId
          val rawPlayed = GarvoBexCache.kv.analyticKV.getTodayPlayTime(key)
          val playGame = rawPlayed / 1000
          Logger2.logTree.log("playGame $playGame")


          if (GarvoBexCache.isGarvoBex(gameId)) {
            val canPlayTime = GarvoBexCache.kv.garvoBexInfoCache.mmkv.getLong(
              "key_bt_game_can_play_time_${gameId}", -1
            )
            Logger2.logTree.log("canPlayTime $canPlayTime")
            val giftShown = GarvoBexCache.kv.garvoBexInfoCache.mmkv.getBoolean(
              "key_bt_game_pendant_show_${dayInfo}", false
            )
            Logger2.logTree.log("getDayBtPackageNamePendantShown $giftShown")

            // A stored value of -1, which is also the default when no entry exists, means no play
            // limit applies to this game.
            if (canPlayTime != -1L) {
              val shown = GarvoBexCache.kv.garvoBexInfoCache.mmkv.getBoolean(
                "key_bt_game_pendant_show_${dayInfo}", false
              )
              // The unlimited-play notice is posted at most once per day and package, once more
              // than 300 seconds have been played.
              if (!shown && playGame > 300L) {
                Logger2.logTree.log("BtPackageNamePendantShow garvoBex gameId $gameId packageName $pkgName")
                CpEventBus.post(
                  UnlimitedPlayNotice(
                    gameId, pkgName
                  )
                )
                GarvoBexCache.kv.garvoBexInfoCache.mmkv.putBoolean(
                  "key_bt_game_pendant_show_${dayInfo}", true
                )
              }
              // Each tick subtracts the interval in seconds rather than measured time. For
              // example, canPlayTime 600 with intervalMs 60000 stores 540. Starting from 30, the
              // result is -30, which triggers the GarvoBexInfo post below; the post repeats on
              // each later tick while the value stays negative.
              val remainingTime = canPlayTime - (intervalMs / 1000)
              Logger2.logTree.log("remainderTime $remainingTime")
              GarvoBexCache.kv.garvoBexInfoCache.mmkv.putLong(
                "key_bt_game_can_play_time_${gameId}", remainingTime
              )

              if (remainingTime < 0L) {
                Logger2.logTree.log("No more games allowed ${GarvoBexCache.activity}")
                CpEventBus.post(
                  GarvoBexInfo(
                    gameId, pkgName, "$remainingTime", "?source=bt_4"
                  )
                )
              }
            } else {
              Logger2.logTree.log("no limit canPlayTime")
            }

          } else if (GarvoBexCache.isOriginGame(gameId)) {
            // Origin games compare seconds played against a single threshold stored under one key,
            // where -1 means none is set.
            val resumedActivity = GarvoBexCache.activity
            val timestamp = GarvoBexCache.kv.garvoBexInfoCache.mmkv.getLong(
              "key_bt_origin_game_toast_time_", -1
            )
            Logger2.logTree.log("show origin bt game $resumedActivity time $timestamp")

            val shownInGame = GarvoBexCache.kv.garvoBexInfoCache.mmkv.getBoolean(
              "key_bt_game_Origin_games_in_game_show_${gameId}", false
            )
            if (shownInGame) {
              Logger2.logTree.log("prompted in the game")
            } else if (GarvoBexCache.kv.garvoBexInfoCache.mmkv.getLong(
                "key_bt_origin_game_toast_time_", -1
              ) != -1L
            ) {

              // Once played seconds exceed the threshold, both stored infos are posted together;
              // if either is missing, only a log line is written.
              if (playGame > GarvoBexCache.kv.garvoBexInfoCache.mmkv.getLong(
                  "key_bt_origin_game_toast_time_", -1
                )
              ) {
                val originInfo = GarvoBexCache.kv.garvoBexInfoCache.getOriginGameInfo(gameId)
                val btInfo = GarvoBexCache.kv.garvoBexInfoCache.getGarvoBexInfo(gameId)
                if (originInfo == null || btInfo == null) {
                  Logger2.logTree.log("game date in null $originInfo $btInfo")
                } else CpEventBus.post(
                  TwoGarvoBex(
                    originInfo, btInfo, gameId
                  )
                )
              }
            }

          }
        }
      }
      // schedule the next check
      lifecycle.checkHandler.value.sendEmptyMessageDelayed(
        lifecycle.checkMessageWhat, intervalMs
      )
      // Consumes the message after the next check has been scheduled, which happens on every path
      // through the matching branch.
      return true
    }
    return false
  }
}
