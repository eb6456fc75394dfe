/*
 * An entity-update function that overwrites the entity's name with the given string.
 */
package app.ugc

import com.meta.biz.ugc.model.EditorConfigJsonEntity

class SetNameAction(private val name: String) : (EditorConfigJsonEntity) -> Unit {
    override fun invoke(it: EditorConfigJsonEntity) {
        it.name = name
    }
}
