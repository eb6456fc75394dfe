package app.util6

import android.content.Context
import cn.shuzilm.core.Main
import kotlinx.coroutines.delay

object OaidGenerator {
    // Up to 10 rounds of up to 10 requests, 2s apart, until the SDK callback arrives
    suspend fun generateOaid(context: Context) {
        repeat(10) {
            // isRun is reset each outer round, so at least 10 requests and 20 s pass even if the
            // callback arrives at once.
            var isRun = true
            repeat(10) {
                if (isRun) {
                    Main.getOpenAnmsID(context) { isRun = false }
                    delay(2_000)
                }
            }
        }
    }
}
