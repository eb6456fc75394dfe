/*
 * Factory function that builds a new PlayerWorkAdapter on every call.
 */
package app.mgs.dialog

import app.mgs.ui.PlayerWorkAdapter

object PlayerWorkAdapterFactory : () -> PlayerWorkAdapter {
    override operator fun invoke(): PlayerWorkAdapter {
        return PlayerWorkAdapter()
    }
}
