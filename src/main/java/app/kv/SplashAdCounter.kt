package app.kv

import com.tencent.mmkv.MMKV

class SplashAdCounter(private val downloadAdMmkv: MMKV) {
    fun getSplashAdAllTime(): Int {
        // Returns 0 when the counter has never been written.
        return downloadAdMmkv.getInt("game_splash_ad_all_time", 0)
    }
}
