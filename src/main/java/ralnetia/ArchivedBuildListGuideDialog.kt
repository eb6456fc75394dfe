/*
 * A full-height, centred dialog with no dim that shows one archived game's banner, author avatar,
 * names and like count. It reads two arguments in bindViews: "y", an Int used as the content's top
 * margin, and "game", a serialized ArchivedMainInfo.Games. Tapping anywhere on the root dismisses
 * it.
 */
package ralnetia

import android.view.Gravity
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import app.ui.base.BaseDialogFragment
import app.viewbinding.DialogArchivedBuildListGuideBinding
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import com.meta.box.data.model.archived.ArchivedMainInfo
import kotlinx.coroutines.semaphore.CommentUiHelper

class ArchivedBuildListGuideDialog : BaseDialogFragment() {

    override val binding by FragmentViewBindingProperty<DialogArchivedBuildListGuideBinding>(this) {
        DialogArchivedBuildListGuideBinding.bind(layoutInflater.inflate(R.layout.dialog_archived_build_list_guide, null, false))
    }

    companion object {
        const val NAME_KEY = "game"
        const val Y_KEY = "y"
    }


    override fun getWindowHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getDimAmount(): Float {
        return 0F
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun bindViews() {
        // y is 0 when there are no arguments, and getInt also returns 0 when the key is missing.
        val y = arguments?.getInt(Y_KEY) ?: 0
        // A missing or differently typed value gives a null game, so every field below falls back
        // to an empty string or a count of 0.
        val game = arguments?.getSerializable(NAME_KEY) as? ArchivedMainInfo.Games
        binding.root.setOnClickListener {
            dismiss()
        }
        val layoutParams = binding.llContent.layoutParams as ConstraintLayout.LayoutParams
        // The value is applied as raw pixels, so y = 300 sets a 300 px top margin; requestLayout
        // makes the change take effect.
        layoutParams.topMargin = y;
        binding.llContent.requestLayout()
        Glide.with(this@ArchivedBuildListGuideDialog)
            .load(game?.banner ?: "")
            .centerCrop()
            .into(binding.ivGame)
        Glide.with(this@ArchivedBuildListGuideDialog)
            .load(game?.userIcon ?: "")
            .circleCrop()
            .into(binding.ivUser)

        binding.tvGameName.text = game?.ugcGameName ?: ""
        binding.tvUserName.text = game?.userName ?: ""
        binding.tvLikeNum.text = CommentUiHelper.formatCount(game?.loveQuantity ?: 0L, null)
    }

    /**
     * Nothing is done on first creation because all setup happens in bindViews.
     */
    override fun onFirstCreated() = Unit
}
