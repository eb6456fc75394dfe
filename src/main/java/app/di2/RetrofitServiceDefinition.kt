/*
 * Builds the Retrofit instance through createRetrofit, from BuildConfig.BASE_URL and the
 * OkHttpClient resolved from the scope.
 */
package app.di2

import com.meta.box.BuildConfig
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object RetrofitServiceDefinition: Function2<Scope, ParametersHolder, Retrofit> {
    override fun invoke(scope: Scope, params: ParametersHolder): Retrofit {
        return createRetrofit(BuildConfig.BASE_URL, scope.get<OkHttpClient>())
    }
}
