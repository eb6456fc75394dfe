/*
 * A BaseViewHolder built on a binding's root, exposing the binding.
 */
package app.ui.base

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class BaseBindingViewHolder<VB : ViewBinding>(
    val binding: VB,
) : BaseViewHolder(binding.root)
