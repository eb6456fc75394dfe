/*
 * Runs one QQ SDK operation when created and routes its results through a single share listener.
 * If the intent carries a "qq" bundle, it remembers the game package and shares to Qzone or QQ
 * depending on the scene extra. Otherwise it starts a QQ login. Results arriving in
 * onActivityResult are handed back to the SDK with the same listener. The companion's launchGame
 * then returns to the stored game package, if there is one.
 */
package com.meta.box.function.oauth

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.oauth.OauthManager2
import app.oauth.QqShareListener
import app.oauth.backToGame
import app.ui.base.BaseActivity2
import com.meta.box.data.interactor.UniGameStatusInteractor
import com.meta.box.data.model.share.QQShareBean
import app.viewbinding.QqCallbackBinding as ActivityQqCallbackBinding
import kotlinx.coroutines.launch
import logging.Logger2
import org.koin.android.ext.android.getKoinScope
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import app.viewbinding.property.ActivityViewBindingProperty

class QQCallbackActivity : BaseActivity2() {
    /**
     * Resolved from the Koin scope on first access; the property is the Lazy itself, so callers
     * read its value.
     */
    val loginService = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<OauthManager2>()
    }

    /**
     * One listener instance is shared by the share, login and result-forwarding calls.
     */
    private val listener: IUiListener by lazy {
        QqShareListener(this)
    }

    val interactor = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<UniGameStatusInteractor>()
    }

    private lateinit var tencent: Tencent

    private val bindingDelegate = ActivityViewBindingProperty(this) { ActivityQqCallbackBinding.inflate(layoutInflater) }
    private val binding by bindingDelegate

    override fun createViewBinding(): ViewBinding {
        return binding
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the closing transition runs with no animation.
        overridePendingTransition(0,0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // QQ SDK 的请求码
        when (requestCode) {
            // Both branches forward to the SDK in the same way with the shared listener, and any
            // other request code only reaches super.
            10102, 10103, 10104 -> {
                Tencent.onActivityResultData(
                    requestCode,
                    resultCode,
                    data,
                    listener
                )
            }
            11101 -> {
                Tencent.onActivityResultData(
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
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this)
        val qqBundle = intent.getParcelableExtra<Bundle>("qq")
        Logger2.v("QQCallbackActivity qqBundle")
        if (qqBundle != null) {
            // Stored only on the share path, so after a login gamePackage stays null and
            // launchGame does nothing.
            gamePackage = intent.getStringExtra("gamePackage")
            // A missing or wrongly typed scene extra becomes null and falls through to a QQ share.
            val scene = intent.getSerializableExtra("scene") as? QQShareBean.QQScene
            if (scene == QQShareBean.QQScene.ZONE) {
                tencent.shareToQzone(this, qqBundle, listener)
            } else {
                tencent.shareToQQ(this, qqBundle, listener)
            }
        } else {
            // Options handed to the SDK login call, requesting the "all" scope with the QR code
            // and download link turned off.
            val bundle = hashMapOf<String, Any>(
                "key_scope" to "all",
                "key_qrcode" to false,
                "key_enable_show_download_url" to false
            )
            tencent.login(this, listener, bundle)
        }
    }

    private var gamePackage:String? = null

    companion object {
        fun launchGame(activity:QQCallbackActivity){
            val gamePackage = activity.gamePackage
            // True only for a non-null, non-empty package, because a null package makes the
            // comparison false.
            if (gamePackage?.isEmpty() == false){
                val launchPackage = activity.gamePackage ?: return
                // backToGame runs in the activity's lifecycle scope, so it is cancelled if the
                // activity is destroyed first.
                activity.lifecycleScope.launch {
                    backToGame(activity, launchPackage)
                }
            }
        }
    }
}
