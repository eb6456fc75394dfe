/*
 * Koin provider that builds a c_2 from the scope's Android Application, guarded by a check on an
 * app id string.
 */
package app.di2

import android.text.TextUtils
import mv.c_2
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ServiceInstanceProvider : (Scope, ParametersHolder) -> c_2 {
    override fun invoke(scope: Scope, params: ParametersHolder): c_2 {
        val application = scope.androidApplication()
        // No instance is created without an app id
        val instance = if (TextUtils.isEmpty("YOUR_APP_ID")) null else c_2(
            application
        )
        // If the guard left instance null, !! throws NullPointerException here instead of
        // returning null.
        return instance!!
    }
}
