/*
 * Returns the ViewModelStore of an owner resolved from source by kind on each invoke. The Lazy
 * branch initializes the owner the first time it is used. A source of the wrong type for its kind
 * fails at the unchecked cast.
 */
package com.meta.box.util.extension

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import java.io.Serializable

class ViewModelStoreProducer(
    private val source: Serializable,
    private val kind: Int,
) : Function0<ViewModelStore> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): ViewModelStore {
        return when (kind) {
            // source 为提供 owner 的函数
            0 -> (source as () -> ViewModelStoreOwner).invoke().viewModelStore
            // source 为 owner 的 Lazy
            else -> (source as Lazy<ViewModelStoreOwner>).value.viewModelStore
        }
    }
}
