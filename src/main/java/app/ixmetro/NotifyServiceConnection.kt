/*
 * Connects the notify-event service to GameEventReporter. On connection it wraps the binder as
 * IMGSNotifyEvent, stores it in the shared notifyEvent field, links
 * GameEventReporter.deathRecipient to that binder's death, and then calls onConnected. On
 * disconnection it clears the same field. Both callbacks therefore write shared state that the
 * rest of GameEventReporter reads.
 */
package app.ixmetro

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import com.meta.mgsipclib.IMGSNotifyEvent
import logging.Logger2
import kotlinx.coroutines.semaphore.CommentUiHelper

class NotifyServiceConnection(private val onConnected: () -> Unit) : ServiceConnection {

    override fun onServiceConnected(className: ComponentName, service: IBinder) {
        Logger2.tag("LeoWnNotifyEvent")
        Logger2.d("mConnection currentProcess : " + CommentUiHelper.readCmdlineProcessName())
        try {
            GameEventReporter.notifyEvent = IMGSNotifyEvent.Stub.asInterface(service)
        } catch (e: Throwable) {
            // A failed binding leaves the previous interface in place
        }
        // Reads the shared field rather than a local value, so an earlier interface gets linked if
        // the conversion above threw.
        GameEventReporter.notifyEvent?.let { iremote ->
            try {
                Logger2.tag("LeoWnNotifyEvent")
                Logger2.d("mConnection linkToDeath currentProcess : " + CommentUiHelper.readCmdlineProcessName())
                iremote.asBinder().linkToDeath(GameEventReporter.deathRecipient, 0)
                // onConnected runs only after linkToDeath succeeds; a RemoteException skips it.
                onConnected()
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        // Cleared first so that no event is sent to a service that is gone.
        GameEventReporter.notifyEvent = null
        Logger2.tag("LeoWnNotifyEvent")
        Logger2.d("onServiceDisconnected. tname: " + Thread.currentThread().name)
    }
}
