/*
 * Inflates the share-publish item layout without attaching it, adds the view to the given parent
 * only when the flag is true, and returns its binding.
 */
package app.mgs.input

import android.view.LayoutInflater
import android.view.ViewGroup
import com.meta.box.R
import app.viewbinding.SelectableItemBinding as AdapterShareUgcPublishBinding

val AdapterShareUgcPublishInflater = { layoutInflater: LayoutInflater, viewGroup: ViewGroup?, boolean: Boolean ->
    val v = layoutInflater.inflate(
        R.layout.adapter_share_ugc_publish,
        viewGroup, false
    )
    if (boolean) {
        viewGroup?.addView(v)
    }
    AdapterShareUgcPublishBinding.bind(v)
}
