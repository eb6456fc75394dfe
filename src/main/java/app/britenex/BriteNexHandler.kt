/*
 * Receives WebThirdSchemaEvent through EventBus and opens its url with an ACTION_VIEW intent
 * started from the Application that Koin provides; null or empty urls are only logged.
 */
package app.britenex

import android.app.Application
import android.content.Intent
import android.net.Uri
import com.meta.box.data.model.event.WebThirdSchemaEvent
import org.koin.core.context.GlobalContext
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

object BriteNexHandler {
    @Subscribe
    fun onEvent(event: WebThirdSchemaEvent) {
        Timber.i(
            "收到schema 请求: %s , 进程: %s， 当前进程: %s",
            event.url,
            kotlin.jvm.internal.AppHelpers.processInfo?.processType,
            kotlin.jvm.internal.AppHelpers.processInfo?.processName
        )
        if (!event.url.isNullOrEmpty()) {
            val uri = Uri.parse(event.url)
            val realApp = GlobalContext.get().get<Application>()
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // The activity starts only when something resolves the uri, which avoids
            // ActivityNotFoundException; NEW_TASK is required when starting from a non-Activity
            // context.
            if (intent.resolveActivity(realApp.packageManager) != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                realApp.startActivity(intent)
            }
        }
    }
}
