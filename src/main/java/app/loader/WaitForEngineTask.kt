/*
 * Blocks the calling thread until MetaCore's waitForEngine returns. startup2 launches it in
 * ioScope.
 */
package app.loader

import core.client.MetaCore

internal object WaitForEngineTask : () -> Unit {
    override fun invoke() {
        MetaCore.get().waitForEngine()
    }
}
