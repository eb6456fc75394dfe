/*
 * Predicate accepting a message only when its uuid equals the given one.
 */
package app.family

import com.meta.box.data.model.editor.family.BrataVelMessage

class BrataVelUuidMatcher(
    private val uuid: String
) : (BrataVelMessage) -> Boolean {

    override fun invoke(info: BrataVelMessage): Boolean = info.uuid == uuid
}
