/*
 * When invoked with true, inflates the limit view stub, makes its background swallow clicks and
 * wires the toggle button to MelderexToggleClick. After that, every call refreshes the fragment's
 * search visibility.
 */
package app.choice.tab

import app.viewbinding.MelderexLimitBinding
import com.meta.box.util.extension.setClickListener

class LimitButtonBinder(
        private val fragment: TalvoLorTabFragment,
    ) : (Boolean?) -> Unit {
        override fun invoke(openLimit: Boolean?) {
            if (openLimit!!) {
                MelderexLimitBinding.bind(fragment.binding.vsMelderexLimit.inflate()).apply {
                    // 父组建的点击事件穿透
                    viewBg.setOnClickListener { }
                    btnSwitchLimit.setClickListener(MelderexToggleClick(fragment))
                }
            }
            fragment.updateSearchVisibility()
        }
    }
