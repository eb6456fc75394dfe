package app.repository

import app.developer.DemoListItem
import kotlinx.coroutines.delay
import kotlin.random.Random

/**
 * Flow for fetching demo list data with error simulation
 */
class DemoListFlow(
    private val page: Int,
    private val offset: Int,
    private val message: String
) {
    /**
     * Simulates network delay and random errors
     */
    suspend fun invoke(): List<DemoListItem> {
        // Simulate network delay
        delay(DEFAULT_DELAY_MS)
        
        // Randomly throw error (40% chance)
        val randomValue = Random.nextInt(RANDOM_ERROR_THRESHOLD)
        // nextInt(10) yields 0..9, and only 6..9 exceed 5, so four draws in ten throw.
        if (randomValue > RANDOM_ERROR_THRESHOLD / 2) {
            val timestamp = System.currentTimeMillis()
            val errorMessage = "test crash $message $page $offset $timestamp"
            throw IllegalStateException(errorMessage)
        }
        
        // Generate demo data only if offset is within range
        if (offset > 160) {
            // Offset 160 itself still yields a page; only offsets beyond it come back empty.
            return emptyList()
        }
        
        // The end is exclusive: offset 20 and page 10 give indices 20..29, and a page of zero or
        // less gives an empty list.
        val endIndex = offset + page
        
        return buildList {
            for (i in offset until endIndex) {
                // Only the first item of each page is flagged, and only it gets the Group suffix.
                val isLogin = i == offset
                val itemMessage = "$message - $i${if (isLogin) " - Group" else ""}"
                add(DemoListItem(itemMessage, i, isLogin))
            }
        }
    }
    
    companion object {
        private const val DEFAULT_DELAY_MS = 1_000L
        private const val RANDOM_ERROR_THRESHOLD = 10
    }
}
