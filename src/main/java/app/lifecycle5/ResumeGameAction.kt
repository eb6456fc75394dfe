/*
 * Resumes a game session through the MetaVerseCore bridge with an empty extra and returns the
 * bridge's reply.
 */
package app.lifecycle5

import com.meta.verse.lib.MetaVerseCore

internal class ResumeGameAction(val sessionId: String?) : () -> String {

    val extra = ""

    override fun invoke(): String {
        return MetaVerseCore.bridge().resumeGame(sessionId, extra)
    }
}
