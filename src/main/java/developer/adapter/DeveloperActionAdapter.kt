/*
 * Shows each developer action as a single-line title row. createViewBinding inflates the row
 * layout without attaching it to the parent, and convert writes the action's name into that row's
 * title.
 */
package developer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.devtools.DevAction
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.TitleBinding2
import com.meta.box.R

/**
 * Business: 开发者操作选项
 * Describe: 开发者模式-开发者操作
 */
class DeveloperActionAdapter : BaseBindingAdapter<DevAction, TitleBinding2>(null) {

    override fun convert(holder: ViewBindingHolder<TitleBinding2>, item: DevAction) {
        with(holder.binding) {
            this.tvTitle.text = item.name
        }
    }

    override fun createViewBinding(
        parent: ViewGroup,
        viewType: Int
    ): TitleBinding2 {
        // Passing false leaves attaching the row to the list itself, so the view is not added to
        // parent at inflate time.
        return TitleBinding2.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_developer_action_item,
                parent,
                false
            )
        )
    }
}
