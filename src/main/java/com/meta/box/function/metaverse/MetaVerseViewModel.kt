package com.meta.box.function.metaverse

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import app.kv.MetaKVStore
import app.lifecycle5.MetaVerseLoader
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.pandora.data.entity.Event
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import java.util.concurrent.atomic.AtomicBoolean

/**
 * What the metaverse engine reports, for the screens that start games on it: its listener
 * (MetaVerseCallbackListener) is registered while this view model lives.
 */
class MetaVerseViewModel(private val application: Application) : ViewModel() {

    val metaKvStore: Lazy<MetaKVStore> = lazy { GlobalContext.get().get<MetaKVStore>() }
    val apiService: Lazy<MetaApiService> = lazy { GlobalContext.get().get<MetaApiService>() }

    /** The game being started. */
    @Volatile
    var currentGameInfo: MetaAppInfoEntity? = null

    /** A game start is under way. */
    val launching = AtomicBoolean(false)

    /** The running start's download reached its end. */
    val progressDone = AtomicBoolean(false)

    /** Called with the event (game id, result event, params) when a game reports its start. */
    var startCallback: ((Triple<String, Event, Map<String, Any?>>) -> Unit)? = null

    /** Called with (success, message) when a game start answers. */
    var launchCallback: ((Pair<Boolean, String>) -> Unit)? = null

    /** (success, message) of a game start. */
    val launchErrorLiveData by lazy { MutableLiveData<Pair<Boolean, String>>() }

    /** (success, text) of the engine's answers to SDK calls. */
    val resultLiveData by lazy { MutableLiveData<Pair<Boolean, String>>() }

    /** The started game and whether the engine loaded. */
    val gameInfoLiveData by lazy { MutableLiveData<Pair<MetaAppInfoEntity?, Boolean>>() }

    /** Whether the engine loaded. */
    val loadingLiveData by lazy { MutableLiveData<Boolean>() }

    /** (success, (game, error)) of a failed game start. */
    val mediatorLiveData by lazy { MutableLiveData<Pair<Boolean, Pair<MetaAppInfoEntity?, String>>>() }

    /** The started game and its download progress. */
    val progressLiveData by lazy { MutableLiveData<Pair<MetaAppInfoEntity?, Float>>() }

    /** (success, message) of the engine's status. */
    val errorLiveData by lazy { MutableLiveData<Pair<Boolean, String>>() }

    /** (game, flag, error) of an error in a running game. */
    val errorMediator by lazy { MutableLiveData<Triple<MetaAppInfoEntity?, Boolean, String>>() }

    /** The download speed. */
    val speedLiveData by lazy { MutableLiveData<Float>() }

    /** The engine versions one can switch to. */
    val versionsLiveData by lazy { MutableLiveData<List<String>>() }

    /** Whether the engine is available. */
    val availableFlow = MutableStateFlow(false)

    /** Whether the island (the engine's home scene) can be shown. */
    val islandLiveData: LiveData<Boolean> by lazy { availableFlow.asLiveData() }

    // The developer screens' names for the same reports.
    val launchResult: LiveData<Pair<Boolean, String>> get() = launchErrorLiveData
    val messageLiveData: LiveData<Pair<Boolean, String>> get() = launchErrorLiveData
    val versionResultLiveData: LiveData<Pair<Boolean, String>> get() = resultLiveData
    val versionProgressLiveData: LiveData<Float> get() = speedLiveData
    val envListLiveData: LiveData<List<String>> get() = versionsLiveData
    /** (engine loaded, engine available): the editor tab reads the first, the developer screen the second. */
    val statusLiveData: LiveData<Pair<Boolean, Boolean>> by lazy { islandLiveData.map { it to it } }

    // The editor tab's names: whether the engine can show the role (roleLiveData) and whether the
    // role game can be validated against it (configLiveData).
    val roleLiveData: LiveData<Boolean> get() = islandLiveData
    val configLiveData: LiveData<Boolean> get() = islandLiveData

    private val listener = MetaVerseCallbackListener(this)

    init {
        MetaVerseCallbackRegistry.addCallback(listener)
        availableFlow.value = MetaVerseLoader.isInitialized()
    }

    /** Starts the engine's initialisation if it has not run yet. */
    fun initData() {
        if (!MetaVerseLoader.isInitialized()) MetaVerseLoader.lazyInitialize(0L)
    }

    /** Starts the engine for the editor tab; its state then arrives in configLiveData. */
    fun loadData() = initData()

    /** Loads the engine versions one can switch to. */
    fun refreshEnvList() {
        viewModelScope.launch { MetaVerseVersionFetcher(this@MetaVerseViewModel).fetch() }
    }

    override fun onCleared() {
        MetaVerseCallbackRegistry.callbacks.remove(listener)
        super.onCleared()
    }
}
