/*
 * Supplies the "virtual" directory under the app's private data directory, rebuilt on each call.
 */
package com.meta.box.data.interactor

import java.io.File

class VirtualDirProvider(
    private val host: GameDownloaderInteractor
) : Function0<File> {
    override fun invoke(): File {
        val context = host.appContext
        return File(context.applicationInfo.dataDir, "virtual")
    }
}
