/*
 * Base for archive fragments that reports which tab is visible. While resumed it sets the shared
 * interactor's pageSource to currentTab and resets it to 0 on pause. Opening a game posts the game
 * paired with that tab to the interactor's downloadingLiveData.
 */
package archived

import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseFragment
import com.meta.box.data.interactor.ArchiveInteractor
import com.meta.box.data.model.archived.ArchivedMainInfo
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

abstract class ArchivedSimpleBaseFragment : BaseFragment() {

    protected val interactor by inject<ArchiveInteractor>()

    abstract val currentTab: Int

    fun onClickOpenGame(game: ArchivedMainInfo.Games) {
        viewLifecycleOwner.lifecycleScope.launch {
            interactor.downloadingLiveData.postValue(game to currentTab)
        }
    }

    override fun onPause() {
        super.onPause()
        // Resetting on pause means a hidden fragment does not stay recorded as the page source.
        interactor.pageSource = 0
    }

    override fun onResume() {
        super.onResume()
        interactor.pageSource = currentTab
    }
}
