package app.di2

import app.core.k_2
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.di.params.a_2
import iy.h_2

object WxApiDefinition : Function2<h_2, a_2, IWXAPI> {
    private const val WX_APP_ID: String = "YOUR_WX_APP_ID"

    override fun invoke(scope: h_2, params: a_2): IWXAPI {
        // The same app id creates the API and then registers it on the returned instance.
        return WXAPIFactory.createWXAPI(k_2.k(scope), WX_APP_ID).apply {
            registerApp(WX_APP_ID)
        }
    }
}
