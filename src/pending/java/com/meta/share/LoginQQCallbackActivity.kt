/*
 * Finishes a QQ login in one of two ways. If the intent carries a "qq" Bundle, that result goes to
 * QqLoginShareHelper and the activity closes at once. Otherwise it creates a login listener and
 * starts a Tencent login with scope "all". It then routes activity results back to the SDK, and
 * the listener posts LoginQQResultBackEvent before finishing.
 */
package com.meta.share

import android.os.Bundle
import android.view.WindowManager
import com.meta.qq.QqLoginShareHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.meta.common.base.BaseKtActivity
import com.meta.common.bus.MetaEventBus
import com.meta.common.event.LoginQQResultBackEvent
import com.meta.config.LibBuildConfig
import com.tencent.tauth.Tencent

@Route(path = "/login/login/qq/callback", name = "登录qq , 分享qq")
class LoginQQCallbackActivity : BaseKtActivity() {

	override fun getActName(): String {
		return this.javaClass.simpleName
	}

	override fun layoutId(): Int {
		return R.layout.activity_login_qq_callback
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
		super.onCreate(savedInstanceState)
		// Only ShareHostApiImpl's navigation to this route is shown, and it passes no extras, so
		// that path takes the else branch.
		val data = intent.getParcelableExtra<Bundle?>("qq")

		if (data != null) {
			QqLoginShareHelper.helper.handleLoginResult(this, data)
			finish()
		} else {
			// The same listener is passed to both login and onActivityResultData, so whichever
			// path delivers the result ends up posting the event and finishing.
			val qqLoginListener = QqLoginShareHelper.helper.createLoginListener { result, msg ->
				MetaEventBus.getRxBusWithoutPid().post(LoginQQResultBackEvent(result, msg))
				this@LoginQQCallbackActivity.finish()
			}
			val tencent = Tencent.createInstance(LibBuildConfig.QQ_APP_ID, this)
			tencent.login(this, "all", qqLoginListener)
			// Hand the login activity result back to the QQ SDK
			addOnActivityResultListener { requestCode, resultCode, resultData ->
				Tencent.onActivityResultData(requestCode, resultCode, resultData, qqLoginListener)
			}
		}
	}
}
