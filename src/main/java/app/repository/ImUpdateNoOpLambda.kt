/*
 * A shared ImUpdate callback that ignores every update it receives.
 */
package app.repository

import com.meta.box.data.model.im.ImUpdate

object ImUpdateNoOpLambda : kotlin.jvm.functions.Function1<ImUpdate, Unit> {
    override fun invoke(imUpdate: ImUpdate) {}
}
