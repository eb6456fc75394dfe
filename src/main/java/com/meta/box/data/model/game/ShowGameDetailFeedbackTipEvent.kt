package com.meta.box.data.model.game

/**
 * Bus event asking the game detail page to show its feedback tip for the game gamePkg.
 */
data class ShowGameDetailFeedbackTipEvent(val gamePkg: String)
