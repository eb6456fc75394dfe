/*
 * Mavericks state that tells whether the status bar uses dark text, which is on by default.
 */
package com.meta.box.ui.core.statusbar

import com.airbnb.mvrx.MavericksState

data class StatusBarState(val isDarkText: Boolean = true) : MavericksState
