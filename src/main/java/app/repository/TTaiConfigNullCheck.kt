/*
 * Null check for TTaiConfig responses: a non-null value is returned unchanged, while null is
 * logged with an ApiDataException under the "--http--" tag and then thrown.
 */
package app.repository

import com.meta.box.data.model.ttai.TTaiConfig
import app.result.ApiDataException
import timber.log.Timber

public object TTaiConfigNullCheck : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        if (obj != null) {
            return obj
        }
        val dataException = ApiDataException(TTaiConfig::class)
        val logger = Timber.Forest
        logger.e(dataException, androidx.multidex.HttpLogHelper.taggedMessage(logger, "--http--", "suspendApiNotNull dataClass:", TTaiConfig::class.java))
        throw dataException
    }
}
