/*
 * Runs a singly linked chain of scene tasks that share one SceneSequence. Each node's execute()
 * does its work and then calls finish(), which makes next the sequence's current scene and
 * executes it. When the last node or an EndScene finishes, every node from startScene gets
 * onPrepare(), the start callback fires and the sequence is marked finished. finish() only
 * advances when called by the current scene of an unfinished sequence.
 */
package app.editor

import androidx.annotation.MainThread
import logging.Logger2
import app.kv.MetaKVStore
import com.meta.box.ui.main.MainActivity

/**
 * business scene node, unidirectional linked list
 */
abstract class ChainedTask(val name: String) {
    lateinit var helper: SceneSequence

    var next: ChainedTask? = null

    var dispatched = false

    /**
     * called on every scene of the chain once the whole chain has ended
     */
    open fun onPrepare() {}

    @MainThread
    abstract fun execute()

    @MainThread
    open fun finish() {
        // Each node advances the chain at most once, so a repeated finish() call returns here.
        if (dispatched) return
        dispatched = true

        val sequence = helper
        if (sequence.finished) return
        if (sequence.currentScene != this) {
            return // 不是当前场景
        }

        Logger2.log("dispatchEnd end:$name")
        val nextTask = next
        if (this is SceneSequence.EndScene || nextTask == null) {
            var scene: ChainedTask? = sequence.startScene
            while (scene != null) {
                scene.onPrepare()
                scene = scene.next
            }
            Logger2.log("dispatchEnd all end ${sequence.activity.lifecycle.currentState}")
            sequence.onStartCallback()
            // Replaced with a no-op so the start callback cannot run a second time.
            sequence.onStartCallback = {}
            sequence.finished = true
            return
        }

        sequence.currentScene = nextTask
        Logger2.log("dispatchEnd next run ${nextTask.name}")
        sequence.onSceneChange(nextTask)
        sequence.currentScene.execute()
    }

    val viewModel: MetaKVStore
        get() = helper.lookupService.value

    val activity: MainActivity
        get() = helper.activity
}
