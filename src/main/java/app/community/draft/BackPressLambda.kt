/*
 * Routes a back-press callback to the fragment's shared back handling and ignores the callback
 * object itself.
 */
package app.community.draft

import androidx.activity.OnBackPressedCallback
import com.meta.box.ui.community.post.PublishPostFragment

class BackPressLambda(private val fragment: PublishPostFragment): Function1<OnBackPressedCallback, Unit> { 
 override fun invoke(callback: OnBackPressedCallback) {
        PublishPostFragment.handleBack(fragment)
    }
}
