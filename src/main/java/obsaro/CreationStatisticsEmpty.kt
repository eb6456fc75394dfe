/*
 * Epoxy model for the empty statistics list. Binding loads and plays a remote animation and sends
 * clicks on the create text to onClick, while onBindData cancels that animation and clears the
 * click listener.
 */
package obsaro

import com.meta.box.R
import com.meta.box.ui.core.ViewBindingEpoxyModel
import com.meta.box.util.extension.loadAnimationUrl
import com.meta.box.util.extension.setClickListener
import app.viewbinding.EmptyStateBinding

data class CreationStatisticsEmpty(
    val onClick: () -> Unit,
) : ViewBindingEpoxyModel<EmptyStateBinding>(R.layout.adapter_creation_statics_empty) {

    override fun bindHolder(holder: EmptyStateBinding): Unit = with(holder) {
        emptyAnimation.apply {
            loadAnimationUrl("https://cdn.example/1687162597630_929.zip")
            playAnimation()
        }
        goCreateText.setClickListener {
            onClick()
        }
    }

    override fun onBindData(binding: EmptyStateBinding) {
        binding.emptyAnimation.cancelAnimation()
        binding.goCreateText.setOnClickListener(null)
    }
}
