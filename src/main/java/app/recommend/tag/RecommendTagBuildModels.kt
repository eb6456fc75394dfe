/*
 * Turns a list of selectable recommendation entries into list item models and adds them to an
 * Epoxy-style controller, wiring each item's click and bind callbacks to analytics and to
 * selection. The fragment supplies two things: the request id from its navigation arguments and
 * its view model. A click reports a click event and then flips the entry's selection through the
 * view model. A bind reports an exposure event. Both events carry a 1-based position and an id
 * field whose key depends on the entry's tag type.
 */
package app.recommend.tag

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.Selectable
import com.meta.box.data.model.recommend.tag.RecommendTagInfo
import com.meta.box.ui.core.views.MetaEpoxyController
import com.meta.box.ui.tag.RecommendTagListFragment

class RecommendTagBuildModels(private val fragment: RecommendTagListFragment) :
    (MetaEpoxyController, List<Selectable<RecommendTagInfo>>) -> Unit {
    override fun invoke(
        controller: MetaEpoxyController, list: List<Selectable<RecommendTagInfo>>
    ) {
        // The index is captured per item, so each model's reported position is fixed when the
        // models are built: the first entry reports 1 and the third reports 3.
        list.forEachIndexed { index, item ->
            TagListItem(item).apply {
                // The event is reported before the selection toggle. A tag type other than the
                // three listed sends no click event but still toggles selection.
                onClick = { model ->
                    when (model.data.tagType) {
                        "post_tag" -> {
                            // A missing request id or content id is sent as an empty string rather
                            // than left out of the map.
                            EventTracker.trackWithMap(
                                EventCatalog.RECOMMEND_TAG_CLICK,
                                mapOf(
                                    "reqid" to fragment.args.tagData.reqId.orEmpty(),
                                    "label_type" to model.data.tagType,
                                    "tag_postid" to model.data.itemInfo?.contentId.orEmpty(),
                                    "position" to index + 1
                                )
                            )
                        }
                        "game" -> {
                            // Game entries add the package name alongside the game id.
                            EventTracker.trackWithMap(
                                EventCatalog.RECOMMEND_TAG_CLICK,
                                mapOf(
                                    "reqid" to fragment.args.tagData.reqId.orEmpty(),
                                    "label_type" to model.data.tagType,
                                    "gameid" to model.data.itemInfo?.contentId.orEmpty(),
                                    "packagename" to model.data.itemInfo?.packageName.orEmpty(),
                                    "position" to index + 1
                                )
                            )
                        }
                        "tag" -> {
                            // Plain tag entries report their content id under the tagid key.
                            EventTracker.trackWithMap(
                                EventCatalog.RECOMMEND_TAG_CLICK,
                                mapOf(
                                    "reqid" to fragment.args.tagData.reqId.orEmpty(),
                                    "label_type" to model.data.tagType,
                                    "tagid" to model.data.itemInfo?.contentId.orEmpty(),
                                    "position" to index + 1
                                )
                            )
                        }
                    }

                    fragment.vm.setSelected(model.data, !model.isSelected)
                }
                // An exposure event fires every time the item is bound, not once per item. Unknown
                // tag types report nothing here.
                onBind = { model ->
                    when (model.data.tagType) {
                        "post_tag" -> {
                            EventTracker.trackWithMap(
                                EventCatalog.RECOMMEND_TAG_EXPOSURE,
                                mapOf(
                                    "reqid" to fragment.args.tagData.reqId.orEmpty(),
                                    "label_type" to model.data.tagType.orEmpty(),
                                    "tag_postid" to model.data.itemInfo?.contentId.orEmpty(),
                                    "position" to index + 1
                                )
                            )
                        }
                        "game" -> {
                            EventTracker.trackWithMap(
                                EventCatalog.RECOMMEND_TAG_EXPOSURE,
                                mapOf(
                                    "reqid" to fragment.args.tagData.reqId.orEmpty(),
                                    "label_type" to model.data.tagType,
                                    "gameid" to model.data.itemInfo?.contentId.orEmpty(),
                                    "packagename" to model.data.itemInfo?.packageName.orEmpty(),
                                    "position" to index + 1
                                )
                            )
                        }
                        "tag" -> {
                            EventTracker.trackWithMap(
                                EventCatalog.RECOMMEND_TAG_EXPOSURE,
                                mapOf(
                                    "reqid" to fragment.args.tagData.reqId.orEmpty(),
                                    "label_type" to model.data.tagType.orEmpty(),
                                    "tagid" to model.data.itemInfo?.contentId.orEmpty(),
                                    "position" to index + 1
                                )
                            )
                        }
                    }
                }
                onUnBind = {
                    // do nothing
                }

            }.also {
                // The model id joins tag type and content id with no separator, so type game with
                // content 42 yields game42. A null content id appends the text null.
                it.id("${item.data.tagType}${item.data.itemInfo?.contentId}")
            }.let { controller.add(it) }
        }
    }

}
