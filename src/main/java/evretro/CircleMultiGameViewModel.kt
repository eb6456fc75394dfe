/*
 * Adds nothing to MultiGameViewModel and passes its API service and game status interactor
 * straight to the base class.
 */
package evretro

import app.multigame.MultiGameViewModel
import app.data.api.MetaApiService
import com.meta.box.data.interactor.UniGameStatusInteractor

class CircleMultiGameViewModel(
    repository: MetaApiService,
    uniGameStatusInteractor: UniGameStatusInteractor,
) : MultiGameViewModel(repository, uniGameStatusInteractor)
