/*
 * Shows editor templates in a diffing, load-more list. Each row is inflated from
 * adapter_create_template, given an image width and a label, and its icon is loaded with a
 * placeholder through the provided RequestManager. Rows are matched by gid and are rebound only
 * when the templates are unequal.
 */
package editor.create

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.TemplateItemBinding
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bumptech.glide.RequestManager
import com.meta.biz.ugc.model.EditorTemplate
import com.meta.box.R
import com.meta.box.util.extension.setWidth

class TemplateAdapter(
    private val requestManager: RequestManager,
    private val roundedRectRadius: Int,
) : BaseDifferAdapter<EditorTemplate, TemplateItemBinding>(DIFF_CALLBACK), LoadMoreModule {

    override fun createViewBinding(parent: ViewGroup, viewType: Int): TemplateItemBinding {
        return TemplateItemBinding.bind((LayoutInflater.from(parent.context).inflate(R.layout.adapter_create_template, parent, false)))
    }

    override fun convert(holder: ViewBindingHolder<TemplateItemBinding>, item: EditorTemplate) {
        val binding = holder.binding as TemplateItemBinding

        // The constructor value named roundedRectRadius is applied as the image's width.
        binding.templateImage.setWidth(roundedRectRadius)
        binding.templateText.text = item.name

        requestManager.load(item.icon)
            .placeholder(R.drawable.placeholder_corner_20)
            .into(binding.templateImage)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<EditorTemplate>() {
            override fun areItemsTheSame(
                oldItem: EditorTemplate,
                newItem: EditorTemplate
            ): Boolean {
                // The same gid means the same row, so a changed template with an unchanged gid is
                // updated in place rather than removed and reinserted.
                return oldItem.gid == newItem.gid
            }

            override fun areContentsTheSame(
                oldItem: EditorTemplate,
                newItem: EditorTemplate
            ): Boolean {
                // Uses EditorTemplate's equals to decide whether the row needs rebinding.
                return oldItem == newItem
            }
        }
    }
}
