package app.util6

import android.media.SoundPool

/**
 * Holds the pool that plays short sound files and, per file path, the stream id of its last play.
 */
class SoundPlayer {
    var soundPool: SoundPool? = SoundPool.Builder().build()
    val soundIds = HashMap<String, Int>()
}
