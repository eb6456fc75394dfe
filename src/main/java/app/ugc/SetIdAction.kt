/*
 * An entity-update function that overwrites the entity's id with the given string.
 */
package app.ugc

import com.meta.biz.ugc.model.EditorConfigJsonEntity

class SetIdAction(private val id: String) : (EditorConfigJsonEntity) -> Unit {
    override fun invoke(it: EditorConfigJsonEntity) {
        it.id = id
    }
}
