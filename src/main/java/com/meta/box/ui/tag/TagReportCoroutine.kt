/*
 * Logs the tags chosen on submit, split into id lists by tag type, and then asks the view model to
 * submit them.
 */
package com.meta.box.ui.tag

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.recommend.tag.RecommendTagInfo

internal object TagReportCoroutine {
    suspend fun report(self: RecommendTagListFragment) {
            // awaitState waits for queued state updates, so a selection made just before the tap
            // is included.
            val selectedItems:List<RecommendTagInfo> = self.vm.awaitState().selectedItems
            val submitLabelNames = selectedItems.map {
                it.tagType ?: ""
            }

            // 用来埋点：群组
            val groups = selectedItems.groupBy {
                it.tagType
            }

            // Only the game, tag and post_tag types get id lists. A tag missing itemInfo or
            // contentId adds an empty entry, so two such game tags give a gameid_list of ",".
            val gameidList = groups["game"]?.map { it.itemInfo?.contentId ?: "" } ?: emptyList()
            val tagidList = groups["tag"]?.map { it.itemInfo?.contentId?: "" } ?: emptyList()
            val postTagIdList = groups["post_tag"]?.map { it.itemInfo?.contentId?: "" } ?: emptyList()

            EventTracker.trackWithMap(
                EventCatalog.EVENT_TAG_CARD_SHOW,
                mapOf(
                    "reqid" to (self.args.tagData.reqId ?: ""),
                    "card_amount" to selectedItems.size,
                    "label_type" to submitLabelNames.joinToString(","),
                    "gameid_list" to gameidList.joinToString(","),
                    "tagid_list" to tagidList.joinToString(","),
                    "post_tagid_list" to postTagIdList.joinToString(","),
                )
            )

            self.vm.submitSelectedTags()
    }
}
