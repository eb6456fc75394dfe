/*
 * Matches a BrataVelMessage whose uuid equals the given one, usable as a filter function.
 */
package app.family

import com.meta.box.data.model.editor.family.BrataVelMessage

class UuidMatchPredicate(private val uuid: String) : Function1<BrataVelMessage, Boolean> {
    override fun invoke(info: BrataVelMessage): Boolean {
        return info.uuid == uuid
    }
}
