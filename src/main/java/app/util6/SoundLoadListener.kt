/*
 * Plays the sound once it has loaded, at full volume with no looping, and records the stream id
 * under resId.
 */
package app.util6

import android.media.SoundPool

class SoundLoadListener(private val soundId: Int, private val owner: SoundPlayer, val resId: String) :
    SoundPool.OnLoadCompleteListener {
    private val loop = 0

    override fun onLoadComplete(soundPool: SoundPool, sampleId: Int, status: Int) {
        // Ignores failed loads and other samples loaded into the same pool.
        if (status != 0 || sampleId != soundId) return
        val streamId = soundPool.play(soundId, 1f, 1f, 1, loop, 1.0f)

        owner.soundIds[resId] = streamId  //记录该资源的播放流 ID
    }
}
