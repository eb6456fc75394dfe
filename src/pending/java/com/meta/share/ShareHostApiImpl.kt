/*
 * Singleton implementation of IShareHostApi, kept under @Keep. It builds a QQShareBean for a web
 * page and shares it through QqLoginShareHelper. It also opens LoginQQCallbackActivity by its
 * ARouter path.
 */
package com.meta.share

import android.app.Activity
import androidx.annotation.Keep
import com.meta.qq.QqLoginShareHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.meta.shadow.apis.interfaces.share.IShareHostApi
import org.json.JSONException

@Keep
object ShareHostApiImpl : IShareHostApi {
    const val SHARE_TARGET_QQ = 3
    @Throws(JSONException::class)
    override fun shareWebByQQ(
        activity: Activity?, target: Int,
        url: String, title: String, desc: String?, imgUrl: String
    ) {
        // A null activity makes the share a silent no-op.
        activity?.let {
            // Example: target 3 gives FRIEND; any other value, such as 2, gives ZONE.
            val scene =
                if (SHARE_TARGET_QQ == target) QQShareBean.QQScene.FRIEND else QQShareBean.QQScene.ZONE
            val shareBean = QQShareBean(scene, title, desc, url, imgUrl)
            QqLoginShareHelper.helper.shareToQQ(activity, shareBean)
        }
    }

    override fun goLoginQQCallbackActivity() {
        // The path must match the @Route on LoginQQCallbackActivity. No extras are added, so that
        // activity starts a fresh login.
        ARouter.getInstance().build("/login/login/qq/callback").navigation()
    }
}
