/*
 * Creates view models by calling scope.a with three fields of definition, and ignores the
 * requested modelClass.
 */
package app.viewmodel3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.core.scope.Scope
import ux.a_2

class ScopedViewModelFactory<T : ViewModel>(
    val scope: Scope,
    val definition: a_2<T>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return scope.a(definition.d, definition.a, definition.b)
    }
}
