/*
 * Groups welfare activities under a label; groupText defaults empty and activityList null.
 */
package com.meta.box.data.model.welfare

data class WelfareGroupInfo(
    val groupText:String = "",
    val activityList: ArrayList<WelfareInfo>? = null
)
