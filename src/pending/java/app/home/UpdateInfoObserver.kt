package app.home

import androidx.lifecycle.lifecycleScope
import com.meta.box.data.model.UpdateInfo
import com.meta.box.ui.home.updateCheckCoroutine
import kotlin.jvm.functions.Function1

internal class UpdateInfoObserver(private val fragment: HomeFragment) : Function1<UpdateInfo?, Unit> {
    override fun invoke(it: UpdateInfo?) {
        // The update check waits until the view lifecycle is resumed. A null UpdateInfo is passed
        // through as is.
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            updateCheckCoroutine(fragment, it ?: return@launchWhenResumed)
        }
    }
}
