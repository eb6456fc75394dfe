/*
 * Forwards rom download progress to the wrapped callback and logs each update with its computed
 * percentage.
 */
package app.download2

import logging.Logger2

class RomProgressCallback(private val threshold: Long, private val onProgress:(Long, Long)-> Unit, private val shouldReport: Boolean) :
    (Long, Long) -> Unit {
    override fun invoke(totalSize: Long, completeSize: Long) {
        val percent = completeSize * 1.0 / totalSize * 100
        // With threshold 50, shouldReport false and 30% done, nothing is forwarded; if
        // shouldReport is true, every update is forwarded.
        if (percent >= threshold) {
            onProgress(totalSize, completeSize)
        } else if (shouldReport) {
            onProgress(totalSize, completeSize)
        }
        Logger2.info("rom  progressCall====$totalSize --- $completeSize -- $percent")
    }
}
