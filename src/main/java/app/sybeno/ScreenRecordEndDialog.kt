/*
 * Shows a non-cancelable dialog after a screen recording ends, offering close, open-video and
 * open-records actions plus a horizontal row of video share platforms. The first initializer
 * resolves a missing appName from the package manager, and the second inflates the layout, sizes
 * the content panel, wires every click handler to this dialog and loads a rounded thumbnail of the
 * video file. shareTo later starts a chosen activity class with the video path, game details and
 * tags built from app_name and appName.
 */
package app.sybeno

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.DialogHelper
import app.share.help.ShareTypeAdapter
import app.util6.SpannableHelper
import app.viewbinding.ShareVideoBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.meta.box.R
import com.meta.box.data.model.share.VideoShareType
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setDebouncedItemClick
import com.meta.box.util.extension.setSize
import java.io.File

class ScreenRecordEndDialog(
    val videoFilePath: String,
    val gameId: Long,
    val gamePackageName: String,
    activity: Activity,
    val application: Application,
    val isTsGame: Boolean,
    private var appName: String?,
) : Dialog(activity, android.R.style.Theme_Dialog) {

    companion object {
        /**
         * Passed as the flags argument to getApplicationInfo, so no optional metadata is
         * requested.
         */
        const val NO_FLAGS = 0
    }

    init {
        // Only a null or empty appName is replaced, using the label of the host activity's own
        // package; runCatching keeps a failed lookup from throwing out of the constructor.
        if (appName.isNullOrEmpty()) {
            appName = runCatching {
                val packageManager: PackageManager = activity.packageManager
                packageManager.getApplicationInfo(activity.packageName, NO_FLAGS)
                    .let { packageManager.getApplicationLabel(it) }
            }.getOrNull().toString()
        }
        // Together with the next line, back presses and outside touches cannot dismiss the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    private lateinit var binding: ShareVideoBinding

    /**
     * Kotlin runs initializers in declaration order, so appName is already resolved when this
     * block starts.
     */
    init {
        binding = ShareVideoBinding.bind(
            LayoutInflater.from(application).inflate(R.layout.dialog_screen_record_end_game, null, false)
        )
        application.getString(R.string.screen_record_end_game_share_tip, application.getString(R.string.app_name)).also {
            binding.tvShareToVideoPlat.text = it
        }
        DialogHelper.setupFullScreenDialog(activity, application, this, binding.root, Gravity.CENTER)
        val parentLp = binding.clParentContent
        val parentWidth = application.resources.displayMetrics.widthPixels
        // The panel takes 80% of the screen width, capped at 285dp: on a 1080px screen at density
        // 3 that is 864 against 855 (855.5 truncated), so 855 is used.
        val resultWidth = (parentWidth * 0.8).toInt()
        val designWidth = (application.resources.displayMetrics.density * 285f + 0.5f).toInt()
        parentLp.setSize(
            if (resultWidth > designWidth) designWidth else resultWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Each listener receives the dialog itself, so its handler can act on the dialog's state.
        binding.ivClose.setClickListener(GameIdStatDismissClick(this))
        binding.ivVideoCover.setClickListener(OpenLocalVideoClick(this))
        binding.myRecord.setClickListener(OpenScreenRecordClick(this))
        // The share row lists the VideoShareType entries, and item taps go through a debounced
        // listener.
        ShareTypeAdapter(VideoShareType.toMutableList()).apply {
            setDebouncedItemClick(SharePlatformClick(this@ScreenRecordEndDialog))
        }.also {
            binding.rvShareToVideoPlatform.run {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // Adds a 16dp left inset before the first item, and the decoration adds 8dp
                // spacing between items.
                setPadding(kotlin.jvm.internal.AppHelpers.dpToPx(16), 0, 0, 0)
                val marginPx = kotlin.jvm.internal.AppHelpers.dpToPx(8)
                addItemDecoration(GridSpacingDecoration(marginPx))
                adapter = it
            }
        }
        SpannableHelper().apply {
            appendText("抖音号：")
            appendText("demo_channel")
            // Each clickable span follows the label and value it belongs to, and its action
            // receives the dialog.
            appendClickable(LinkClickableSpan(CopyDouyinNumberAction(this@ScreenRecordEndDialog)))
            appendText("    ")
            appendText("快手号：")
            appendText("1234567890")
            appendClickable(LinkClickableSpan(CopyKuaishouNumberAction(this@ScreenRecordEndDialog)))
        }.builder.also {
            binding.tvShapePrompt.text = it
        }
        // Without LinkMovementMethod the spans get no taps; the transparent highlight removes the
        // pressed background.
        binding.tvShapePrompt.movementMethod = LinkMovementMethod.getInstance()
        binding.tvShapePrompt.highlightColor = Color.TRANSPARENT
        // Crops to the view first, then rounds 7dp corners; runCatching stops a failure starting
        // the load from crashing the dialog.
        kotlin.runCatching {
            Glide.with(context)
                .load(Uri.fromFile(File(videoFilePath)))
                .transforms(
                    CenterCrop(),
                    RoundedCorners(kotlin.jvm.internal.AppHelpers.dpToPx(7)),
                )
                .into(binding.ivVideoCover)
        }
    }

    /**
     * Runs the given action on tap and draws the link in a fixed blue without an underline.
     */
    class LinkClickableSpan(
        private val action: () -> Unit,
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            action.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            ds.color = Color.parseColor("#2668FF")
        }
    }

    /**
     * c is the activity class to launch; NEW_TASK is needed because the start uses the application
     * context rather than an activity.
     */
    fun <T> shareTo(c: Class<T>) {
        Intent(application, c).also {
            it.putExtra("share_tags", arrayListOf<String>().apply {
                add(application.getString(R.string.app_name))
                appName?.let { add(it) }
            })
            it.putExtra("share_video_file_path", videoFilePath)
            it.putExtra("share_game_package_name", gamePackageName)
            it.putExtra("share_is_ts_game", isTsGame)
            it.putExtra("share_game_id", gameId)
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }.also {
            application.startActivity(it)
        }
    }
}
