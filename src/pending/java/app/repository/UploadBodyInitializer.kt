/*
 * Puts the current dsVersion into a request body map, replacing any existing entry.
 */
package app.repository

import app.lifecycle5.MetaVerseLoader

object UploadBodyInitializer : (HashMap<String, Any?>) -> Unit {

    override fun invoke(map: HashMap<String, Any?>) {
        map["dsVersion"] = MetaVerseLoader.getDsVersion()
    }
}
