package app.family

import android.animation.ValueAnimator
import app.viewbinding.CreateChildBinding
import app.viewbinding.CreatingBinding

/**
 * Drives the pulse of the button the presenter's scale animation is on: the create button while
 * creating, else the take-photo button.
 */
class ChildCreatePresenterAction(
    private val binding: CreateChildBinding,
    private val adapter: CreatingBinding,
    private val presenter: ChildCreatePresenter,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        val view = if (presenter.isCreating) adapter.tvCreateChild else binding.tvTakePhoto
        view.scaleX = scale
        view.scaleY = scale
    }
}
