package app.di2

import app.family.MyFamilyMatchViewModel
import app.di.params.a_2
import injection.KoinScope

/**
 * Builds a new MyFamilyMatchViewModel; it needs nothing from the scope or params.
 */
object EmptyViewModelDefinition : Function2<KoinScope, a_2, MyFamilyMatchViewModel> {
    override fun invoke(scope: KoinScope, params: a_2): MyFamilyMatchViewModel {
        return MyFamilyMatchViewModel(
        )
    }
}
