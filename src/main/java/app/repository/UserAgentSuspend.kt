package app.repository

import app.events.Pandora
import com.meta.box.data.repository.RecommendRepository

/**
 * Returns the user agent string by delegating to Pandora.repository.getUserAgent.
 */
class UserAgentSuspend(private val repository: RecommendRepository) {
    suspend operator fun invoke(): String {
        return Pandora.repository.getUserAgent()
    }
}
