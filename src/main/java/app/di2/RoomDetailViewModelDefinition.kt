/*
 * Koin definition that builds TSGameRoomViewModel, despite the object name, from one dependency
 * resolved by type.
 */
package app.di2

import com.meta.box.ui.detail.room2.TSGameRoomViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RoomDetailViewModelDefinition : Function2<Scope, ParametersHolder, TSGameRoomViewModel> {
    override fun invoke(KoinScope: Scope, definitionParameters: ParametersHolder): TSGameRoomViewModel {
        return TSGameRoomViewModel(KoinScope.get())
    }
}
