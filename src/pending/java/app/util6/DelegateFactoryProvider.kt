package app.util6

/**
 * Creates a [TelleVioViewModel] for the given delegate when invoked.
 */
internal class DelegateFactoryProvider(
    private val delegate: KeyboardVisibilityNotifier
) : Function0<TelleVioViewModel> {
    override fun invoke():TelleVioViewModel {
        return TelleVioViewModel(delegate)
    }
}
