package app.prinora

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.meta.box.ui.detail.room2.TSGameRoomFragment
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2
import com.meta.box.util.extension.setHeight

// key 0 animates the room content height of TSGameRoomFragment, any other key the refresh area of UgcDetailFragmentV2
class AnimatorUpdater(
    private val fragment: Fragment,
    private val key: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (key) {
            0 -> {
                // Key 0 requires a TSGameRoomFragment and a Float animated value; any other type
                // throws ClassCastException.
                val tsGameRoomFragment = fragment as TSGameRoomFragment
                val binding = tsGameRoomFragment.binding
                val constraintLayout = binding.roomContent
                val layoutParams = constraintLayout.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.matchConstraintPercentHeight = animation.animatedValue as Float
                // Reassigning the params triggers a new layout; mutating them in place alone would
                // not be applied.
                constraintLayout.layoutParams = layoutParams
            }
            else -> {
                val ugcDetailFragment = fragment as UgcDetailFragmentV2
                // Frames while the fragment has no view binding are skipped; this branch needs an
                // Int animated value.
                if (ugcDetailFragment.isBindingAvailable()) {
                    val binding = ugcDetailFragment.binding
                    val layout = binding.clRefresh
                    layout.setHeight(animation.animatedValue as Int)
                }
            }
        }
    }
}
