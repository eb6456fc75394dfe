/*
 * Puts type "1" into a tracking map, replacing any existing type.
 */
package app.gamedetail2

/**
 * 发送埋点时附加 type 参数
 */
object ReportTypeInitializer : (MutableMap<String, Any>) -> Unit {
    override fun invoke(params: MutableMap<String, Any>) {
        params["type"] = "1"
    }
}
