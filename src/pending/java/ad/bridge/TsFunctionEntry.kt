/*
 * Forwards each TS function call to the local MetaVerse loader as a JSON ADTsMsg built from the
 * action and its data.
 */
package ad.bridge

import android.app.Application
import app.adprovider.TSFunctionProvider
import app.lifecycle5.MetaVerseLoader
import com.meta.box.function.metaverse.biztemp.ADTsMsg
import timber.log.Timber

class TsFunctionEntry(application: Application) : TSFunctionProvider {

    override fun call(action: String, data: Map<String, Any?>?) {
        Timber.i("TSFunctionEntry call ts action:$action, data:$data")
        // Null data is sent as an empty map.
        val msg = ADTsMsg(action, data ?: mapOf()).toJson()
        MetaVerseLoader.getLocalLoader().send(msg)
    }
}
