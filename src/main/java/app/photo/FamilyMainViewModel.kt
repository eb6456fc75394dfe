/*
 * Keeps the family main screen's tab and match-state LiveData, and match calls launch jobs in
 * viewModelScope whose collectors fill isMatched or matchError. The observer registered in init
 * forwards interactor values into tabSwitchEvent until onCleared removes it.
 */
package app.photo

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import app.util6.AppraiseLiveData
import com.meta.box.data.base.DataResult
import com.meta.box.data.interactor.RalviLiaInteractor
import com.meta.box.data.model.editor.family.RalviLiaTabItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class FamilyMainViewModel(
    val repository: MetaApiService,
    val ralviLiaInteractor: RalviLiaInteractor,
    metaApp: Application,
) : ViewModel() {

    val currentTab = MutableLiveData<Int>(0)
    /**
     * Each lazy wrapper returns the field it names, which already exists, so both give the same
     * LiveData instance.
     */
    val currentTabLazy = lazy { currentTab }

    val matchStateFlow = MutableStateFlow<Long>(0)

    val isMatched = MutableLiveData<Boolean>()
    val isMatchedLazy = lazy { isMatched }

    val matchError = AppraiseLiveData<DataResult<Boolean>>()
    val matchErrorLazy = lazy { matchError }

    val tabSwitchEvent = MutableLiveData<Int>()
    val tabSwitchEventLazy = lazy { tabSwitchEvent }

    val tabItemsLazy = lazy(FamilyMainViewModelTabs)

    val getTabItems: List<RalviLiaTabItem>
        get() = tabItemsLazy.value

    /**
     * Type 0 makes the observer cast its target to this class and copy each Int into
     * tabSwitchEvent.
     */
    val interactorObserver = MultiTypeObserver(this, 0)
    init {
        // observeForever has no lifecycle owner, so only the removal in onCleared detaches this
        // observer.
        ralviLiaInteractor.mainScope.observeForever(interactorObserver)
    }

    fun changeCurrentTab(tabIndex: Int) {
        // Only indices 0 to 2 of the fixed tab list pass, and selecting the current tab again is
        // skipped; postValue delivers the change on the main thread.
        if (tabIndex in getTabItems.indices && currentTab.value?.toInt() != tabIndex) {
            Timber.i("checkcheck_tab changeCurrentTab $tabIndex")
            viewModelScope.launch {
                currentTab.postValue(tabIndex)
            }
        }
    }

    /** Asks the server whether the user is open to matching; the answer goes to isMatched. */
    fun getMatchState() {
        viewModelScope.launch { GetMatchStateJob(this@FamilyMainViewModel)() }
    }

    /** Sends the new match switch state; ChangeMatchStateCollector applies the answer. */
    fun changeMatchState(isMatchedTarget: Boolean) {
        viewModelScope.launch { ChangeMatchStateJob(this@FamilyMainViewModel, isMatchedTarget)() }
    }

    override fun onCleared() {
        super.onCleared()
        ralviLiaInteractor.mainScope.removeObserver(interactorObserver)
    }
}
