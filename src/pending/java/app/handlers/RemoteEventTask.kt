package app.handlers

import android.content.Context
import callback.ReportCallback
import com.meta.ipc.dispatcher.Executable
import com.meta.ipc.event.RemoteEventObserverRemoteProxy
import crash.CrashReporter
import app.handlers.b
import process.ProcessType

class RemoteEventTask(
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?,
    @JvmField val extra: Any?,
) :
    t6.q_2.a_2<b>,
    Executable,
    ReportCallback {

    /**
     * Same call as ProcessEventHandler.handle except the final flag is false.
     */
    override fun handle(first: String?, second: String?, third: String?) {
        (receiver as CrashReporter).sendReport(
            argument as Context, extra as ProcessType, first!!, second!!, third!!, false
        )
    }

    /**
     * extra is passed on uncast here, while handle() requires it to be a ProcessType.
     */
    override fun execute(): Any? =
        RemoteEventObserverRemoteProxy.onEvent(
            receiver as RemoteEventObserverRemoteProxy?, argument as String?, extra
        )

    override fun invoke(listener: b) {
        listener.l0()
    }
}
