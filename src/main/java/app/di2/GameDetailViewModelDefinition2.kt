package app.di2

import android.app.Application
import app.data.api.MetaApiService
import app.gamedetail2.GameDetailViewModel
import app.welfare.WelfareView
import com.meta.box.data.interactor.EmulatorGameInteractor
import com.meta.box.data.interactor.PackageInstallReceiverManager
import com.meta.box.data.interactor.TrustGameInfoInteractor
import com.meta.box.data.interactor.UniGameStatusInteractor
import com.meta.box.data.interactor.UserPrivilegeInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GameDetailViewModelDefinition2 : (Scope, ParametersHolder) -> GameDetailViewModel {

    /**
     * Builds the view model from eight unqualified scope lookups, run top to bottom. If a binding
     * is missing, Koin throws at that lookup and nothing is constructed, though the lookups before
     * it have already run.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GameDetailViewModel =
        GameDetailViewModel(
            scope.get<WelfareView>(null, null),
            scope.get<UniGameStatusInteractor>(null, null),
            scope.get<EmulatorGameInteractor>(null, null),
            scope.get<TrustGameInfoInteractor>(null, null),
            scope.get<PackageInstallReceiverManager>(null, null),
            scope.get<Application>(null, null),
            scope.get<UserPrivilegeInteractor>(null, null),
            scope.get<MetaApiService>(null, null),
        )

}
