/*
 * Supplies the IPC singleton as a no-argument function object.
 */
package app.ad.ipc

import com.meta.ipc.IPC

object IpcInstanceProvider : () -> IPC {
    override fun invoke(): IPC = IPC.getInstance()
}
