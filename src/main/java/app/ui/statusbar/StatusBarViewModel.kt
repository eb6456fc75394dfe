/*
 * Mavericks view model for status bar state; update replaces only the dark-text flag through a
 * state copy and keeps the other fields.
 */
package app.ui.statusbar

import com.meta.box.ui.core.BaseMavericksViewModel
import com.meta.box.ui.core.statusbar.StatusBarState

@Suppress("unused")
class StatusBarViewModel(initialState: StatusBarState) :
    BaseMavericksViewModel<StatusBarState>(initialState) {

    fun update(isDarkText: Boolean) {
        setState { copy(isDarkText = isDarkText) }
    }
}
