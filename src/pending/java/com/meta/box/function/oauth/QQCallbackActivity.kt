package com.meta.box.function.oauth

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.oauth.OauthManager2
import app.oauth.QqShareListener
import auth.backToGame
import app.ui.base.BaseActivity2
import com.meta.box.data.interactor.UniGameStatusInteractor
import com.meta.box.data.model.share.QQShareBean
import com.meta.box.databinding.ActivityQqCallbackBinding
import coroutines.CoroutineLauncher
import logging.Logger2
import org.koin.android.ext.android.getKoinScope
import app.recommend.TencentListener
import app.recommend.TencentResultHandler
import app.viewbinding.property.ActivityViewBindingProperty

class QQCallbackActivity : BaseActivity2() {
    private val loginService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<OauthManager2>()
    }

    private val listener: TencentListener by lazy {
        QqShareListener(this)
    }

    private val interactor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<UniGameStatusInteractor>()
    }

    private lateinit var tencent: TencentResultHandler

    private val bindingDelegate = ActivityViewBindingProperty(this) { ActivityQqCallbackBinding.inflate(layoutInflater) }
    private val binding by bindingDelegate

    override fun createViewBinding(): ViewBinding {
        return binding
    }

    override fun finish() {
        super.finish()
        // Zero animation ids make the screen close without a transition.
        overridePendingTransition(0,0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // QQ SDK 的请求码
        when (requestCode) {
            // Both code groups reach the same listener. Any other code only goes to super.
            10102, 10103, 10104 -> {
                TencentResultHandler.handleResult(
                    requestCode,
                    resultCode,
                    data,
                    listener
                )
            }
            11101 -> {
                TencentResultHandler.handleResult(
                    requestCode,
                    resultCode,
                    data,
                    listener
                )
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the share or login calls below, since tencent is lateinit.
        tencent = TencentResultHandler.createInstance(this, "YOUR_QQ_APP_ID")
        // A "qq" bundle extra means a share request. Without it the activity starts a login.
        val qqBundle = intent.getParcelableExtra<Bundle>("qq")
        Logger2.v("QQCallbackActivity qqBundle")
        if (qqBundle != null) {
            // Set only on the share path, so launchGame does nothing after a login.
            gamePackage = intent.getStringExtra("gamePackage")
            // A missing or non-QQScene extra shares to QQ. Only ZONE goes to Qzone.
            val scene = intent.getSerializableExtra("scene") as? QQShareBean.QQScene
            if (scene == QQShareBean.QQScene.ZONE) {
                tencent.shareToQzone(this, qqBundle, listener)
            } else {
                tencent.shareToQq(this, qqBundle, listener)
            }
        } else {
            val bundle = hashMapOf<String, Any>(
                "key_scope" to "all",
                "key_qrcode" to false,
                "key_enable_show_download_url" to false
            )
            tencent.login(this, bundle, listener)
        }
    }

    private var gamePackage:String? = null

    companion object {
        fun launchGame(activity:QQCallbackActivity){
            val gamePackage = activity.gamePackage
            // Both null and empty package skip the return to the game.
            if (gamePackage?.isEmpty() == false){
                val launchPackage = activity.gamePackage ?: return
                // Runs in lifecycleScope, so it is cancelled if the activity is destroyed first.
                CoroutineLauncher.launch(activity.lifecycleScope) {
                    backToGame(
                        launchPackage,
                        activity,
                        activity.interactor.gameStyle()
                    )
                }
            }
        }
    }
}
