package app.ui.epoxy

import com.airbnb.mvrx.DeliveryMode
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.RedeliverOnStart
import com.airbnb.mvrx.withState
import com.meta.box.ui.core.BaseEpoxyFragment
import com.meta.box.ui.core.BaseMavericksViewModel
import com.meta.box.ui.core.views.MetaEpoxyController
import kotlin.reflect.KProperty1

/**
 * Models are built from one state property, and a rebuild is requested whenever that property is
 * delivered.
 */
fun <S : MavericksState, VM : BaseMavericksViewModel<S>> BaseEpoxyFragment.buildOnePropController(
    viewModel: VM,
    prop1: KProperty1<S, Any?>,
    deliveryMode: DeliveryMode = RedeliverOnStart,
    build: MetaEpoxyController.(Any?) -> Unit,
): MetaEpoxyController {
    val controller = MetaEpoxyController {
        // Only build models while the fragment's view is alive
        if (this@buildOnePropController.view != null && !this@buildOnePropController.isRemoving) {
            // State is read at build time rather than taken from the trigger, so each build sees
            // the latest value.
            withState(viewModel) { state -> build(prop1.get(state)) }
        }
    }
    // With the default RedeliverOnStart, the current value is delivered again on restart, so a
    // recreated view gets its models rebuilt.
    collectLifecycle(viewModel, prop1, deliveryMode) { controller.requestModelBuild() }
    return controller
}

fun <S : MavericksState, VM : BaseMavericksViewModel<S>> BaseEpoxyFragment.buildTwoPropController(
    viewModel: VM,
    prop1: KProperty1<S, Any?>,
    prop2: KProperty1<S, Any?>,
    deliveryMode: DeliveryMode = RedeliverOnStart,
    build: MetaEpoxyController.(prop1: Any?, prop2: Any?) -> Unit,
): MetaEpoxyController {
    val controller = MetaEpoxyController {
        // Same guard as the one-property version: the build is skipped if the view is gone or the
        // fragment is being removed.
        if (this@buildTwoPropController.view != null && !this@buildTwoPropController.isRemoving) {
            withState(viewModel) { state -> build(prop1.get(state), prop2.get(state)) }
        }
    }
    // The delivered values are ignored because the build reads both properties from state again.
    onTwoPropsLifecycle(viewModel, prop1, prop2, deliveryMode) { _, _ -> controller.requestModelBuild() }
    return controller
}

fun <S : MavericksState, VM : BaseMavericksViewModel<S>> BaseEpoxyFragment.buildThreePropController(
    viewModel: VM,
    prop1: KProperty1<S, Any?>,
    prop2: KProperty1<S, Any?>,
    prop3: KProperty1<S, Any?>,
    deliveryMode: DeliveryMode = RedeliverOnStart,
    build: MetaEpoxyController.(prop1: Any?, prop2: Any?, prop3: Any?) -> Unit
): MetaEpoxyController {
    val controller = MetaEpoxyController {
        if (this@buildThreePropController.view != null && !this@buildThreePropController.isRemoving) {
            withState(viewModel) { state -> build(prop1.get(state), prop2.get(state), prop3.get(state)) }
        }
    }
    // The three values are dropped here too, and the build reads them from the latest state.
    onThreePropsLifecycle(viewModel, prop1, prop2, prop3, deliveryMode) { _, _, _ -> controller.requestModelBuild() }
    return controller
}
