/*
 * Epoxy model for one selected-content card: it loads the cover image, shows the play icon only
 * for jump type 7, sets the title, and reports clicks and exposure through the two callbacks.
 */
package app.editor.creatorcenter

import android.view.View
import com.meta.box.R
import com.meta.box.data.model.RalroVikConfig
import com.meta.box.ui.core.ViewBindingEpoxyModel
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import app.viewbinding.AdapterCreatorCenterSelectContentBinding

data class CreatorCenterSelectedContentItem(
    val item: RalroVikConfig,
    val onClick: (RalroVikConfig) -> Unit,
    val onExpose: (RalroVikConfig) -> Unit
) : ViewBindingEpoxyModel<AdapterCreatorCenterSelectContentBinding>(R.layout.adapter_creator_center_select_content) {
    override fun onBindData(binding: AdapterCreatorCenterSelectContentBinding) {
        // Removes any click listener left on the root view; bindHolder installs the one that
        // forwards this item.
        binding.root.setOnClickListener(null)
    }

    override fun bindHolder(holder: AdapterCreatorCenterSelectContentBinding): Unit = with(holder) {
        with(requestManager(this)) {
            load(item.iconUrl).into(coverImage)
        }
        ivPlay.setVisibilityAnimatedPartial(item.jumpType == 7)
        titleText.text = item.title
        root.setClickListener {
            onClick(item)
        }
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: View) {
        when (visibilityState) {
            // Only visibility state 5 reports exposure; every other state is ignored.
            5 -> {
                onExpose(item)
            }
        }
    }
}
