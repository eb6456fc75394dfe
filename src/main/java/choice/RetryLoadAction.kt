/*
 * Each invocation asks the view model to load data with true.
 */
package choice

/**
 * 重试加载数据，触发重新载入数据动作。
 */
class RetryLoadAction(
    private val fragment: ChoiceHomeFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.loadData(true)
    }
}
