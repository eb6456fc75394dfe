/*
 * Callback handed to the protocol dialog. When invoked, it starts the agreement run on the
 * activity's lifecycle scope on the main dispatcher.
 */
package app.editor

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LegalSceneLaunchAction(val scene: LegalScene) : Function0<Unit> {
    override fun invoke() {
        val lifecycleScope = scene.activity.lifecycleScope
        lifecycleScope.launch(Dispatchers.Main) {
            LegalSceneRunCoroutine(scene).invokeSuspend()
        }
    }

}
