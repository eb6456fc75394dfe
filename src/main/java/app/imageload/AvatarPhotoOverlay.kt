/*
 * Shows a full-window avatar viewer on top of the activity's decor view and removes it again.
 * show() measures the tapped ImageView through ImageInfoInitializer, inflates the overlay, pins
 * the MotionLayout start state to that view's window position and size, wires the action
 * listeners, hides the navigation bar, attaches the root and registers the back callback.
 * dismiss() reverses the attachment, and the attached flag makes each attach and detach happen at
 * most once per cycle. binding and windowController are lateinit and set only by show(), so
 * dismiss() has nothing to act on until show() has run.
 */
package app.imageload

import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.EditorNavigator
import app.ui.base.BaseFragment
import app.viewbinding.AvatarChangeBinding
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.function.editor.RoleGameToEdit
import com.meta.box.function.editor.RoleGameTryOn
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setHeight
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.setVisibleOrGone
import org.koin.core.component.KoinComponent
import java.util.concurrent.atomic.AtomicBoolean

class AvatarPhotoOverlay {

    private lateinit var binding: AvatarChangeBinding
    private lateinit var windowController: WindowInsetsControllerCompat

    /**
     * True while the overlay root is in the container; compareAndSet on it guards both addView in
     * show() and removeView in dismiss().
     */
    val attached = AtomicBoolean(false)

    /**
     * Decor view of the hosting activity, or null if there is none or it is not a ViewGroup, in
     * which case the safe calls skip adding and removing.
     */
    private var container: ViewGroup? = null
    private val interactor by lazy(InteractorProvider())

    /**
     * ImageInfoInitializer never sets type, so it keeps -1 here.
     */
    class ImageInfo(
        var url: String = "",
        var windowX: Int = 0,
        var windowY: Int = 0,
        var width: Int = 0,
        val type: Int = -1
    )

    /**
     * Created enabled but added to the dispatcher only in show(); dismiss() disables it so back
     * presses pass through once the overlay is gone.
     */
    val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            dismiss()
        }
    }

    /**
     * Navigation bars are shown on every call, but removal and disabling happen only when attached
     * flips from true to false, so repeated calls change nothing more; any exception, including
     * lateinit access before show(), is swallowed.
     */
    fun dismiss() {
        runCatching {
            windowController.show(WindowInsetsCompat.Type.navigationBars())
            if (attached.compareAndSet(true, false)) {
                container?.removeView(binding.root)
                backPressCallback.isEnabled = false
            }
        }.onFailure {
        }
    }

    fun launchPhotoChange(fragment: Fragment, button: Int, type: Int) {
        EventTracker.trackWithBuilder(EventCatalog.CHANGE_PHOTO_CLICK, ButtonParamsSetter(button))
        // The overlay is closed first so it is not left over the editor, which opens only if the
        // fragment is still visible.
        dismiss()
        // A null user uuid becomes an empty string.
        val to = RoleGameTryOn(interactor.getUserUuid().orEmpty(), "profile_photo", type)
        if (fragment.isVisible) {
            EditorNavigator.tryOpenFullScreenEditor(
                fragment,
                7738,
                null,
                mapOf("change_photo" to type, "from" to "profile_photo"),
                to,
                RoleGameToEdit.createDefault(to.transformStatus)
            )
        }
    }

    fun show(fragment: BaseFragment, view: ImageView, img: String) {
        val initializer = ImageInfoInitializer(view, img)
        // Each call registers another observer; on destroy the overlay is dismissed and the back
        // callback is removed from its dispatcher.
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                dismiss()
                backPressCallback.remove()
            }
        })

        // A repeat show() while attached detaches the previous root first, leaving attached false
        // for the add below.
        if (attached.get()) dismiss()
        container = fragment.activity?.window?.decorView as? ViewGroup
        binding = AvatarChangeBinding.bind(
            fragment.layoutInflater.inflate(R.layout.motion_image_view, container, false)
        )
        windowController =
            WindowInsetsControllerCompat(fragment.requireActivity().window, binding.root)
        //获得字段信息
        val imageInfo = ImageInfo().apply { initializer.invoke(this) }

        binding.image.apply {
            translationY
            setOnClickListener { }
            val windowWidth = context.resources.displayMetrics.widthPixels
            //加载图片
            Glide.with(this).load(imageInfo.url).override(windowWidth, windowWidth).into(this)
        }

        binding.action.apply {
            setHeight(kotlin.jvm.internal.AppHelpers.dpToPx(162))
        }

        binding.tvCustomAvatar.setVisibilityAnimatedPartial(false)
        binding.viewCustomAvatarLine.setVisibilityAnimatedPartial(false)
        binding.tvChangeAvatar.setVisibleOrGone(true)


        binding.motionLayout.also {
            // The start state sits exactly on the source view: a view 96 px wide at window (40,
            // 300) becomes a 96x96 image with start margin 40 and top margin 300, so the
            // transition appears to grow out of it.
            it.getConstraintSet(R.id.start).apply {
                constrainWidth(R.id.image, imageInfo.width)
                constrainHeight(R.id.image, imageInfo.width)
                connect(
                    R.id.image,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START,
                    imageInfo.windowX
                )
                connect(
                    R.id.image,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP,
                    imageInfo.windowY
                )
            }
            // Posted so the transition begins after the newly added root has been laid out.
            it.post { it.transitionToEnd() }
        }

        binding.close.setClickListener(CloseClickListener(this))
        binding.tvChangeAvatar.setClickListener(ChangeAvatarClickListener(this, fragment))
        binding.tvCustomAvatar.setClickListener(CustomAvatarClickListener(this, fragment))
        binding.tvSaveAvatar.setClickListener(
            SaveAvatarClickListener(
                imageInfo,
                fragment,
                this
            )
        )

        runCatching {
            windowController.hide(WindowInsetsCompat.Type.navigationBars())
            windowController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            //已经show过则return
            if (!attached.compareAndSet(false, true)) return
            EventTracker.trackWithMap(
                EventCatalog.SHOW_PAGE,
                mapOf("pageName" to "头像")
            )
            // The overlay covers the whole window.
            container?.addView(
                binding.root,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }.onFailure {
            return
        }
        runCatching {
            backPressCallback.isEnabled = true
            // Bound to viewLifecycleOwner, so the dispatcher drops the callback when the
            // fragment's view is destroyed.
            fragment.requireActivity().onBackPressedDispatcher.addCallback(
                fragment.viewLifecycleOwner,
                backPressCallback
            )
        }.onFailure {
        }


    }
}

/**
 * Resolves AccountInteractor from the global Koin instance through a throwaway KoinComponent.
 */
private class InteractorProvider : Function0<AccountInteractor> {
    override fun invoke(): AccountInteractor = object : KoinComponent {
    }.getKoin().get<AccountInteractor>()
}
