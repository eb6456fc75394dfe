/*
 * An entity-update function that sets cloudId to the given value, null included.
 */
package app.ugc

import com.meta.biz.ugc.model.EditorConfigJsonEntity

class SetCloudIdAction(private val cloudId: Long?) : (EditorConfigJsonEntity) -> Unit {
    override fun invoke(it: EditorConfigJsonEntity) {
        it.cloudId = cloudId
    }
}
