/*
 * Reloads data whenever a new flag differs from isHeaderShown (null included), then stores the
 * flag.
 */
package choice

/**
 * 标记变化时重新加载数据。
 */
class ChangedFlagHandler(private val fragment: ChoiceHomeFragment) : Function1<Boolean?, Unit> {
    override fun invoke(boolean: Boolean?) {
        if (boolean != fragment.isHeaderShown) {
            fragment.viewModel.loadData(true)
        }
        fragment.isHeaderShown = boolean
    }
}
