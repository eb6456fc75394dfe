package app.util6

/**
 * Creates a [KeyboardVisibilityListener] for the given delegate when invoked.
 */
internal class DelegateFactoryProvider(
    private val delegate: KeyboardVisibilityNotifier
) : Function0<KeyboardVisibilityListener> {
    override fun invoke(): KeyboardVisibilityListener {
        return KeyboardVisibilityListener(delegate)
    }
}
