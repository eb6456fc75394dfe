package app.util3

import androidx.lifecycle.ViewModelProvider
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.InitialStateFactory
import com.airbnb.mvrx.MavericksFactory
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelWrapper
import com.airbnb.mvrx.StateRestorer
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.getSavedStateBundle
import com.airbnb.mvrx.restorePersistedState

/** Returns the Mavericks view model for [key], restoring it from saved state when available. */
@Suppress("UNCHECKED_CAST")
fun <VM : MavericksViewModel<S>, S : MavericksState> provideViewModel(
        viewModelClass: Class<out VM>,
        stateClass: Class<out S>,
        viewModelContext: ViewModelContext,
        key: String,
        initialStateFactory: InitialStateFactory<VM, S>,
): VM {
    val savedStateRegistry = viewModelContext.savedStateRegistry
    // consumeRestoredStateForKey throws before the registry is restored, so fail early with a
    // clearer message.
    check(savedStateRegistry.isRestored) {
        "You can only access a view model after super.onCreate of your activity/fragment has been called."
    }
    // The restored bundle is handed out once per key; later calls return null and start from fresh
    // state.
    val savedState = savedStateRegistry.consumeRestoredStateForKey(key)
    val owner = viewModelContext.owner
    val stateRestorer =
            if (savedState != null) {
                val savedArgs = savedState.get("mvrx:saved_args")
                val savedInstanceState = savedState.getBundle("mvrx:saved_instance_state")
                val savedViewModelClass =
                        savedState.getSerializable("mvrx:saved_viewmodel_class") as? Class<out VM>
                val savedStateClass = savedState.getSerializable("mvrx:saved_state_class") as? Class<out S>
                // All three entries must have been saved together; a missing one fails here with a
                // message naming it.
                requireNotNull(savedInstanceState) { "State was not saved prior to restoring!" }
                requireNotNull(savedViewModelClass) { "ViewModel class was not properly saved prior to restoring!" }
                requireNotNull(savedStateClass) { "State class was not properly saved prior to restoring!" }
                // Rebuild the context with the saved args so the view model sees the args it was
                // created with.
                val restoredContext =
                        if (viewModelContext is ActivityViewModelContext) {
                            ActivityViewModelContext(
                                    viewModelContext.activity,
                                    savedArgs,
                                    viewModelContext.owner,
                                    viewModelContext.savedStateRegistry,
                            )
                        } else {
                            // Anything that is not an activity context must be a fragment context,
                            // or this cast throws.
                            val fragmentContext = viewModelContext as FragmentViewModelContext
                            FragmentViewModelContext(
                                    fragmentContext.activity,
                                    savedArgs,
                                    fragmentContext.fragment,
                                    owner,
                                    savedStateRegistry,
                            )
                        }
                StateRestorer(restoredContext, savedViewModelClass, savedStateClass) { state: S ->
                    savedInstanceState.restorePersistedState(state)
                }
            } else {
                null
            }
    // The factory and the saved-state provider share this context, so restored args are saved
    // again next time.
    val factoryContext = stateRestorer?.viewModelContext ?: viewModelContext
    val viewModel =
            ViewModelProvider(
                    owner,
                    MavericksFactory(
                            viewModelClass,
                            stateClass,
                            factoryContext,
                            key,
                            stateRestorer,
                            false,
                            initialStateFactory,
                    ),
            ).get(key, MavericksViewModelWrapper::class.java)
    val wrapper = viewModel as MavericksViewModelWrapper<VM, S>
    try {
        // Registering a key twice throws IllegalArgumentException; repeated lookups for one key
        // keep the first provider.
        savedStateRegistry.registerSavedStateProvider(key) {
            wrapper.viewModel.getSavedStateBundle(factoryContext.args, stateRestorer, viewModelClass, stateClass)
        }
    } catch (e: IllegalArgumentException) {
        // a provider is already registered under this key
    }
    return wrapper.viewModel
}
