/*
 * Runs the protocol step of the chained startup tasks. When agreement is still needed, it pauses
 * the helper, sets the launch flags, shows or hides the icon and opens the protocol dialog, whose
 * action later finishes the scene. Otherwise it unpauses the helper and finishes at once.
 */
package app.editor

import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import app.analytics.EventTracker
import app.dialog.protocol.ProtocolHelper
import com.bumptech.glide.Glide
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.util.extension.setVisibilityAnimatedPartial

class LegalScene(val iconStub: ViewStub) : ChainedTask("LegalScene") {
    lateinit var iv: ImageView
    override fun onPrepare() {
        // The icon view exists only after an earlier execute inflated the stub.
        if (::iv.isInitialized) {
            iv.setVisibilityAnimatedPartial(false)
        }
    }

    override fun execute() {
        if (ProtocolHelper.needsProtocolAgreement()) {
            helper.paused = true
            // Only a launch type still at 0 becomes 1.
            if (EventTracker.TimingStats.launchType == 0) {
                EventTracker.TimingStats.launchType = 1
            }
            viewModel.localKvStore.mmkv.putBoolean("key_update_protocol_agree", true)
            // The icon shows unless hide233 is set or the activity info equals one of the three
            // listed values.
            val showIcon = !PandoraToggle.hide233 && helper.activityInfo.value.run {
                this != "baiduly" && this != "wdjly" && this != "yybly"
            }

            if (showIcon) {
                //显示
                if (iconStub.parent is ViewGroup) {
                    iv = iconStub.inflate() as ImageView
                }
                iv.setVisibilityAnimatedPartial()
                Glide
                    .with(activity)
                    .load("https://cdn.example/1627970316395_581.png")
                    .into(iv)
            } else {
                //隐藏
                if (::iv.isInitialized) {
                    iv.setVisibilityAnimatedPartial(false)
                }
            }
            //显示隐私协议
            ProtocolHelper.showProtocolDialog(activity, LegalSceneLaunchAction(this))
        } else {
            helper.paused = false
            finish()
        }

    }
}
