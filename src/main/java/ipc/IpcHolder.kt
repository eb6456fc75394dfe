/*
 * Holds the single IPC instance, taken from IPC.getInstance() when this object is first loaded.
 */
package ipc

import com.meta.ipc.IPC

object IpcHolder {

    val instance: IPC = IPC.getInstance()
}
