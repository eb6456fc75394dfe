package app.util

import gamestate.GameStateReporter

/**
 * PayUtils, as Kotlin sources name it for the game-activity callbacks that the shrinker merged into
 * it (DataProvider: PayUtils.onGameActivityCreated / onGameActivityPaused). The PayUtils of this
 * package is a file facade (PayUtils.kt), which Kotlin can't name; those callbacks live in
 * GameStateReporter, so the name points there.
 */
typealias PayUtils = GameStateReporter
