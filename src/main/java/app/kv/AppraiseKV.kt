package app.kv

import com.tencent.mmkv.MMKV

/**
 * What the game-quit appraise prompt counts: the games started (by id) since install, the count
 * seen when the prompt last showed, and how often it showed in the current 24-hour window.
 */
class AppraiseKV(private val mmkv: MMKV) {

    /** The ids of the games started, each counted once. */
    fun getGameCount(): Set<String>? = mmkv.getStringSet(KEY_GAME_IDS, null)

    fun saveGameCount(gameId: Long) {
        val ids = HashSet(getGameCount() ?: emptySet())
        if (ids.add(gameId.toString())) {
            mmkv.putStringSet(KEY_GAME_IDS, ids)
        }
    }

    /** The number of games started when the prompt last showed. */
    fun getLastGameCount(): Int = mmkv.getInt(KEY_LAST_GAME_COUNT, 0)

    fun applyGameCount() {
        mmkv.putInt(KEY_LAST_GAME_COUNT, getGameCount()?.size ?: 0)
    }

    /**
     * The start of the current 24-hour window and the prompts shown in it; a window that has
     * passed by [currentTime] counts as a new one with none shown.
     */
    fun getEvery24HPop(currentTime: Long): Pair<Long, Int> {
        val start = mmkv.getLong(KEY_POP_WINDOW_START, 0L)
        return if (start <= 0L || currentTime - start >= DAY_MILLIS) {
            currentTime to 0
        } else {
            start to mmkv.getInt(KEY_POP_TIMES, 0)
        }
    }

    fun updateEvery24HPop() {
        val (start, times) = getEvery24HPop(System.currentTimeMillis())
        mmkv.putLong(KEY_POP_WINDOW_START, start)
        mmkv.putInt(KEY_POP_TIMES, times + 1)
    }

    companion object {
        private const val KEY_GAME_IDS = "key_appraise_game_ids"
        private const val KEY_LAST_GAME_COUNT = "key_appraise_last_game_count"
        private const val KEY_POP_WINDOW_START = "key_appraise_pop_window_start"
        private const val KEY_POP_TIMES = "key_appraise_pop_times"
        private const val DAY_MILLIS = 24 * 60 * 60 * 1000L
    }
}
