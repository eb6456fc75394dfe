/*
 * Koin module that builds a new IWXAPI on each request and holds one shared OauthManager2.
 */
package app.di2

import app.oauth.OauthManager2
import com.tencent.mm.opensdk.openapi.IWXAPI
import org.koin.dsl.module

object WxModule {
    val wxApiModule = module {
        factory<IWXAPI>(definition = WxApiDefinition)

        // As a single, this definition runs once per container.
        single<OauthManager2>(definition = AnalyticsSingletonDefinition)
    }
}
