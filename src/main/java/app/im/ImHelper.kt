package app.im

import com.ly123.tes.mgs.metacloud.MetaCloud

/**
 * Where the user reaches the chat (source names where, e.g. "tab"): IM that is set up but not
 * connected logs in again, as it does when the network returns (GameImHelper).
 */
object ImHelper {

    fun report(source: String) {
        if (MetaCloud.isInitialized && !MetaCloud.isConnected()) {
            TESLoginManager.login(source)
        }
    }
}
