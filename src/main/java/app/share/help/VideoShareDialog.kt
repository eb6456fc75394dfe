/*
 * Shows a dialog anchored to the bottom of the screen with a horizontal list of share targets, and
 * sends the video at filePath to the target that is tapped. The first init block sets up the
 * window. The second inflates the content, builds a ShareTypeAdapter with a click handler and adds
 * a SpaceItemDecoration. Each tap records an event and checks whether the target app is installed.
 * If it is missing, a toast appears and the dialog stays open; otherwise the file is handed off
 * and the dialog dismisses. DouYin and KuaiShou go through launchTargetActivity; most other
 * targets go through AppHelper.shareVideo.
 */
package app.share.help

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.intent.ComponentNames
import logging.Logger2
import app.pandora.AppHelper
import app.util6.AppLaunchUtil
import app.util6.ToastUtil2
import app.viewbinding.CloseRecyclerDialogBinding
import com.meta.box.R
import com.meta.box.data.model.share.VideoShareType
import com.meta.box.ui.share.DouYinShareCallbackActivity
import com.meta.box.ui.share.KuaishouShareCallbackActivity
import com.meta.box.util.extension.setDebouncedItemClick
import java.io.File
import kotlin.jvm.internal.AppHelpers

class VideoShareDialog(
    activity: FragmentActivity,
    val appContext: Application,
    val filePath: String,
) : Dialog(activity, android.R.style.Theme_Dialog) {

    /**
     * Keeps the constructor's activity as a plain Activity; inflation, resources and launches all
     * go through appContext instead.
     */
    val activity: Activity = activity

    companion object{
        const val defaultFlag = 0
    }

    /**
     * This block runs before the second init block, so requestFeature is called before
     * setContentView, which Android requires for a window feature request.
     */
    init {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        val window = window
        window?.run {
            requestFeature(Window.FEATURE_NO_TITLE)
            val lp = attributes
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            // The transparent background and zero decor padding let the content fill the
            // MATCH_PARENT width; dimAmount 0.75 darkens the screen behind the dialog.
            setBackgroundDrawable(ContextCompat.getDrawable(appContext, R.color.transparent))
            decorView.setPadding(0, 0, 0, 0)
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.dimAmount = 0.75f
            lp.gravity = Gravity.BOTTOM
            // Reassigning attributes is what applies the edited LayoutParams to the window.
            attributes = lp
        }
        // With no window nothing can be shown, so the dialog closes itself right away.
        if (window == null) {
            dismiss()
        }
    }

    lateinit var binding: CloseRecyclerDialogBinding
    /**
     * This is null as declared, so launchTargetActivity puts only the app name into share_tags.
     */
    val extraTags: ArrayList<String>? = null

    init {
        binding = CloseRecyclerDialogBinding.bind(
            LayoutInflater.from(appContext).inflate(R.layout.view_share_video, null, false)
        )
        setContentView(binding.root)
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        // Tap positions index into adapter.data, which starts out as this list.
        val data = VideoShareType.toMutableList()
        val adapter = ShareTypeAdapter(data).apply {
            // Each tap first records the chosen platform's name and then branches on the item.
            setDebouncedItemClick { adapter, _, position ->
                val item = adapter.data[position] as VideoShareType
                EventTracker.trackEvent(EventCatalog.EVENT_SLOT_A8, "platform" to item.name)
                when(item) {
                    VideoShareType.DouYin -> {
                        if (!appContext.isAppInstalled("com.ss.android.ugc.aweme")){
                            ToastUtil2.showToastIfNotEmpty(appContext.getString(R.string.not_installed_douyin))
                        } else {
                            // The callback activity gets the file path and tags as intent extras.
                            launchTargetActivity(DouYinShareCallbackActivity::class.java)
                            dismiss()
                        }
                    }
                    VideoShareType.KuaiShou -> {
                        if (!appContext.isAppInstalled("com.smile.gifmaker")){
                            ToastUtil2.showToastIfNotEmpty(appContext.getString(R.string.not_installed_kuaishou))
                        } else {
                            launchTargetActivity(KuaishouShareCallbackActivity::class.java)
                            dismiss()
                        }
                    }
                    VideoShareType.QQ -> {
                        if (!appContext.isAppInstalled("com.tencent.mobileqq")){
                            ToastUtil2.showToastIfNotEmpty(appContext.getString(R.string.not_installed_qq))
                        } else {
                            // Sends the file to a fixed component of the target package, taken
                            // from ComponentNames.
                            AppHelper.shareVideo(appContext, File(filePath), ComponentNames.qqJumpActivity.packageName, ComponentNames.qqJumpActivity)
                            dismiss()
                        }
                    }
                    VideoShareType.WeChat -> {
                        if (!appContext.isAppInstalled("com.tencent.mm")){
                            ToastUtil2.showToastIfNotEmpty(appContext.getString(R.string.meta_mgs_not_install_wx))
                        } else {
                            AppHelper.shareVideo(appContext, File(filePath), ComponentNames.weChatShareActivity.packageName, ComponentNames.weChatShareActivity)
                            dismiss()
                        }
                    }
                    VideoShareType.XiGuaVideo -> {
                        if (!appContext.isAppInstalled("com.ss.android.article.video")){
                            ToastUtil2.showToastIfNotEmpty(appContext.getString(R.string.not_installed_xigua))
                        } else {
                            AppHelper.shareVideo(appContext, File(filePath), ComponentNames.articleLinkActivity.packageName, ComponentNames.articleLinkActivity)
                            dismiss()
                        }
                    }
                    VideoShareType.BiliBili -> {
                        // Unlike the other branches, this one uses AppLaunchUtil for both the
                        // check and the launch, and it only opens the app without passing the
                        // file.
                        if (!AppLaunchUtil.isAppInstalled(appContext, "tv.danmaku.bili")) {
                            ToastUtil2.showToastIfNotEmpty(appContext.getString(R.string.not_installed_bilibili))
                        } else {
                            AppLaunchUtil.launchApp(appContext, "tv.danmaku.bili")
                            dismiss()
                        }
                    }
                    VideoShareType.More -> {
                        // Passes no package or component, so no single app is named as the target.
                        AppHelper.shareVideo(appContext, File(filePath), null, null)
                        dismiss()
                    }
                    else -> dismiss()
                }
            }
        }
        binding.recyclerView.run {
            val manager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
            layoutManager = manager

            val displayMetrics = appContext.resources.displayMetrics
            val screenWidth = displayMetrics.widthPixels
            val screenHeight = displayMetrics.heightPixels
            // Landscape (width greater than height) gets 80dp of side padding and portrait gets
            // 23dp. For example, if dpToPx(23) yields 69, space is 69 / 2 = 34 by integer
            // division.
            val basePadding = if (screenWidth > screenHeight) AppHelpers.dpToPx(80) else AppHelpers.dpToPx(23)
            setPadding(basePadding, 0, basePadding, 0)
            // totalSpace is only logged and has no effect on layout.
            val totalSpace = screenWidth - AppHelpers.dpToPx(357)
            val space = basePadding / 2

            val tree = Logger2.tree
            tree.tag("videoshare")
            tree.info("screenWidth= $screenWidth, screenHeight= $screenHeight," +
                    " totalSpace= $totalSpace, space = $space")

            // The decoration receives half of the side padding as its spacing value.
            addItemDecoration(SpaceItemDecoration(space))
            this.adapter = adapter
        }
    }

    /**
     * Builds and starts the intent for a share callback activity. share_tags holds the app name
     * followed by any non-empty extraTags, and share_video_file_path carries filePath.
     */
    fun <T> launchTargetActivity(activityClass : Class<T>) {
        val intent = Intent(appContext, activityClass)
        val tags = ArrayList<String>().apply {
            add(appContext.getString(R.string.app_name))
            extraTags?.let {
                if (it.isNotEmpty()) addAll(it)
            }
        }
        intent.putExtra("share_tags", tags)
        intent.putExtra("share_video_file_path", filePath)
        // Starting an activity from an Application context, which belongs to no task, requires
        // FLAG_ACTIVITY_NEW_TASK; without it startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) /*Context类型外用*/
        appContext.startActivity(intent)
    }

    override fun show() {
        // The event is recorded before super.show(), so it fires on every call to show, including
        // one that reopens the dialog.
        EventTracker.trackEvent(EventCatalog.EVENT_SLOT_Z7)
        super.show()
    }
}

/**
 * getPackageInfo throws for a package that is not installed. Any Throwable is caught and turned
 * into null, so the result is false instead of a crash.
 */
private fun Context.isAppInstalled(packageName: String): Boolean {
    val info: PackageInfo? = try {
        packageManager.getPackageInfo(packageName, 0)
    } catch (e: Throwable) {
        null
    }
    return info != null
}
