/*
 * Asks the MGS repository to create share info for a game. Each emitted result's data is handed to
 * the callback together with the shareUrl that was passed in.
 */
package com.meta.box.data.interactor

import com.meta.biz.mgs.data.model.MgsSybeNoResult
import com.meta.biz.mgs.data.model.data
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import mgs.event.MgsState

class MgsShareInfoCoroutine(
    private val gameId: String,
    private val title: String,
    private val description: String,
    private val imageUrl: String,
    private val shareUrl: String,
    private val channel: String,
    private val callback: (MgsSybeNoResult?, String) -> Unit,
) {

    suspend fun run() {
        MgsState.mgsRepository
            .createShareInfo(
                gameId,
                title,
                description,
                imageUrl,
                shareUrl,
                channel
            ).collect {
                // The callback runs on the main dispatcher, and collection does not move on until
                // the callback returns.
                withContext(Dispatchers.Main) {
                    callback(it.data, shareUrl)
                }
            }
    }
}
