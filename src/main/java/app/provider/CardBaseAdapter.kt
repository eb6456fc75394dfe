package app.provider

import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * Item provider of one card type in the choice list: the card type is the provider's view type.
 */
abstract class CardBaseAdapter<T> : BaseItemProvider<T>() {

    abstract fun getViewType(): Int

    override val itemViewType: Int
        get() = getViewType()
}
