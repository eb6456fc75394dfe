/*
 * Non-null check for UgcCreatorStatisticsPage that can be passed wherever a
 * (UgcCreatorStatisticsPage?) -> UgcCreatorStatisticsPage function is expected. Present data is
 * returned as it is.
 */
package app.repository

import androidx.multidex.HttpLogHelper
import com.meta.box.data.model.editor.UgcCreatorStatisticsPage
import app.result.ApiDataException
import logging.Logger2

object UgcCreatorStatisticsPageChecker : (UgcCreatorStatisticsPage?) -> UgcCreatorStatisticsPage {

    override fun invoke(data: UgcCreatorStatisticsPage?): UgcCreatorStatisticsPage {
        return data ?: run {
            val e = ApiDataException(UgcCreatorStatisticsPage::class)
            val logger = Logger2.tree
            logger.log(
                e,
                HttpLogHelper.taggedMessage(logger, "--http--", "suspendApiNotNull dataClass:", UgcCreatorStatisticsPage::class.java)
            )
            // A null input never returns. The exception is logged first and then thrown to the
            // caller.
            throw e
        }
    }
}
