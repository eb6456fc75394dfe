/*
 * Fragment helpers that create an Epoxy controller driven by one, two, three or five properties of
 * a Mavericks view model's state. Each overload subscribes with onEach and requests a model build
 * whenever a watched property changes. The build then reads the current state through withState
 * and passes the selected values to the caller's lambda. Builds are skipped when the fragment has
 * no view or is being removed, and the caller attaches the returned controller.
 */
package app.ui.epoxy

import com.airbnb.mvrx.DeliveryMode
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.RedeliverOnStart
import com.airbnb.mvrx.withState
import com.meta.box.ui.core.BaseEpoxyFragment
import com.meta.box.ui.core.BaseMavericksViewModel
import com.meta.box.ui.core.views.MetaEpoxyController
import kotlin.reflect.KProperty1

fun <S : MavericksState, A> BaseEpoxyFragment<*>.simpleController(
    viewModel: BaseMavericksViewModel<S>,
    prop1: KProperty1<S, A>,
    deliveryMode: DeliveryMode = RedeliverOnStart,
    build: MetaEpoxyController.(A) -> Unit,
): MetaEpoxyController {
    // This lambda runs on every requestModelBuild and reads fresh state rather than the values
    // that onEach delivered.
    val controller = MetaEpoxyController {
        // Only build models while the fragment's view is alive
        if (this@simpleController.view != null && !this@simpleController.isRemoving) {
            withState(viewModel) { state -> build(prop1.get(state)) }
        }
    }
    // With the default RedeliverOnStart, current values are delivered again when the lifecycle
    // restarts, so the models are rebuilt.
    viewModel.onEach(prop1, deliveryMode) { controller.requestModelBuild() }
    return controller
}

fun <S : MavericksState, A, B> BaseEpoxyFragment<*>.simpleController(
    viewModel: BaseMavericksViewModel<S>,
    prop1: KProperty1<S, A>,
    prop2: KProperty1<S, B>,
    deliveryMode: DeliveryMode = RedeliverOnStart,
    build: MetaEpoxyController.(prop1: A, prop2: B) -> Unit,
): MetaEpoxyController {
    val controller = MetaEpoxyController {
        if (this@simpleController.view != null && !this@simpleController.isRemoving) {
            withState(viewModel) { state -> build(prop1.get(state), prop2.get(state)) }
        }
    }
    // The delivered values are ignored here because the build reads them again from state.
    viewModel.onEach(prop1, prop2, deliveryMode) { _, _ -> controller.requestModelBuild() }
    return controller
}

fun <S : MavericksState, A, B, C> BaseEpoxyFragment<*>.simpleController(
    viewModel: BaseMavericksViewModel<S>,
    prop1: KProperty1<S, A>,
    prop2: KProperty1<S, B>,
    prop3: KProperty1<S, C>,
    deliveryMode: DeliveryMode = RedeliverOnStart,
    build: MetaEpoxyController.(prop1: A, prop2: B, prop3: C) -> Unit
): MetaEpoxyController {
    val controller = MetaEpoxyController {
        if (this@simpleController.view != null && !this@simpleController.isRemoving) {
            withState(viewModel) { state -> build(prop1.get(state), prop2.get(state), prop3.get(state)) }
        }
    }
    viewModel.onEach(prop1, prop2, prop3, deliveryMode) { _, _, _ -> controller.requestModelBuild() }
    return controller
}

fun <S : MavericksState, A, B, C, D, E> BaseEpoxyFragment<*>.simpleController(
    viewModel: BaseMavericksViewModel<S>,
    prop1: KProperty1<S, A>,
    prop2: KProperty1<S, B>,
    prop3: KProperty1<S, C>,
    prop4: KProperty1<S, D>,
    prop5: KProperty1<S, E>,
    deliveryMode: DeliveryMode = RedeliverOnStart,
    build: MetaEpoxyController.(prop1: A, prop2: B, prop3: C, prop4: D, prop5: E) -> Unit
): MetaEpoxyController {
    val controller = MetaEpoxyController {
        if (this@simpleController.view != null && !this@simpleController.isRemoving) {
            withState(viewModel) { state ->
                build(prop1.get(state), prop2.get(state), prop3.get(state), prop4.get(state), prop5.get(state))
            }
        }
    }
    // A change to any one of the five properties triggers a rebuild.
    viewModel.onEach(prop1, prop2, prop3, prop4, prop5, deliveryMode) { _, _, _, _, _ -> controller.requestModelBuild() }
    return controller
}
