package com.meta.box.data.model

import java.io.Serializable

data class OneKeyLoginInfo(
    val innerCode: Int = 0,
    val innerDesc: String = "",
    val message: String = "",
    val number: String = "",
    // 运营商代码: CMCC, CUCC, CTCC
    val telecom: String = "",
    val protocolName: String = "",
    val protocolUrl: String = ""
) : Serializable {
    /**
     * Computed from telecom on each read, with no backing field. Any code other than the three
     * listed gives an empty string.
     */
    val provider: String
        get() {
            return when (telecom) {
                "CMCC" -> "中国移动提供认证服务"
                "CUCC" -> "中国联通提供认证服务"
                "CTCC" -> "天翼账号提供认证服务"
                else -> ""
            }
        }
}
