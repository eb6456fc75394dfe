/*
 * Keeps the API service so paging sources can be built from it.
 */
package friend.played

import androidx.lifecycle.ViewModel
import app.data.api.MetaApiService

class PlayedGameViewModel(
    metaRepository: MetaApiService,
) : ViewModel() {

    val repository: MetaApiService = metaRepository
}
