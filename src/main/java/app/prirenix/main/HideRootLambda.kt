/*
 * Click handler that hides the upload-status row by setting its root to GONE.
 */
package app.prirenix.main

import android.view.View
import app.viewbinding.UploadStatusBinding

class HideRootLambda(private val binding: UploadStatusBinding) : (View) -> Unit {
    override fun invoke(it: View) {
        //hide
        binding.root.visibility = View.GONE
    }
}
