/*
 * Serves a fragment-hosted WebView's file inputs and new-window requests, and below API 23 detects
 * errors from page titles. onShowFileChooser stores the WebView's callback in fileCallback and
 * routes either to the camera, after a permission check, or to the content picker. Both Activity
 * Result launchers are registered in init; each delivers into fileCallback and then clears it, so
 * every chooser request gets a single answer. launchCamera writes cameraImageUri and the camera
 * result handler reads it back. Links opened in new windows go to external apps through
 * ACTION_VIEW intents.
 */
package app.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Message
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.content.PermissionChecker
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.meta.box.R
import com.meta.box.ui.permission.PermissionRequest2
import app.permission.dialog.PermissionGroup
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Pattern
import timber.log.Timber

class FileChooserWebChromeClient(
    val fragment: Fragment,
    val errorCallback: () -> Unit
) : WebChromeClient() {

    companion object {
        @JvmField
        val DEFAULT_VALUE: Int = 0
    }

    var fileCallback: ValueCallback<Array<Uri>>? = null
    val contentPickerLauncher: ActivityResultLauncher<String>
    val cameraLauncher: ActivityResultLauncher<Uri>
    /**
     * Held weakly so that new-window WebViews and link intents do not keep a destroyed fragment's
     * context alive; once it is cleared, those paths do nothing.
     */
    val contextRef = WeakReference(fragment.context)

    /**
     * Target of the pending photo capture, set by launchCamera before launching and read by the
     * TakePicture result handler.
     */
    var cameraImageUri: Uri? = null

    /**
     * The WebView uses this blank 1x1 bitmap as the poster for videos that have none.
     */
    override fun getDefaultVideoPoster(): Bitmap? {
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }

    /**
     * 处理网页对target 值为"_blank" 的<a> 标签的处理
     */
    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {

        Timber.d("shouldOverrideUrlLoading")
        // Created only while the context is alive; otherwise the transport below receives null.
        val newWebView: WebView? = contextRef.get()?.let { context ->
            WebView(context)
        }

        val transport = resultMsg!!.obj as WebView.WebViewTransport
        newWebView?.let { webview ->
            webview.webViewClient = object : WebViewClient() {
                override
                fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    Timber.d("shouldOverrideUrlLoading")
                    val intent = Intent(Intent.ACTION_VIEW, request?.url)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                    contextRef.get()?.let { context ->
                        try {
                            context.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            Timber.w(e, "No activity found to open the link")
                        }
                        return true
                    }
                    return true
                }
            }
        }
        transport.webView = newWebView
        // Delivers the new WebView to the page that asked for the window; returning true tells
        // WebView that a window was created.
        resultMsg.sendToTarget()
        Timber.d("sendToTarget")
        return true
    }

    /**
     * 打开相机的代码
     */
    fun launchCamera() {
        var photoFile: File? = null
        try {
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val imageFileName = "img_${timeStamp}_"
            // Uses the external cache when storage is mounted and the internal cache otherwise.
            val storageDir = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                fragment.requireContext().externalCacheDir
            } else {
                fragment.requireContext().cacheDir
            }
            photoFile = File.createTempFile(imageFileName, ".jpg", storageDir)
        } catch (ex: IOException) {
            // Error occurred while creating the File
        }
        // Without a file there is nothing to capture into, so the pending chooser is answered with
        // null to release it.
        if (photoFile == null) {
            cameraImageUri = null
            fileCallback?.onReceiveValue(null)
            fileCallback = null
            return
        }
        photoFile?.let {
            // From API 24, file URIs cannot be shared with other apps, so a content URI from the
            // FileProvider authority is needed; older versions use the raw file URI.
            cameraImageUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                    fragment.requireContext(),
                    "com.sugar.youqu.fileprovider",
                    it
                )
            } else {
                Uri.fromFile(it)
            }
        }
        cameraLauncher.launch(cameraImageUri)
    }

    init {
        // Registration happens during construction, so this client must be created before the
        // fragment reaches STARTED; registering later throws.
        contentPickerLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.GetContent()
        ) { uri ->
            fileCallback?.onReceiveValue(uri?.let { arrayOf(it) })
            fileCallback = null
        }

        cameraLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.TakePicture()
        ) { success ->
            val imageUri = cameraImageUri
            // The photo is returned only when capture reports success and the target URI is known;
            // a cancelled capture returns null.
            fileCallback?.onReceiveValue(if (success == true && imageUri != null) arrayOf(imageUri) else null)
            fileCallback = null
        }
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
    }

    override
    fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        if (title == null) {
            return
        }

        // API 23 以下通过标题判断网页加载失败
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            val pattern = Pattern.compile("500|503|409")

            val matcher = pattern.matcher(title)
            val match = matcher.find()

            if (match || title.contains("Error", ignoreCase = true)) {
                errorCallback()
            }
        }
    }

    /**
     * 获取 file list 之层逻辑
     */
    override
    fun onShowFileChooser(
        webView: WebView?,
        filePathCb: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {

        // Replaced on every request; each branch below must answer it, since returning true
        // promises the WebView a result.
        this@FileChooserWebChromeClient.fileCallback = filePathCb
        val captured = fileChooserParams?.isCaptureEnabled
        val types = fileChooserParams?.acceptTypes

        Timber.i("fileChooserParams ==== $captured ==== $types")
        types?.forEach {
            Timber.i("fileChooserParams acceptType==== $it")
        }

        var shouldOpenCamera = fileChooserParams != null && fileChooserParams.let {
            val acceptTypes = it.acceptTypes
            val acceptType = if (acceptTypes.isNotEmpty()) acceptTypes[0] else "image/*"

            val inflight = it.isCaptureEnabled && (acceptType == "*/*" ||
                    (acceptType == "image/*" || acceptType == "image/jpg"))

            inflight
        }

        if (shouldOpenCamera) {
            var mainActivity = fragment.requireActivity()
            val permission = android.Manifest.permission.CAMERA
            // If the permission is already granted, capture starts at once; otherwise a denial
            // answers null, and a grant captures once the fragment is at least CREATED.
            if (PermissionChecker.checkSelfPermission(mainActivity, permission) == PermissionChecker.PERMISSION_GRANTED) {
                launchCamera()
            } else {
                PermissionRequest2.Builder(fragment.requireActivity())
                    .addPermissionGroups(PermissionGroup.CAMERA)
                    .setDescription(fragment.resources.getString(R.string.web_camera_permission_apply))
                    .onDenied {
                        fileCallback?.onReceiveValue(null)
                        fileCallback = null
                        fragment.lifecycleScope.launchWhenCreated {
                        }
                    }.onGranted {
                        fragment.lifecycleScope.launchWhenCreated {
                            launchCamera()
                        }
                    }.start()
            }
        } else {
            val AcceptTypes = fileChooserParams?.acceptTypes
            val acceptType = AcceptTypes?.get(0)
            val fileType = if (acceptType.isNullOrEmpty()) "*/*" else acceptType

            contentPickerLauncher.launch(fileType)
        }

        return true
    }

}
