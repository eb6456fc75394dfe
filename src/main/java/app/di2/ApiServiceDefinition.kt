package app.di2

import app.di.params.ParametersHolder
import app.api.ApiService
import iy.Scope
import ly.Retrofit

object ApiServiceDefinition : Function2<Scope, ParametersHolder, ApiService> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ApiService {
        // The ApiService is created from the Retrofit instance obtained from the scope.
        val retrofit: Retrofit = scope.a(null, Retrofit::class, null)
        return retrofit.create(ApiService::class.java)
    }
}
