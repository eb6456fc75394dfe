package app.di2

import android.content.Context
import com.meta.box.data.interactor.PackageInstallReceiverManager
import app.di.params.ParametersHolder
import iy.Scope

object PackageInstallReceiverManagerDefinition : Function2<Scope, ParametersHolder, PackageInstallReceiverManager> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PackageInstallReceiverManager {
        // Uses the Context obtained from the scope, not the application accessor that other
        // definitions here use.
        val context: Context = scope.a(null, Context::class, null)
        return PackageInstallReceiverManager(context)
    }
}
