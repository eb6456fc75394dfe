package app.gamedetail

import androidx.collection.LruCache
import com.meta.box.data.model.game.GameDetailButtonStatus
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.game.UIState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class BaseGameDetailViewModel(
    needAppFlow: Flow<MetaAppInfoEntity?>,
    uiStateSourceA: Flow<UIState>,
    uiStateSourceB: Flow<UIState>,
    latestButtonStatusFlowA: Flow<GameDetailButtonStatus?>,
    latestButtonStatusFlowB: Flow<GameDetailButtonStatus?>,
    buttonStatusStateFlowA: Flow<GameDetailButtonStatus?>,
    buttonStatusStateFlowB: Flow<GameDetailButtonStatus?>,
    launchingStateFlow: Flow<UIState.Launching>,
    appInfoFlow: Flow<MetaAppInfoEntity>,
    private val appInfoCache: LruCache<Long, MetaAppInfoEntity>
) {

    /**
     * Equality is by id alone, so an app whose other fields change is not re-emitted, and
     * consecutive nulls count as equal.
     */
    val needAppFlow = needAppFlow.distinctUntilChanged { old, new ->
        old?.id == new?.id
    }

    val uiStateFlowA = latestButtonStatusFlowA.map {
        it?.status
    }.distinctUntilChanged()

    val uiStateFlowB = buttonStatusStateFlowA.map {
        it?.status
    }.distinctUntilChanged()

    /**
     * Unlike the two flows above, repeated equal statuses are emitted again here.
     */
    val uiStateFlowC = buttonStatusStateFlowB.map {
        it?.status
    }

    val uiStateFlowD = latestButtonStatusFlowB.map {
        it?.status
    }

    // App of the game that is being launched, re-emitted only when the game changes
    val launchingAppFlow = launchingStateFlow.map {
        it.app
    }.distinctUntilChangedBy { it.id }

    val buttonStatusFlowA = uiStateSourceA.map {
        GameDetailButtonStatus(it)
    }

    val buttonStatusFlowB = uiStateSourceB.map {
        GameDetailButtonStatus(it)
    }

    // Only apps whose info is already in the cache pass through
    val cachedAppFlow = appInfoFlow.filter {
        // The cache is checked when each app arrives; an app dropped here is not retried once it
        // is cached later.
        appInfoCache[it.id] != null
    }

    /**
     * Waits until both flows have emitted once; true when the first is Installed or the second is
     * in an update state, emitted only when the value changes.
     */
    val memberShowStatus = combine(
        buttonStatusStateFlowA, buttonStatusStateFlowB
    ) { first, second ->
        first?.status is UIState.Installed
                || second?.status is UIState.SelectUpdate
                || second?.status is UIState.MandatoryUpdate
    }.distinctUntilChanged()
}
