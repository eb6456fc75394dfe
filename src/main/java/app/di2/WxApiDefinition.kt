/*
 * Creates the WeChat API client from the application context and registers the app before
 * returning it, so callers get an already registered instance.
 */
package app.di2

import org.koin.android.ext.koin.androidApplication
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WxApiDefinition : Function2<Scope, ParametersHolder, IWXAPI> {
    /**
     * One constant feeds both creation and registration, so the two ids cannot differ.
     */
    private const val WX_APP_ID: String = "YOUR_WX_APP_ID"

    override fun invoke(scope: Scope, params: ParametersHolder): IWXAPI {
        return WXAPIFactory.createWXAPI(scope.androidApplication(), WX_APP_ID).apply {
            registerApp(WX_APP_ID)
        }
    }
}
