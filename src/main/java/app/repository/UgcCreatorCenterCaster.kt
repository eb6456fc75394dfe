/*
 * Turns a nullable UgcCreatorCenter into a non-null one. A present value is returned as is. A null
 * value is logged under the "--http--" tag and raised as an ApiDataException naming
 * UgcCreatorCenter.
 */
package app.repository

import logging.Logger2
import app.result.ApiDataException
import com.meta.box.data.model.editor.UgcCreatorCenter

object UgcCreatorCenterCaster : kotlin.jvm.functions.Function1<UgcCreatorCenter?, UgcCreatorCenter> {
    override fun invoke(data: UgcCreatorCenter?): UgcCreatorCenter {
        // A missing payload is logged and then reported as an error
        if (data == null) {
            val exception = ApiDataException(UgcCreatorCenter::class)
            val logger = Logger2
            logger.e(
                exception,
                androidx.multidex.HttpLogHelper.taggedMessage(logger, "--http--", "suspendApiNotNull dataClass:", UgcCreatorCenter::class.java)
            )
            // Throwing here means invoke never returns null, so callers can rely on a non-null
            // result.
            throw exception
        }
        return data
    }
}
