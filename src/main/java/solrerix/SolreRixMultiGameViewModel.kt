/*
 * Multi-game view model that adds nothing to MultiGameViewModel and only forwards the API service
 * and game status interactor to it.
 */
package solrerix

import app.data.api.MetaApiService
import app.multigame.MultiGameViewModel
import com.meta.box.data.interactor.UniGameStatusInteractor

class SolreRixMultiGameViewModel(
    repository: MetaApiService,
    uniGameStatusInteractor: UniGameStatusInteractor,
) : MultiGameViewModel(repository, uniGameStatusInteractor)
