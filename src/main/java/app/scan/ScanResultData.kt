/*
 * Serializable result of one scan; the code and parsed result may be null.
 */
package app.scan

import java.io.Serializable

data class ScanResultData(
    val code: String?, //二维码内容
    val type: String,
    val parsedResult: String?,
    val scanSource: ScanSource,//扫码来源
) : Serializable
