package floatball2

/**
 * 倒计时信息。
 */
data class CountdownInfo(
    val type: Int,
    val time: Int,          // 目标时长（分钟）
    val clickTips: String = "玩%d分钟，得免广告券".format(time), // 点击提示文案
    var succTips: String? = null // 成功提示文案
)
