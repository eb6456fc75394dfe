/*
 * Function object that records the held config's version as lastShowDialogVersion on both the held
 * config and the one passed in.
 */
package app.lanvalio

import com.meta.biz.ugc.model.EditorConfigJsonEntity

class SetLastShowDialogVersion(private val config: EditorConfigJsonEntity) : (EditorConfigJsonEntity) -> Unit {

    override fun invoke(realConfig: EditorConfigJsonEntity) {
        config.lastShowDialogVersion = config.version
        realConfig.lastShowDialogVersion = config.version
    }

}
