/*
 * Builds a PackageInstallReceiverManager around whatever Context is bound in the scope.
 */
package app.di2

import android.content.Context
import com.meta.box.data.interactor.PackageInstallReceiverManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PackageInstallReceiverManagerDefinition : Function2<Scope, ParametersHolder, PackageInstallReceiverManager> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PackageInstallReceiverManager {
        // The Context is looked up by type, like any other bean.
        val context: Context = scope.get(Context::class)
        return PackageInstallReceiverManager(context)
    }
}
