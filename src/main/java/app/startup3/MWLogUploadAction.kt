package app.startup3

import app.startup.StartupProject

/**
 * The start-up slot for uploading the metaverse engine's logs. This build has neither the
 * engine's log files (its engine is a stand-in) nor an endpoint that takes them, so there is
 * nothing to upload.
 */
class MWLogUploadAction(private val project: StartupProject) : () -> Unit {
    override fun invoke() {
    }
}
