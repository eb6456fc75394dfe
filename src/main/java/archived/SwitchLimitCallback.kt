/*
 * When the observed flag is true, inflates the limit stub, binds it and attaches click listeners
 * to its background and its switch button; a false flag changes nothing.
 */
package archived

import com.meta.box.function.metaverse.ClickListenerDispatcher
import com.meta.box.ui.archived.ArchivedHomeTabFragment
import com.meta.box.util.extension.setClickListener
import app.viewbinding.MelderexLimitBinding

internal class SwitchLimitCallback(private val fragment: ArchivedHomeTabFragment) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        // The cast throws if the observed value is null or not a Boolean.
        val shouldShowLimit = value as Boolean
        if (shouldShowLimit) {
            val limitBinding = MelderexLimitBinding.bind(fragment.binding.limitStub.inflate())
            limitBinding.backgroundView.setOnClickListener(ClickListenerDispatcher(1))
            limitBinding.btnSwitchLimit.setClickListener(MelderexToggleClickListener(fragment))
        }
    }
}
