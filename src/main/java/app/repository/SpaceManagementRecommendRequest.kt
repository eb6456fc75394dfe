/*
 * Suspends on one API call that sends a request body plus a map built from toggle values, and
 * returns the response without wrapping it in a flow.
 */
package app.repository

import android.text.TextUtils
import com.meta.box.data.model.SpaceManagementBody
import com.meta.box.function.pandora.PandoraToggle
import java.util.HashMap
import repository.GameRepository

class SpaceManagementRecommendRequest(
    private val repository: GameRepository,
    private val requestBody: SpaceManagementBody,
) {
    suspend operator fun invoke() = repository.metaApi.u(requestBody,
        HashMap<String, String>().apply {
            val rsConfigArr = PandoraToggle.rsConfig
            // The key is added only when the value is neither null nor empty, so the assertion
            // below cannot throw.
            if (!TextUtils.isEmpty(rsConfigArr)) {
                this["rsConfigArr"] = rsConfigArr!!
            }
            // This key is always included.
            this["libra"] = PandoraToggle.controlRecommendLibra
        })
}
