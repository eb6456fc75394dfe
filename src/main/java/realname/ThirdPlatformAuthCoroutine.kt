/*
 * Starts a real-name refresh after a successful grant and routes its outcome back to the fragment.
 * invokeSuspend launches RealNameRefreshCoroutine with the fragment's GameLaunchInteractor and a
 * callback holding the display bean, which hands each result to handleRealNameResult.
 */
package realname

import com.meta.box.data.base.DataResult
import com.meta.box.data.interactor.GameLaunchInteractor
import com.meta.box.data.interactor.RealNameRefreshCoroutine
import com.meta.box.data.model.realname.RealNameDisplayBean
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ThirdPlatformAuthCoroutine(
    private val context: RealNameAssistFragment,
) {
    fun invokeSuspend(
        result: DataResult<Any>,
        displayBean: RealNameDisplayBean
    ) {
        val interactor: GameLaunchInteractor = context.gameLaunchInteractor

        val onResult = ThirdPlatformAuthCallback(
            displayBean = displayBean,
            context = context
        )

        // Scoped to the fragment's lifecycle, so the refresh is cancelled when the fragment is destroyed.
        context.lifecycleScope.launch {
            RealNameRefreshCoroutine(interactor, onResult).invokeSuspend()
        }
    }

    class ThirdPlatformAuthCallback(
        private val displayBean: RealNameDisplayBean,
        private val context: RealNameAssistFragment,
    ) : (DataResult<Any>) -> Unit {

        /**
         * Passes the refresh result on together with the display bean captured at construction.
         */
        override fun invoke(result: DataResult<Any>) {
            context.handleRealNameResult(result, displayBean)
        }
    }
}
