package app.home

import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.R

/**
 * Opens the feedback page; without arguments it takes the home source.
 */
internal class FeedbackClickHandler(private val fragment: HomeFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        fragment.findNavController().navigate(R.id.feedback)
    }
}
