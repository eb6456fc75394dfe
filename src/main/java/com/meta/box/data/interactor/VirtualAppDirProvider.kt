/*
 * Supplies the virtual app directory, "virtual/data/app" under the application's data directory,
 * as a no-argument function.
 */
package com.meta.box.data.interactor

import java.io.File

class VirtualAppDirProvider(private val host: GameDownloaderInteractor) : () -> File {

	override fun invoke(): File = File(host.application.applicationInfo.dataDir, "virtual/data/app")

}
