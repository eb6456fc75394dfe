/*
 * Shows a full-screen dialog that pages through role screenshots and an info card, then shares the
 * chosen images one of several ways. The constructor inflates the layout, wires the click
 * listeners and sets up the pager with a ScreenshotAdapter. onStart and onStop attach and detach
 * the page callback, which refreshes the "n/total" indicator. The companion share method gathers
 * the selected screenshot paths, can render the info card to a PNG, and sends the list to a system
 * chooser, to gallery saving after a storage-permission check, or to a post screen.
 */
package app.pager

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.FileProvider
import androidx.core.content.PermissionChecker
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.account.UserShareInfo
import com.meta.box.data.model.event.share.ShareRoleScreenshotEvent
import com.meta.box.function.editor.EditorGameInteractHelper
import com.meta.box.ui.view.richeditor.utils.BitmapUtil
import com.meta.box.ui.view.richeditor.utils.ViewUtil
import com.meta.box.util.extension.setClickListener
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.dialog.protocol.ExternalStoragePermissionDialog
import app.dialog2.DialogHelper
import app.download2.AppPaths
import app.navigation.CommunityNav
import app.ui.ViewPager2StateFix
import app.util6.GalleryImageSaver
import app.util6.MediaUriUtil
import app.util6.SimInfoHelper
import app.util6.ToastUtil2
import app.viewbinding.ShareSheetBinding
import mgsutil.MgsMessageHandler
import okhttp3.internal.toLongOrDefault
import java.io.File
import java.io.FileOutputStream
import org.koin.core.component.KoinComponent

/**
 * Holds both the Application, used for inflating and saving to the gallery, and the host Activity,
 * which the dialog theme, intents, permission checks and the finishing check use.
 */
class RoleScreenshotShareDialog(
    private val context: Application,
    val activity: Activity,
    val data: ShareRoleScreenshotEvent,
    info: UserShareInfo
) : Dialog(activity, android.R.style.Theme_Dialog), KoinComponent {

    /**
     * Only set when the dialog has a window; the other members read it without checking.
     */
    lateinit var binding: ShareSheetBinding

    init {
        val window = window
        // With no window there is no layout to attach, so the dialog is dismissed before any view
        // setup runs.
        if (window == null) {
            dismiss()
        } else {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            // Inflates with a null parent, so the layout gets its size from the full-screen setup
            // on the next steps rather than from a container.
            binding = ShareSheetBinding.bind(
                LayoutInflater.from(context).inflate(
                    R.layout.dialog_share_role_screenshots,
                    null,
                    false
                )
            )
            val contentView: View = binding.root
            DialogHelper.setupFullScreenDialog(activity, context, this, contentView, Gravity.CENTER)
            // Warms Glide's cache with the avatar so the info card can draw it sooner.
            Glide.with(getContext()).load(info.userAvatar).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).preload()
            binding.container.setClickable(true)
            // Tapping the dim root area is routed to a cancel listener, while the container is
            // made clickable so taps on the content are consumed there instead of reaching the
            // root.
            binding.root.setClickListener(CancelClickListenerA(this))

            binding.tvCancel.setClickListener(CancelClickListenerB(this))
            binding.tvOther.setClickListener(ShareFirstOptionClickListener(this))
            binding.tvSave.setClickListener(ShareSecondOptionClickListener(this))
            binding.tvOotd.setClickListener(ShareThirdOptionClickListener(this))
            binding.tvPrireNix.setClickListener(ShareFourthOptionClickListener(this))
            // Keeps up to three pages on each side attached, which also makes it more likely that
            // the last page's view holder exists when share renders the info card.
            binding.vp.setOffscreenPageLimit(3)
            val screenshotAdapter = ScreenshotAdapter(
                data.screenshots,
                info
            )
            // The state is restored before the adapter is set.
            ViewPager2StateFix.tryRestoreState(binding.vp, screenshotAdapter, null)
            binding.vp.setAdapter(screenshotAdapter)
            binding.vp.setPageTransformer(DepthPageTransformer())
            (binding.vp.getChildAt(0) as? RecyclerView)?.overScrollMode =
                View.OVER_SCROLL_NEVER
            // Fills the indicator for the first page before any page-change callback has fired.
            updatePageIndicator(0)
            MgsMessageHandler.bindUserShareCard(binding.includeMyInfo, info)
        }
    }

    /**
     * Logs the cancel event for every cancel, whatever triggered it, before the normal cancel and
     * dismiss.
     */
    override fun cancel() {
        EventTracker.trackEvent(EventCatalog.SHARE_DIALOG_CANCEL)
        super.cancel()
    }

    /**
     * The callback is registered only while the dialog is started, so page changes never update a
     * stopped dialog.
     */
    override fun onStart() {
        binding.vp.registerOnPageChangeCallback(pageChangeCallback)
        super.onStart()
    }

    override fun onStop() {
        binding.vp.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onStop()
    }

    /**
     * Saves the paths in order and stops at the first failure; for example, with three files where
     * the second fails, the third is not tried and a failure toast is shown. An empty list counts
     * as success.
     */
    fun verifyFiles(files: ArrayList<String>) {
        var success = true
        for (file in files) {
            if (!success) {
                break
            }
            success = GalleryImageSaver.saveImageToGallery(context, File(file))
        }
        showSaveResult(success)
        // The dialog closes after saving, whether it succeeded or not.
        dismiss()
    }

    fun showSaveResult(success: Boolean) {
        // Skips the toast once the host activity is finishing.
        if (activity.isFinishing) {
            return
        }
        ToastUtil2.showToast("保存" + if (success) "成功" else "失败")
    }

    /**
     * Converts the zero-based position to a one-based label: position 0 with three items gives
     * "1/3", and no adapter gives "1/0".
     */
    fun updatePageIndicator(position: Int) {
        val index = position + 1
        val pagerAdapter = binding.vp.adapter
        val totalCount = pagerAdapter?.itemCount ?: 0
        binding.pageIndicatorText.setText("$index/$totalCount")
    }

    /** The share ways the option click listeners pass to [share]; named by those listeners. */
    val ootdWay: Int get() = WAY_OOTD
    val saveWay: Int get() = WAY_SAVE
    val prireNixWay: Int get() = GAME_CIRCLE_WAY
    val wayOther: Int get() = WAY_OTHER

    /** Shares the selected images the given way (the option click listeners call this). */
    fun share(way: Int) = share(this, way)

    /**
     * The share way values are private here; other code reaches them through the instance getters
     * above.
     */
    companion object {

        private val GAME_CIRCLE_WAY = 2

        private val WAY_OTHER = 1

        private val WAY_OOTD = 3

        private val WAY_SAVE = 4

        // Fallback size in dp used to lay out the info card when it has not been measured yet.
        private val screenshotWidth = com.meta.box.util.extension.dp(324)

        private val screenshotHeight = com.meta.box.util.extension.dp(183)

        // Steps run in this order: log the click, collect the images, check that at least one is
        // left, then branch on the way.
        @JvmStatic
        fun share(dialog: RoleScreenshotShareDialog, way: Int) {
            EventTracker.trackEvent(EventCatalog.SHARE_WAY_CLICK, "way" to way.toString())
            // Without a ScreenshotAdapter there is nothing to select, so the call returns after
            // only logging the click.
            val adapter = dialog.binding.vp.adapter as? ScreenshotAdapter ?: return
            // Keeps the screenshots whose indexes are selected, in list order; for example [a, b,
            // c] with selected {2, 0} gives [a, c].
            val finalImageList = ArrayList(dialog.data.screenshots.filterIndexed { index: Int, _: String ->
                adapter.selectedPositions.contains(index)
            })

            if (adapter.myInfoSelected) {
                // Renders the user's info card to a PNG so it is shared along with the screenshots
                val cardFile: File? = try {
                    // mkdir only creates the last directory, so this needs the parent path to
                    // exist.
                    val cacheDir = AppPaths.roleScreenshotsCacheDir
                    if (!cacheDir.exists()) {
                        cacheDir.mkdir()
                    }
                    // A fixed file name is used, so each share replaces the previous card image.
                    val file = File(cacheDir, "role_screenshot_my_card.png")
                    if (file.exists()) {
                        file.delete()
                    }
                    file.createNewFile()
                    // ViewPager2 keeps its pages in an internal RecyclerView at child 0; the card
                    // is looked up as the last adapter position, so four items mean position 3. If
                    // that holder is not bound, the lookup gives null.
                    val holder = (dialog.binding.vp.getChildAt(0) as? RecyclerView)
                        ?.run {
                            findViewHolderForAdapterPosition((this.adapter?.itemCount ?: 0) - 1)
                        } as? ScreenshotAdapter.MyInfoViewHolder
                    val myInfoBinding = holder?.binding?.includeAdapterMyInfo
                    val bitmap = if (myInfoBinding != null) {
                        // A view that has never been laid out has zero size, so it is laid out at
                        // the fallback size first so the bitmap is not empty.
                        if (myInfoBinding.layout.width == 0
                            || myInfoBinding.layout.height == 0
                        ) {
                            ViewUtil.layoutView(
                                myInfoBinding.layout,
                                screenshotWidth,
                                screenshotHeight
                            )
                        }
                        BitmapUtil.getBitmap(myInfoBinding.layout)
                    } else {
                        // When the pager's card holder is unavailable, the dialog's own info card
                        // view is drawn instead.
                        BitmapUtil.getBitmap(dialog.binding.includeMyInfo.layout)
                    }
                    // A null bitmap leaves cardFile null, and the card is then left out without an
                    // error.
                    if (bitmap != null) {
                        FileOutputStream(file).use { fileOutputStream ->
                            bitmap.compress(
                                Bitmap.CompressFormat.PNG,
                                100,
                                fileOutputStream
                            )
                            fileOutputStream.flush()
                        }
                        // The bitmap is recycled once it is written, since only the file is used
                        // after this.
                        bitmap.recycle()
                        file
                    } else {
                        null
                    }
                } catch (ignored: Throwable) {
                    // Any failure while writing the card, including errors, only drops the card;
                    // the screenshots are still shared.
                    null
                }
                val absolutePath = cardFile?.absolutePath
                if (absolutePath != null && absolutePath.isNotBlank()) {
                    finalImageList.add(absolutePath)
                }
            }

            // Covers both no selected screenshots and a card that failed to render when no
            // screenshots were chosen.
            if (finalImageList.isEmpty()) {
                ToastUtil2.showToast("请选择至少一张图片")
                return
            }

            val activity = dialog.activity
            when (way) {
                WAY_OOTD -> {
                    // Paths become File objects so each can be turned into a content or file URI.
                    val mediaEditorImagePaths =
                        finalImageList.map(::File)
                    try {
                        if (mediaEditorImagePaths.isNotEmpty()) {
                            val intent = Intent()
                            intent.addCategory(Intent.CATEGORY_DEFAULT)
                            // The read grant lets the receiving app open the URIs, and the
                            // new-task flag is added alongside it.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
                            // One image uses ACTION_SEND with a single stream; more than one uses
                            // ACTION_SEND_MULTIPLE with a list.
                            if (mediaEditorImagePaths.size == 1) {
                                intent.setAction(Intent.ACTION_SEND)
                                val imageFile = mediaEditorImagePaths[0]
                                val imageUri =
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) FileProvider.getUriForFile(
                                        activity,
                                        "com.sugar.youqu.fileprovider",
                                        imageFile
                                    ) else Uri.fromFile(
                                        imageFile
                                    )
                                intent.setDataAndType(imageUri, "image/*")
                                intent.putExtra(Intent.EXTRA_STREAM, imageUri)
                                intent.putExtra(Intent.EXTRA_TEXT, null as String?)
                                intent.putExtra("Kdescription", null as String?)
                                activity.startActivity(
                                    Intent.createChooser(
                                        intent,
                                        null
                                    )
                                )
                            } else {
                                intent.setAction(Intent.ACTION_SEND_MULTIPLE)
                                val uris = ArrayList<Uri>()
                                // Read once before the loop; in that mode each file is first
                                // looked up in or added to the media store, and the FileProvider
                                // or file URI is the fallback.
                                val mediaStoreMode =
                                    SimInfoHelper.isMediaStoreMode()
                                for (imageFile in mediaEditorImagePaths) {
                                    // A file whose URI cannot be built is skipped rather than
                                    // stopping the whole share.
                                    val uri = runCatching {
                                        if (mediaStoreMode) {
                                            MediaUriUtil.findOrInsertImageUri(activity, imageFile)
                                                ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) FileProvider.getUriForFile(
                                                    activity,
                                                    "com.sugar.youqu.fileprovider",
                                                    imageFile
                                                ) else Uri.fromFile(
                                                    imageFile
                                                )
                                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            FileProvider.getUriForFile(
                                                activity,
                                                "com.sugar.youqu.fileprovider",
                                                imageFile
                                            )
                                        } else {
                                            Uri.fromFile(imageFile)
                                        }
                                    }.getOrNull()
                                    if (uri != null) {
                                        uris.add(uri)
                                    }
                                }
                                // If every URI failed, no chooser opens, but the dialog still
                                // closes below.
                                if (uris.isNotEmpty()) {
                                    intent.setType("image/*")
                                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                                    intent.putExtra("Kdescription", null as String?)
                                    activity.startActivity(
                                        Intent.createChooser(
                                            intent,
                                            null
                                        )
                                    )
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Failures to start the chooser are only printed; the dialog is still
                        // dismissed.
                        e.printStackTrace()
                    }
                    // Dismisses whether or not a chooser was shown.
                    dialog.dismiss()
                }
                WAY_SAVE -> {
                    // The permission is checked directly first; the prompt dialog is shown only
                    // when it is not granted.
                    val permissions = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
                    if (PermissionChecker.checkSelfPermission(
                            activity,
                            permissions[0]
                        ) == PermissionChecker.PERMISSION_GRANTED
                    ) {
                        dialog.verifyFiles(finalImageList)
                    } else {
                        // The permission prompt is a fragment dialog and needs a FragmentActivity;
                        // it gets callbacks holding this dialog and the image list.
                        if (activity is FragmentActivity) {
                            ExternalStoragePermissionDialog(
                                SaveImagesCallback(dialog, finalImageList),
                                ToggleDialogCallback(dialog),
                                R.string.permission_dialog_photo
                            ).show(activity.supportFragmentManager, "StorageDialogFragment")
                        } else {
                            // Without a FragmentActivity the prompt cannot be shown, so a failure
                            // toast appears and the dialog stays open.
                            dialog.showSaveResult(false)
                        }
                    }
                }
                else -> {
                    // Takes every way that is neither WAY_OOTD nor WAY_SAVE; a game id that does
                    // not parse becomes 0.
                    val gameId = dialog.data.gameId.toLongOrDefault(0L)
                    CommunityNav. startPostActivity(
                        activity,
                        gameId,
                        if(EditorGameInteractHelper.isOnlineEnv()) "e50ff8c7c63a4fb2800da0f9519519a6" else "909aa0e075364b3ea0c9dad8bc748a55",
                        when (way) {
                            // Only GAME_CIRCLE_WAY passes an id, picked by environment; WAY_OTHER
                            // and any other value pass null.
                            GAME_CIRCLE_WAY -> {
                                if(EditorGameInteractHelper.isOnlineEnv()) "10311" else  "60"
                            }
                            else -> {
                                null
                            }
                        } ,
                        extServiceChannel = null,
                        images = finalImageList,
                        source = "share.role.screenshot"
                    )
                    // Closes the dialog after the post screen is started.
                    dialog.dismiss()
                }
            }
        }

    }

    /**
     * Created once per dialog so the same instance is registered in onStart and unregistered in
     * onStop.
     */
    private val pageChangeCallback = PageSelectedCallback(this)
}
