/*
 * Asks for the microphone permission through a transparent, non-touchable activity that closes
 * itself once the outcome is known. onCreate styles the window and calls requestPermissions, which
 * finishes at once if RECORD_AUDIO is already granted and otherwise starts the system request.
 * onRequestPermissionsResult finishes on a full grant; on any denial it shows a non-cancelable
 * dialog whose cancel button closes the activity and whose confirm button opens this app's
 * settings page before closing.
 */
package com.meta.audio.core.permission

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.meta.audio.core.R
import dialogs.DialogHelper
import timber.log.Timber

class AudioPermissionActivity : Activity() {

    /**
     * Passed to ActivityCompat.requestPermissions; the result callback does not compare the
     * returned code against it.
     */
    @JvmField
    val requestCode = 133233
    @JvmField
    val permissions = arrayOf(Manifest.permission.RECORD_AUDIO)

    override fun onCreate(savedInstanceState: Bundle?) {
        // 透明背景
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.addFlags(
            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
                    WindowManager.LayoutParams.FLAG_FULLSCREEN or
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        // 隐藏标题栏
        window.requestFeature(Window.FEATURE_NO_TITLE)
        // The window is set up before super.onCreate, and requestFeature has to come before any
        // content is added.
        super.onCreate(savedInstanceState)
        // Timber.tag applies only to the next log call, so it is set again before each Timber.d.
        Timber.tag("Wn_AudioPermission")
        Timber.d("MGS麦克风权限 onCreate-- $savedInstanceState")
        requestPermissions()
    }

    private fun requestPermissions() {
        // Only permissions not yet granted are collected, so nothing already granted is requested
        // again.
        val permissionDeniedList = arrayListOf<String>()
        for (permission in permissions) {
            val permissionCheck = ContextCompat.checkSelfPermission(applicationContext, permission)
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                permissionDeniedList.add(permission)
            }
        }
        val notGranted = permissionDeniedList.toTypedArray()
        if (notGranted.isNotEmpty()) {
            ActivityCompat.requestPermissions(this, notGranted, requestCode)
        } else {
            finish()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val grantResultCount = grantResults.count {
            it == PackageManager.PERMISSION_GRANTED
        }

        // Granted results are counted against the requested array's size. With RECORD_AUDIO alone,
        // one grant gives 1 == 1 and finishes; a denial, or an empty grantResults, gives 0 and
        // shows the dialog.
        if (grantResultCount == this.permissions.size) {
            //用户全部同意权限
            Timber.tag("Wn_AudioPermission")
            Timber.d("MGS_onRequestPermissionsResult - 权限请求成功")

            finish()
        } else {
            val layoutRes = R.layout.audio_micconfirm_dialog
            val dialogHelper = DialogHelper()
            val widthRatio: Float? = 0.75f
            var dialog: Dialog? = null
            // Any exception while building the dialog leaves dialog null, so the listeners and
            // show below are skipped and the activity is not finished.
            try {
                val newDialog = Dialog(this, android.R.style.Theme_Dialog)
                newDialog.setCancelable(false)
                newDialog.setCanceledOnTouchOutside(false)
                window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                val view = LayoutInflater.from(applicationContext).inflate(layoutRes, null, false)
                dialogHelper.setupContentView(view, newDialog, widthRatio, 17)
                dialog = newDialog
            } catch (e: Exception) {
                // 弹窗创建失败时不展示
            }
            dialog?.let {
                // A button whose id is missing from the layout comes back null and gets no
                // listener.
                val cancelTv: TextView? = it.findViewById(R.id.tv_mic_cancel_btn)
                cancelTv?.setOnClickListener { _ ->
                    it.dismiss()
                    finish()
                }

                val confirmTv: TextView? = it.findViewById(R.id.tv_mic_confirm_btn)
                confirmTv?.setOnClickListener { _ ->
                    it.dismiss()
                    // Opens the system app-details page for this package so the permission can be
                    // granted there.
                    startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", packageName, null)
                        )
                    )
                    finish()
                }
            }
            dialog?.show()
            Timber.tag("Wn_AudioPermission")
            Timber.d("MGS_onRequestPermissionsResult - 权限请求失败")
        }
    }
}
