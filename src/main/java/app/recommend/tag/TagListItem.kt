/*
 * Epoxy model that shows one selectable recommended tag with an icon, a name and a checkbox for
 * its selection. Clicks and visibility changes go to three lateinit callbacks, so the owner must
 * assign them before the model is bound or tracked for visibility.
 */
package app.recommend.tag

import android.view.View
import com.airbnb.epoxy.VisibilityState
import com.meta.box.R
import com.meta.box.data.model.Selectable
import com.meta.box.data.model.recommend.tag.RecommendTagInfo
import com.meta.box.ui.core.ViewBindingEpoxyModel
import app.viewbinding.AdapterRecommendTagListItemBinding
import timber.log.Timber

data class TagListItem(
    val item: Selectable<RecommendTagInfo>,
) : ViewBindingEpoxyModel<AdapterRecommendTagListItemBinding>(R.layout.adapter_recommend_tag_list_item) {

    lateinit var onClick: (Selectable<RecommendTagInfo>) -> Unit

    lateinit var onBind: (Selectable<RecommendTagInfo>) -> Unit

    lateinit var onUnBind: (Selectable<RecommendTagInfo>) -> Unit

    override fun bindHolder(holder: AdapterRecommendTagListItemBinding) {
        Timber.d("AdapterRecommendTagListItemBinding.onBind item:$item")
        val iconUrl = item.data.iconUrl
        requestManager(holder).load(iconUrl).into(holder.iconView)
        val itemInfo = item.data.itemInfo
        // A null itemInfo or content name shows an empty label instead of failing.
        val labelText = itemInfo?.contentName.orEmpty()
        holder.labelText.text = labelText
        holder.statusCheckBox.setChecked(item.isSelected)
        // The listener captures this model's item, so a click reports the selection state as it
        // was when the model was bound.
        holder.rootView.setOnClickListener {
            onClick(item)
        }
    }

    /**
     * Only VISIBLE and INVISIBLE are handled; any other visibility state reaches neither callback.
     */
    override fun onVisibilityStateChanged(visibilityState: Int, view: View) {
        val item = item
        when (visibilityState) {
            // 可见
            VisibilityState.VISIBLE -> {
                onBind(item)
            }

            // 不可见
            VisibilityState.INVISIBLE -> {
                onUnBind(item)
            }
        }
    }
}
