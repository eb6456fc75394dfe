/*
 * Function object that tracks an analytics event with a system message group's id and unread
 * count; the position argument is ignored.
 */
package conversation

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.im.SystemMessageGroup

object SystemMessageGroupReporter : (SystemMessageGroup, Int) -> Unit {

    override fun invoke(data: SystemMessageGroup, pos: Int) {
        EventTracker.trackWithPairs(
            EventCatalog.SystemMessageGroupItem,
            "group_id" to data.groupId,
            "unread_count" to data.unread
        )
    }
}
