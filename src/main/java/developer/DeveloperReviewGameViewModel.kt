package developer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.searchReviewGameById
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.ReviewGameInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import repository.GameRepository

class DeveloperReviewGameViewModel(private val repository: GameRepository) : ViewModel() {

    private val mutableReviewState = MutableStateFlow<DataResult<ReviewGameInfo>>(DataResult.loading())
    val reviewState: StateFlow<DataResult<ReviewGameInfo>> = mutableReviewState
    private var searchJob: Job? = null

    fun searchGame(gameId: String) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            repository.searchReviewGameById(gameId).collect { mutableReviewState.value = it }
        }
    }
}
