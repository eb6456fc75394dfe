/*
 * Renders one local APK as a tile, with its name in black and its icon loaded through Glide with
 * 16 dp rounded corners. Tapping always calls onClick. A long-press listener is set only when
 * onLongClick is given. onBindData clears both listeners.
 */
package developer.items

import app.util6.getColorFromView
import app.viewbinding.GameIconBinding2
import com.meta.box.R
import com.meta.box.data.model.LocalApk
import com.meta.box.ui.core.ViewBindingEpoxyModel
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.dp
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

data class DeveloperGameIconItem(
    val localApk: LocalApk,
    val onClick: () -> Unit,
    val onLongClick: (() -> Unit)?,
) :
    ViewBindingEpoxyModel<GameIconBinding2>(R.layout.adapter_developer_local_apk_item) {

    override fun bindHolder(vb: GameIconBinding2) {
        val localApkName = localApk.name
        vb.tvGameName.apply {
            text = localApkName
            setTextColor(vb.root.getColorFromView(R.color.black))
        }
        // The same placeholder drawable is used while loading and on failure, so a missing or
        // broken icon still shows a rounded tile.
        requestManager(vb)
            .load(localApk.icon)
            .placeholder(R.drawable.placeholder_corner_16)
            .error(R.drawable.placeholder_corner_16)
            .transform(RoundedCorners(16.dp))
            .into(vb.iv)

        onLongClick?.let { block ->
            vb.root.setOnLongClickListener {
                block()
                // Returning true marks the long press as handled, so Android does not also fire a
                // click for it.
                true
            }
        }
        vb.root.setClickListener { onClick() }
    }

    override fun onBindData(vb: GameIconBinding2) {
        vb.root.apply {
            setOnClickListener(null)
            setOnLongClickListener(null)
        }
    }
}
