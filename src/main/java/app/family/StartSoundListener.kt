package app.family

import android.animation.Animator
import com.meta.box.data.interactor.RalviLiaInteractor

class StartSoundListener(
    val controller: ChildCreatePresenter
) : Animator.AnimatorListener {

    /**
     * Plays the page-turn sound as the animation begins; the cast throws unless the value is a
     * RalviLiaInteractor.
     */
    override fun onAnimationStart(animator: Animator) {

        controller.interactor
            .loadFamilyVoice("pageup.mp3")
    }

    override fun onAnimationEnd(animator: Animator) {

    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }
}
