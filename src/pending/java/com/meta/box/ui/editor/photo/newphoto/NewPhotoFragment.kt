/*
 * Shows a screen that asks the view model for a generated photo and plays a camera-and-print
 * animation while the request runs. generatePhoto sends the request. On a retry it first slides
 * the button row away, then startPreAnim resets the controls and builds the main animator set.
 * When that set ends, the view model's current request state decides the outcome:
 * showGeneratedPhoto loads the image and plays a fade-then-slide reveal, or the loading view shows
 * its failure state. The animators are kept in fields so a retry can reverse the reveal and
 * onDestroyView can detach and cancel them.
 */
package com.meta.box.ui.editor.photo.newphoto

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.util.Property
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseFragment
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.interactor.RalviLiaInteractor
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setHeight
import app.viewbinding.RollFilmCameraBinding as FragmentNewPhotoBinding
import app.ralvilia.GenerateResultHandler
import app.ralvilia.InitDataCoroutine
import app.ralvilia.NavigateUpClickHandler
import app.ralvilia.NewPhotoFragmentArgs
import app.ralvilia.NewPhotoViewModel
import app.ralvilia.PhotoPathResultHandler
import app.ralvilia.RefreshClickHandler
import app.ralvilia.SavePhotoClickHandler
import app.ralvilia.SharePhotoClickHandler
import app.ralvilia.ShowMessageHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.listeners.MultiActionAnimatorListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewbinding.property.FragmentViewBindingProperty

class NewPhotoFragment : BaseFragment() {

    override val binding: FragmentNewPhotoBinding by FragmentViewBindingProperty(this) {
        FragmentNewPhotoBinding.bind(
            layoutInflater.inflate(
                R.layout.fragment_new_photo,
                null, false
            )
        )
    }

    private val photoViewModel by viewModel<NewPhotoViewModel>()

    val args by navArgs<NewPhotoFragmentArgs>()

    override fun getPageName(): String = "家庭合影-生成新合影"

    val soundPlayer by inject<RalviLiaInteractor>()

    private val requestManager by lazy {
        Glide.with(this)
    }

    private var translateAnimator: ObjectAnimator? = null
    private var mainAnimatorSet: AnimatorSet? = null
    private var flashAnimator: ObjectAnimator? = null
    private var revealAnimatorSet: AnimatorSet? = null
    /**
     * Full height of the shutter view in pixels, converted from 14dp; the shutter animation dips
     * from this height to 5dp and back.
     */
    private val filmHoleCount = kotlin.jvm.internal.AppHelpers.dpToPx(14)

    /**
     * Lets ObjectAnimator drive a view's height through setHeight, since View has no height
     * property to animate. A null view reads as height 0, and a null value leaves the view
     * unchanged.
     */
    private val viewHeightProperty = object : Property<View, Int>(Int::class.java, "viewHeight") {
        override fun get(view: View?): Int = view?.height ?: 0

        override fun set(view: View?, value: Int?) {
            if (value != null) {
                view?.setHeight(value)
            }
        }
    }

    /**
     * False from the start of each startPreAnim until the main animator set ends, then true.
     */
    var animationDone: Boolean = false

    override fun initView() {

        requestManager.load("https://cdn.example/1681720875504_542.png")
            .centerCrop().into(binding.ivBg)

        requestManager.load("https://cdn.example/1682388666123_859.png")
            .into(binding.ivCamera)

        requestManager.load("https://cdn.example/1682411949758_672.png")
            .into(binding.ivPhotoBlur)

        binding.ivBack.setClickListener(NavigateUpClickHandler(this))
        binding.ivCreateAgain.setClickListener(RefreshClickHandler(this))
        binding.ivSave.setClickListener(SavePhotoClickHandler(this))
        binding.ivShare.setClickListener(SharePhotoClickHandler(this))

        photoViewModel.photoResult.observe(viewLifecycleOwner, GenerateResultHandler(this))
        photoViewModel.requestState.observe(viewLifecycleOwner, PhotoPathResultHandler(this))
        // Launched with launchWhenResumed, so the block runs only while the view lifecycle is at
        // least RESUMED and is suspended otherwise.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed { InitDataCoroutine(this@NewPhotoFragment).invokeSuspend() }
        photoViewModel.errorMessage.observe(viewLifecycleOwner, ShowMessageHandler(this))
    }

    override fun loadFirstData() {
        // The first call passes true, so no earlier reveal is reversed.
        generatePhoto(true)
    }

    internal fun generatePhoto(first: Boolean) {
        // Missing keys become empty strings, so the request is still sent.
        val me = args.myFamily.childRoleKey ?: ""
        val friend = args.myFamily.targetUser ?: ""
        // The request is sent before any animation starts, so it runs alongside the roughly
        // 8-second main animation whose end reads its outcome.
        photoViewModel.generatePhoto(
            isNpc = args.myFamily.companionIsNpc(),
            myImagePath = me,
            familyMemberId = friend
        )
        // On a retry, the reveal's slide of the button row is reversed, moving the row back down
        // 70dp, and the pre-animation starts only when that reverse ends. If no reveal has run
        // yet, translateAnimator is null and nothing is started here.
        if (!first) {
            translateAnimator?.apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        startPreAnim()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                reverse()
            }
            return
        }
        startPreAnim()
    }

    internal fun startPreAnim() {
        // Puts the screen back into its waiting state: buttons disabled, new photo and save
        // hidden, and both film strips collapsed to height 0 so the print and shadow animators
        // grow them from nothing.
        animationDone = false
        binding.loadingView.hide()
        binding.ivSave.isEnabled = false
        binding.ivCreateAgain.isEnabled = false
        binding.ivShare.isEnabled = false
        binding.ivNewPhoto.isVisible = false
        binding.ivSave.isVisible = false
        binding.llRollFilmTop.setHeight(0)
        binding.vRollFilmShadow.setHeight(0)

        // Flash alpha goes 0 to 1 to 0 over 300ms, and the top film strip is made visible only
        // when the flash ends.
        flashAnimator = ObjectAnimator.ofFloat(binding.vFlash, View.ALPHA, 0f, 1f, 0f).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 300L
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    binding.llRollFilmTop.isVisible = true
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        // Height going 14dp to 5dp to 14dp in 300ms reads as a shutter press and release, and the
        // shutter sound starts with it.
        val shutterAnimator = ObjectAnimator
            .ofInt(binding.ivShutter, viewHeightProperty, filmHoleCount, kotlin.jvm.internal.AppHelpers.dpToPx(5), filmHoleCount)
            .apply {
                interpolator = AccelerateDecelerateInterpolator()
                duration = 300L
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        soundPlayer.loadFamilyVoice("shutter.mp3")
                    }

                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }

        val printAnimator = ObjectAnimator
            .ofInt(binding.llRollFilmTop, viewHeightProperty, 0, kotlin.jvm.internal.AppHelpers.dpToPx(14))
            .apply {
                interpolator = AccelerateDecelerateInterpolator()
                duration = 3000L
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // The paper sound waits 200ms in the view lifecycle scope, so it is
                        // dropped if the view is destroyed first.
                        viewLifecycleOwner.lifecycleScope.launch {
                            delay(200)
                            soundPlayer.loadFamilyVoice("hand_in_a_paper.mp3")
                        }
                    }

                    override fun onAnimationEnd(animation: Animator) {
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }

        val filmShadowAnimator = ObjectAnimator
            .ofInt(binding.vRollFilmShadow, viewHeightProperty, 0, kotlin.jvm.internal.AppHelpers.dpToPx(14))
            .apply {
                interpolator = AccelerateDecelerateInterpolator()
                duration = 7000L
            }

        // Runs from 0 to 1 over 8000ms and feeds the update listener; as the longest child, it
        // sets the total length of the set.
        val resultLoadAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener(MultiActionAnimatorListener(this@NewPhotoFragment, 1))
            duration = 8000
        }

        // Each before and with here is relative to the shutter passed to play. resultLoad and
        // filmShadow start with the shutter, and flash and print start together when the shutter
        // ends at 300ms. The set ends at about 8000ms, when resultLoadAnimator finishes, which is
        // later than print (300+3000) and shadow (7000).
        mainAnimatorSet = AnimatorSet().apply {
            play(shutterAnimator).before(flashAnimator)
                .before(printAnimator)
                .with(resultLoadAnimator)
                .with(filmShadowAnimator)

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    animationDone = true
                    // The outcome is read from the view model only at this point, so a result that
                    // arrived earlier waits for the animation. A missing result gives an empty
                    // path.
                    if ((photoViewModel.requestState.value?.isSuccess) == true) {
                        val path = photoViewModel.photoResult.value?.ralviLiaPath ?: ""
                        showGeneratedPhoto(this@NewPhotoFragment, path)
                        return
                    }
                    binding.loadingView.showLoadingFailed()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    override fun onDestroyView() {
        // Listeners are removed before cancel because cancel also reports onAnimationEnd, which
        // would otherwise touch the destroyed view's binding. flashAnimator is a child of
        // mainAnimatorSet and stops with it.
        translateAnimator?.removeAllUpdateListeners()
        translateAnimator?.removeAllListeners()
        flashAnimator?.removeAllListeners()
        revealAnimatorSet?.removeAllListeners()
        mainAnimatorSet?.removeAllListeners()
        revealAnimatorSet?.cancel()
        mainAnimatorSet?.cancel()
        translateAnimator?.cancel()
        translateAnimator = null
        mainAnimatorSet = null
        flashAnimator = null
        revealAnimatorSet = null
        super.onDestroyView()
    }

    companion object {

        /**
         * Enables the buttons and loads the image at path, then fades the image in before sliding
         * the button row up.
         */
        internal fun showGeneratedPhoto(fragment: NewPhotoFragment, path: String) {
            fragment.binding.loadingView.hide()
            fragment.binding.ivSave.isEnabled = true
            fragment.binding.ivCreateAgain.isEnabled = true
            fragment.binding.ivShare.isEnabled = true
            fragment.binding.ivNewPhoto.isVisible = true
            fragment.binding.ivSave.isVisible = true

            // Both Glide caches are bypassed, so the file at path is read again on every call.
            fragment.requestManager.load(path)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(fragment.binding.ivNewPhoto)

            // Kept in a field so a retry in generatePhoto can reverse this slide. The row starts
            // 70dp below its place and overshoots into position.
            fragment.translateAnimator = ObjectAnimator
                .ofFloat(
                    fragment.binding.llBtn,
                    View.TRANSLATION_Y,
                    kotlin.jvm.internal.AppHelpers.dpToPx(70).toFloat(),
                    0f
                )
                .apply {
                    interpolator = OvershootInterpolator()
                    duration = 500
                }

            val alphaAnim = ObjectAnimator.ofFloat(fragment.binding.ivNewPhoto, View.ALPHA, 0f, 1f).apply {
                interpolator = DecelerateInterpolator()
                duration = 500
            }
            fragment.revealAnimatorSet = AnimatorSet().apply {
                // The slide starts after the 500ms fade, so the whole reveal takes about 1000ms.
                play(alphaAnim).before(fragment.translateAnimator)
                start()
            }
        }
    }
}
