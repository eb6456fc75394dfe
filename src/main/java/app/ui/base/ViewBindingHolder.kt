/*
 * Item view holder whose binding is assigned after construction; reading it before then throws.
 */
package app.ui.base

import android.view.View
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ViewBindingHolder<VB : ViewBinding>(val rootView: View) : BaseViewHolder(rootView) {
    lateinit var binding: VB

    var tag: Any? = null
}
