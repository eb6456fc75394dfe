/*
 * Callback that writes each countdown value it receives into the view model's countdown LiveData.
 */
package app.logoff

/**
 * 把注销倒计时数值回填 LiveData。
 */
internal class LogoffStatusUpdater(private val viewModel: LogoffViewModel) :
    (Long) -> Unit {
    override fun invoke(ts: Long) {
        viewModel.mutableCountdown.value = ts
    }
}
