/*
 * Builds the more-feature row binding and is passed as the inflate function to inflateBinding. The
 * view is always inflated detached, then added by hand when attachToParent is true.
 */
package app.editor

import android.view.LayoutInflater
import android.view.ViewGroup
import app.viewbinding.AdapterMoreFeatureBinding
import com.meta.box.R

object MoreFeatureInflater : Function3<LayoutInflater, ViewGroup?, Boolean, AdapterMoreFeatureBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): AdapterMoreFeatureBinding {
        val view = inflater.inflate(R.layout.adapter_more_feature, parent, false)
        if (attachToParent) {
            // Attaching requires a non-null parent; a null parent throws here.
            parent!!.addView(view)
        }
        return AdapterMoreFeatureBinding.bind(view)
    }
}
