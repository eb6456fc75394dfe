/*
 * Function object that turns a nullable UgcCreatorApply into a non-null one. A present value
 * passes through unchanged, while null is logged with an ApiDataException naming the class and
 * then thrown.
 */
package app.repository

import androidx.multidex.HttpLogHelper
import com.meta.box.data.model.editor.UgcCreatorApply
import app.result.ApiDataException
import logging.Logger2

object UgcCreatorApplyChecker : (UgcCreatorApply?) -> UgcCreatorApply {

    override fun invoke(data: UgcCreatorApply?): UgcCreatorApply {
        return data ?: run {
            val e = ApiDataException(UgcCreatorApply::class)
            val logger = Logger2.tree
            logger.log(e, HttpLogHelper.taggedMessage(logger, "--http--", "suspendApiNotNull dataClass:", UgcCreatorApply::class.java))
            throw e
        }
    }
}
