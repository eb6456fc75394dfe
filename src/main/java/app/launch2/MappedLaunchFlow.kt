/*
 * Turns each value the prepare flow emits into the launch params that LaunchFlow consumes. The
 * collector casts the value to MWLaunchParams, copies its game and MGS data into the shared
 * TSLaunchParams and stores the game's expand data. It then runs the full launch step, notifies
 * the owner and re-emits the same params object.
 */
package app.launch2

import android.content.Context
import app.metaverse.launch.TSLaunchParams
import com.meta.box.data.model.mw.MWLaunchParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import launch.FullLaunchStep
import timber.log.Timber

class MappedLaunchFlow(
    private val upstream: Flow<Any?>,
    private val params: TSLaunchParams,
    private val owner: TSLaunch,
    private val launchStep: FullLaunchStep,
    private val context: Context
) : Flow<TSLaunchParams> {
    override suspend fun collect(collector: FlowCollector<TSLaunchParams>) {
        upstream.collect(MappedLaunchFlowCollector(collector, params, owner, launchStep, context))
    }

    class MappedLaunchFlowCollector(
        private val collector: FlowCollector<TSLaunchParams>,
        private val params: TSLaunchParams,
        private val owner: TSLaunch,
        private val launchStep: FullLaunchStep,
        private val context: Context
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // If upstream emits anything other than MWLaunchParams, the cast throws
            // ClassCastException, which the prepare catch then receives.
            val response = value as MWLaunchParams
            val logger = Timber.Forest
            logger.tag("TSLaunch")
            logger.d("process 开始 ${params.gameIdString}")
            with(params) {
                title = response.gameExpand.displayName
                visible = response.gameExpand.isMgsGame
                // The caller's package name is kept unless it is empty, yet
                // metaverseConfig.game.packageName below is always overwritten from the response.
                if (gameInfo.packageName.isEmpty()) gameInfo.packageName =
                    response.gameExpand.packageName
                metaverseConfig.mgsInfo.apply {
                    this.appKey = response.mgsInfo.appKey
                    this.avatar = response.mgsInfo.avatar
                    this.gamePackageName = response.mgsInfo.gamePackageName
                    this.gender = response.mgsInfo.gender
                    this.nickname = response.mgsInfo.nickname
                    this.openCode = response.mgsInfo.openCode
                    this.openId = response.mgsInfo.openId
                    this.uuid = response.mgsInfo.uuid
                }
                val provider = metaverseConfig.game
                provider.apply {
                    packageName = response.gameExpand.packageName
                    gameCode = response.gameExpand.gameCode
                    displayName = response.gameExpand.displayName
                    expand = response.gameExpand.expand
                    gameTags = response.gameExpand.gameTags
                }
                // Stores the expand string just copied, keyed by this game's id string.
                owner.metaKV.serverConfigStore.setGameExpand(gameIdString, provider.expand)
            }
            // The step must finish before the owner is told the launch started and before
            // downstream sees the params. If it throws, neither happens.
            launchStep.executeSuspend(context, params)
            owner.call(LaunchStartLambda(params))
            collector.emit(params)
        }
    }
}
