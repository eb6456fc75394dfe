/*
 * Bundles context, app info, ResIdBean and LaunchOptions, the inputs that predicates read and
 * ProcessResult keeps.
 */
package app.flow

import android.content.Context
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean

class InterceptorParams(
    val context: Context,
    val appInfo: MetaAppInfoEntity,
    val resIdBean: ResIdBean,
    val options: LaunchOptions
)
