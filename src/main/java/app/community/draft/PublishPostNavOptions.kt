/*
 * Navigation options that pop the back stack up to and including the publish-post destination.
 */
package app.community.draft

import androidx.navigation.NavOptionsBuilder
import com.meta.box.R

object PublishPostNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(R.id.publishPost, PopUpInclusiveConfig)
    }
}
