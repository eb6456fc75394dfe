/*
 * Groups message events; the list itself may be null, and isJoinSuccess defaults to true.
 */
package com.meta.biz.mgs.data.model

data class MgsMessageListEvent(
   var list:List<MgsMessageEvent>?,
   var isJoinSuccess:Boolean=true
)
