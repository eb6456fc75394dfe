/*
 * Builds a singly linked chain of ChainedTask steps rooted at a StartScene. addScene appends by
 * linking the current tail's next to the new scene and moving the tail, and it stamps each scene's
 * helper with this sequence. The class also carries run-state flags, start, end and scene-change
 * callbacks, and a lazily resolved channel and key-value store.
 */
package app.editor

import android.os.Bundle
import com.meta.box.ui.main.MainActivity
import app.kv.MetaKVStore
import org.koin.core.context.GlobalContext
import app.util6.ChannelUtil2

class SceneSequence(
    val activity: MainActivity,
    bundle: Bundle?
) {
    inner class StartScene() : ChainedTask("StartScene") {
        override fun execute() {
            finish()
        }
    }

    class EndScene() : ChainedTask("EndScene") {
        override fun execute() {
            finish()
        }
    }

    val startScene = StartScene().apply { helper = this@SceneSequence }

    var currentScene: ChainedTask = startScene

    var finished: Boolean = false

    var launched : Boolean = false

    var paused: Boolean = false

    var onStartCallback : ()->Unit = {}
    var onEndCallback : ()->Unit = {}
    var onSceneChange : (ChainedTask)->Unit = {}

    var isRepairShown: Boolean = false

    val activityInfo = lazy {
        ChannelUtil2.getChannel(activity)
    }

    val lookupService = lazy {
        GlobalContext.get().get<MetaKVStore>()
    }
    fun addScene(scene : ChainedTask) {
        // Once finished is set, later scenes are ignored and the chain stays as it was.
        if (finished) return
        scene.helper = this@SceneSequence
        currentScene.next = scene
        currentScene = scene
    }
}
