package app.share3

import android.content.Context
import android.graphics.Bitmap
import com.meta.box.data.model.share.WeChatShareBean
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.koin.core.context.GlobalContext
import java.io.ByteArrayOutputStream

object ShareUtils {

    /**
     * Built once, on first use, from the Context registered in Koin.
     */
    val wxApi: IWXAPI by lazy {
        GlobalContext.get().get<Context>().let {
            WXAPIFactory.createWXAPI(
                it,
                "WECHAT_APP_ID_PLACEHOLDER",
                false
            )
        }
    }

    // Lowers the JPEG quality step by step until the thumbnail is small enough
    fun compressThumbnail(bmp: Bitmap): ByteArray {
        val baos = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos)
        var options = 100
        // The loop tries JPEG qualities 100 down to 20, nine tries at most, and stops early once
        // the output is 31 KB or less. The result may still be larger.
        while (baos.toByteArray().size > 31 * 1024 && options != 10) {
            baos.reset()
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos)
            options -= 10
        }

        return baos.toByteArray()
    }

    fun resolveTransaction(type: String?, gamePackage: String?): String? {
        return if (gamePackage.isNullOrEmpty()) {
            // Without a game package the value is type plus the current time in milliseconds, or
            // just the time when type is null.
            if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
        } else {
            gamePackage
        }
    }

    fun toWxScene(scene: WeChatShareBean.WechatScene): Int {
        return when (scene) {
            // This when covers every WechatScene, so adding a scene fails to compile until it is
            // mapped here.
            WeChatShareBean.WechatScene.FRIEND -> SendMessageToWX.Req.WXSceneSession
            WeChatShareBean.WechatScene.MOMENTS -> SendMessageToWX.Req.WXSceneTimeline
            WeChatShareBean.WechatScene.FAVORITE -> SendMessageToWX.Req.WXSceneFavorite
        }
    }

}
