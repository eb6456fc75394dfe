/*
 * Shows a centred warning dialog with no dim. Its message comes from the fragment arguments, and
 * its content is as wide as the shorter screen side minus 40 dp. The companion show function
 * creates the dialog with type 0 and a caller's message. bindViews reads the arguments, measures
 * the real display, sets the content width, picks the text and makes the done button dismiss the
 * dialog.
 */
package room.warning

import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentManager
import app.ui.base.BaseDialogFragment
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import app.viewbinding.DoneDialogBinding2 as DialogTsRoomWarningBinding
import com.meta.box.util.extension.setClickListener
import kotlin.jvm.internal.AppHelpers

class GameRoomWarningDialog : BaseDialogFragment() {

    override val binding by FragmentViewBindingProperty(this) {
        DialogTsRoomWarningBinding.bind(layoutInflater.inflate(R.layout.dialog_ts_room_warning, null, false))
    }

    override fun isCanceledOnTouchOutside() = true
    override fun getGravity() = Gravity.CENTER
    override fun getDimAmount(): Float = 0f

    override fun bindViews()  {
        // Missing arguments fall back to type -1, an empty message and resource 0, and together
        // these lead to the default destroy text.
        val type = arguments?.getInt(KEY_TYPE, -1) ?: -1
        val msg = arguments?.getString(KEY_ERROR_MSG, "").orEmpty()
        val resId = arguments?.getInt(KEY_RES_ID, 0) ?: 0

        val windowManager = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        // If there is no display or getRealMetrics throws, metrics stay null and both screen sizes
        // become 0.
        val metrics = if (display != null) {
            try {
                DisplayMetrics().also { display.getRealMetrics(it) }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
        val screenSize = metrics?.let { intArrayOf(it.widthPixels, it.heightPixels) } ?: intArrayOf(0, 0)
        val screenWidth = screenSize[0]
        val screenHeight = screenSize[1]
        val mindimension = Math.min(screenWidth, screenHeight)
        // Example: a 1080 x 2340 px screen gives a minimum of 1080 px, and the content width is
        // that minus 40 dp converted to pixels.
        val mMin = mindimension - AppHelpers.dpToPx(40)
        binding.content.updateLayoutParams<FrameLayout.LayoutParams> { width = mMin }
        val df = when (type) {
            // type 0 shows the error message passed in by the caller
            0 -> {
                msg
            }
            1 -> {
                resources.getString(R.string.game_detail_room_warning_user_full)
            }
            2 -> {
                resources.getString(R.string.game_detail_room_warning_destroy)
            }
            else -> {
                // Any other type shows the resource ID from the arguments when it is non-zero, and
                // the destroy text otherwise.
                when {
                    resId != 0 -> {
                        resources.getString(resId)
                    }
                    else -> {
                        resources.getString(R.string.game_detail_room_warning_destroy)
                    }
                }
            }
        }

        binding.tvDes.text = df

        binding.tvDone.setClickListener {
            // Dismissing with state loss allowed still closes the dialog after the host's state
            // has been saved.
            dismissAllowingStateLoss()
        }
    }

    override fun onFirstCreated() {}

    override fun getWindowWidth(context: Context): Int = -1

    companion object {

        private const val KEY_TYPE = "KEY_TYPE"
        private const val KEY_ERROR_MSG = "KEY_ERROR_MSG"
        private const val KEY_RES_ID = "KEY_RES_ID"

        /**
         * Only the type and message are set here, so dialogs opened this way always take the type
         * 0 branch and leave KEY_RES_ID unset.
         */
        fun show(fm: FragmentManager, errorMsg: String) {
            GameRoomWarningDialog().apply {
                arguments = bundleOf(
                    GameRoomWarningDialog.KEY_TYPE to 0,
                    GameRoomWarningDialog.KEY_ERROR_MSG to errorMsg
                )
            }.show(fm, "GameRoomWarning")
        }

    }

}
