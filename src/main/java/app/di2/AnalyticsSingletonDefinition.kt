/*
 * Koin definition that builds an OauthManager2 with no dependencies and never reads the scope or
 * the params.
 */
package app.di2

import app.oauth.OauthManager2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AnalyticsSingletonDefinition: Function2<Scope, ParametersHolder, OauthManager2> {
    override fun invoke(scope: Scope, params: ParametersHolder): OauthManager2 {
        return OauthManager2()
    }
}
