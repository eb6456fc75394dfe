package app.home

import androidx.lifecycle.lifecycleScope
import com.meta.box.data.model.UpdateInfo
import java.io.File
import com.meta.box.ui.home.updateCheckCoroutine

internal class UpdateInfoObserver(private val fragment: HomeFragment) : Function1<Pair<UpdateInfo?, File?>?, Unit> {
    override fun invoke(it: Pair<UpdateInfo?, File?>?) {
        // The update check waits until the view lifecycle is resumed. The state carries the update
        // info with its downloaded file; without update info nothing is checked.
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            updateCheckCoroutine(fragment, it?.first ?: return@launchWhenResumed)
        }
    }
}
