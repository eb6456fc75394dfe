package floatball2

import com.meta.box.data.kv.TsKV

/**
 * Ids of the games whose play-time task is done for good (FloatingPlayTimeManager then shows no
 * countdown for them): a possibly-null id set, read from TsKV's own store under its own key.
 */
internal fun TsKV.getGameIds(): Set<String>? =
    mmkv.getStringSet("key_ts_play_task_finished_game_ids", null)
