/*
 * Handles a real-name verification result in RealNameFragment. It logs the code, message, age and
 * process name, and tracks a realNameResult event with the fragment's params plus code and mode.
 * Code 200 counts as success: it may notify DataProvider, shows the success dialog and posts a
 * RealNameUpdateEvent. Any other or null code shows the failure dialog with the server message or
 * a default text.
 */
package realname

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.elvotec.CpEventBus
import logging.Logger2
import com.meta.box.R
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.event.RealNameUpdateEvent
import com.meta.box.data.model.realname.RealNameAutoInfo
import com.meta.box.function.assist.provider.DataProvider
import com.meta.box.ui.realname.RealNameFragment

/**
 * Logs, tracks and reports the result of a real-name verification request.
 */
internal class RealNameResultCallback(
    private val fragment: RealNameFragment,
) : Function1<DataResult<RealNameAutoInfo>, Unit> {
    override fun invoke(result: DataResult<RealNameAutoInfo>) {
        // The log text is built in one place; it throws IllegalStateException if AppHelpers.processInfo is still
        // null.
        val lambdaBody: Function0<String> = {
            val code = result.code
            val msg = result.message
            val data = result.data
            val age = data?.age
            val appProcess =
                kotlin.jvm.internal.AppHelpers.processInfo
                    ?: throw IllegalStateException("startup has not been started")
            val processName = appProcess.processName
            "realName result: $code, $msg, $age, process: $processName"
        }
        val loggerTree = Logger2
        loggerTree.tag("LeoWn_RealNameFragment")
        loggerTree.info(lambdaBody.invoke())

        val source = fragment.args.extraFrom
        val logCode = result.code
        val mutableEventParams = fragment.buildEventParams()
        // In the tracked event, a missing code is recorded as 200 and a missing client mode as -1.
        mutableEventParams["code"] = logCode ?: 200
        mutableEventParams["mode"] = result.data?.client ?: -1
        EventTracker.trackWithMap(EventCatalog.realNameResult, mutableEventParams)

        val code = result.code
        // Only an explicit 200 takes the success branch; a null code falls to the failure branch.
        if (code != null && code == 200) {
            // DataProvider is notified only when the fragment was opened with a source; the game id
            // logs as -1 when absent.
            if (source != -1) {
                // The logged game id is read from the fragment arguments under KEY_FROM_GAME_ID.
                val extras = fragment.arguments
                loggerTree.info(
                    "real_name succeed: " + source + ", " +
                        (extras?.getLong("KEY_FROM_GAME_ID", -1L) ?: -1L),
                )
                DataProvider.notifyDataChanged("account")
            }
            // Passing null selects the success form of the result dialog, while the failure branch
            // passes a message.
            fragment.showAuthResultDialog(null)
            // Age and client default to -1 in the posted event when the result has no data.
            CpEventBus.post(
                RealNameUpdateEvent(
                    result.data?.age ?: -1,
                    result.data?.client ?: -1,
                ),
            )
        } else {
            // The server message is preferred; the default failure text is used only when it is
            // null.
            val msg = result.message
                ?: fragment.resources.getString(R.string.real_name_auth_failed)
            fragment.showAuthResultDialog(msg)
        }
    }
}
