package app.kv

import com.tencent.mmkv.MMKV

class SplashAdCounter(private val downloadAdMmkv: MMKV) {
    var splashAdAllTime: Int
        get() {
            // Returns 0 when the counter has never been written.
            return downloadAdMmkv.getInt("game_splash_ad_all_time", 0)
        }
        set(value) {
            downloadAdMmkv.putInt("game_splash_ad_all_time", value)
        }

    /** When the game splash ad last played (epoch milliseconds). */
    var splashAdPlayTime: Long
        get() = downloadAdMmkv.getLong("game_splash_ad_play_time", 0L)
        set(value) {
            downloadAdMmkv.putLong("game_splash_ad_play_time", value)
        }

    /** Start of the day the game splash ad last played. */
    var splashAdPlayDay: Long
        get() = downloadAdMmkv.getLong("game_splash_ad_play_day", 0L)
        set(value) {
            downloadAdMmkv.putLong("game_splash_ad_play_day", value)
        }

    /** Start of the day the download-game full-screen ad last played. */
    var gameDownloadAdDay: Long
        get() = downloadAdMmkv.getLong("game_download_ad_day", 0L)
        set(value) {
            downloadAdMmkv.putLong("game_download_ad_day", value)
        }

    /** Whether the server counts this user as a game splash ad user. */
    var isGameSplashAdUse: Boolean
        get() = downloadAdMmkv.getBoolean("game_splash_ad_use", false)
        set(value) {
            downloadAdMmkv.putBoolean("game_splash_ad_use", value)
        }
}
