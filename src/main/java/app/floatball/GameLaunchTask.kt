/*
 * Launches the game held in the view model's detail state and reports progress through its
 * launch-status flow, first Launching and then LaunchSuccess or LaunchFailure. Without detail data
 * it fails at once with a message taken from string resources.
 */
package app.floatball

import android.content.Context
import app.flow.ProcessResult
import com.meta.box.R
import com.meta.box.data.model.game.floatingball.GameLaunchStatus
import com.meta.box.function.analytics.resid.ResIdBean
import app.flow.LaunchOptions

class GameLaunchTask(
    private val viewModel: GameDownloadedViewModel,
    private val context: Context,
) {
    suspend fun run() {
        viewModel.mutableLaunchStatus.value = GameLaunchStatus.Launching()
        // Null both when nothing has loaded yet and when the stored result carries no data, for
        // example after a failed load.
        val gameDetail = viewModel.mutableGameDetail.value?.data
        if (gameDetail == null) {
            viewModel.mutableLaunchStatus.value =
                GameLaunchStatus.LaunchFailure(context.getString(R.string.launching_game_failed))
        } else {
            // Analytics source bean for this launch, built from the detail's id, material code and
            // resource type plus the click time.
            val resid = ResIdBean().setCategoryID(6103)
                .setGameId(gameDetail.id.toString())
                .setMaterialCode(gameDetail.materialCode)
                .setResType(gameDetail.resType)
                .setClickGameTime(System.currentTimeMillis())
            val launchResult = viewModel.uniGameStatusInteractor.launchGame(
                context,
                gameDetail,
                resid,
                LaunchOptions.DEFAULT
            )
            when (launchResult) {
                is ProcessResult.Success -> {
                    viewModel.mutableLaunchStatus.value = GameLaunchStatus.LaunchSuccess()
                }

                is ProcessResult.Failure -> {
                    // The failure text comes from the launch result itself.
                    viewModel.mutableLaunchStatus.value =
                        GameLaunchStatus.LaunchFailure(launchResult.message)
                }
            }
        }
    }
}
