/*
 * Holds one cold-start timing record and turns it, together with three boot times the caller
 * passes in, into named pairs for event tracking.
 */
package com.meta.box.data.model

/**
 * Int fields hold status or id codes and Long fields hold times. The constructor order differs
 * from the key order in toTrackPairs, so a new field has to be added in both places.
 */
data class AppColdLaunchInfo(
    val invalidStatus: Int,
    val coldTotalTime: Long,
    // 无广告状态下的 coldTotalTime
    val coldTotalTimeWithoutAd: Long,
    // 计算后的总冷启动时长
    val calculateColdTotalTime: Long,
    val appAttachTime: Long,
    val appCreateTime: Long,
    // 应用初始化总时长
    val appInitTotalTime: Long,
    val mainActTotalTime: Long,
    val splashFragTotalTime: Long,
    val mainFragTotalTime: Long,
    val splashAdTime: Long,
    val splashAdStatus: Int,
    val appCreate2MainActCreateTime: Long,
    val selectedItemId: Int,
    val tagChoiceTime: Long,
) {
    /**
     * Builds a new Array<Pair<String, Any>> on each call. The three arguments come first under
     * camelCase keys, then every property follows under a fixed snake_case key, with values boxed
     * as Any. Renaming a property leaves its key unchanged.
     */
    fun toTrackPairs(
        bootCostTime: Long,
        splashBootCostTime: Long,
        mainBootCostTime: Long,
    ) = arrayOf<Pair<String, Any>>(
        "bootCostTime" to bootCostTime,
        "splashBootCostTime" to splashBootCostTime,
        "mainBootCostTime" to mainBootCostTime,
        "invalid_status" to invalidStatus,
        "cold_total_time" to coldTotalTime,
        "calculate_cold_total_time" to calculateColdTotalTime,
        "cold_total_time_without_ad" to coldTotalTimeWithoutAd,
        "app_attach_time" to appAttachTime,
        "app_create_time" to appCreateTime,
        "app_init_total_time" to appInitTotalTime,
        "main_act_total_time" to mainActTotalTime,
        "splash_frag_total_time" to splashFragTotalTime,
        "main_frag_total_time" to mainFragTotalTime,
        "splash_ad_time" to splashAdTime,
        "splash_ad_status" to splashAdStatus,
        "app_create_to_main_act_create" to appCreate2MainActCreateTime,
        "selected_tab_item_id" to selectedItemId,
        "tag_choice_time" to tagChoiceTime,
    )
}
