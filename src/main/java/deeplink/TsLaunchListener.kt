/*
 * Sets a launch-end callback on a TSLaunchListener that finishes the start scene. On success it
 * finishes after a 6-second delay. On error it finishes at once and shows an error dialog, then a
 * toast when showErrorDialog returns true.
 */
package deeplink

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.meta.box.function.metaverse.MetaVerseGameStartScene
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.launch2.TSLaunchListener
import app.launch2.showErrorDialog
import app.util6.ToastUtil2

class TsLaunchListener(private val fragment: Fragment, private val scene: MetaVerseGameStartScene) : Function1<TSLaunchListener, Unit> {
    override fun invoke(listener: TSLaunchListener) {
        listener.setLaunchEndListener { params, err ->
            if (err == null) {
                // The delay runs in the fragment's view lifecycle scope, so it is cancelled
                // together with the view.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    delay(6000)
                    scene.finish()
                }
            } else {
                scene.finish()
                // The toast appears only when showErrorDialog returns true.
                if (showErrorDialog(fragment, err, params.gameIdString)) {
                    ToastUtil2.showToastIfNotEmpty("拉起失败")
                }
            }
        }
    }
}
