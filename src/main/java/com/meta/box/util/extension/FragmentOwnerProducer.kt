/*
 * Supplies the ViewModelStoreOwner chosen by kind, casting source unchecked. A source whose type
 * does not match its kind fails with ClassCastException, and kind 0 throws when the fragment has
 * no parent.
 */
package com.meta.box.util.extension

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class FragmentOwnerProducer(
    private val source: Any,
    private val kind: Int,
) : Function0<ViewModelStoreOwner> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): ViewModelStoreOwner {
        return when (kind) {
            // source 为 Fragment，取其父 Fragment
            0 -> (source as Fragment).requireParentFragment()
            // source 为提供 owner 的函数
            else -> (source as () -> ViewModelStoreOwner).invoke()
        }
    }
}
