package app.util6

/**
 * Forwards only onKeyboardHidden, with its height; the shown event is ignored. It is the
 * counterpart of [KeyboardListenerAdapter].
 */
class KeyboardHeightListener(private val callback: (Int) -> Unit) : KeyboardVisibilityNotifier.KeyboardListener {

    override fun onKeyboardShown(height: Int) {
    }

    override fun onKeyboardHidden(height: Int) {
        callback(height)
    }
}
