package com.meta.box.data.interactor

import java.io.File

class VirtualDirProvider(
    private val host: DownloadInteractor
) : Function0<File> {
    override fun invoke(): File {
        val context = host.context
        return File(context.applicationInfo.dataDir, "virtual")
    }
}
