package tsevent

/** Posted on the app's event bus when the user is sent back to the TS game [gamePkg]. */
data class BackToTsGameEvent(val gamePkg: String)
