/*
 * Builds a fresh GroupPhotoFragment on each call, with pageType 2 in its arguments.
 */
package app.photo

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.meta.box.ui.editor.photo.group.GroupPhotoFragment

internal object GroupPhotoFragmentFactory : () -> Fragment {
    override fun invoke(): Fragment {
        return GroupPhotoFragment().apply {
            arguments = bundleOf("pageType" to 2)
        }
    }
}
