/*
 * Yields the ApiService by having the scope's Retrofit instance generate an implementation of the
 * interface.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import app.api.ApiService
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object ApiServiceDefinition : Function2<Scope, ParametersHolder, ApiService> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ApiService {
        val retrofit: Retrofit = scope.get(Retrofit::class)
        // Each run of this definition asks Retrofit for a new proxy.
        return retrofit.create(ApiService::class.java)
    }
}
