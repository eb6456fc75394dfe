package realname

import com.meta.box.data.model.realname.RealNameAutoInfo
import com.meta.box.ui.realname.RealNameFragment
import com.meta.box.util.extension.setVisibilityAnimatedPartial

/**
 * Fills the input fields with the fetched real-name info and hides the reward views.
 */
internal class RealNameInfoBinder(
    private val fragment: RealNameFragment,
) : Function1<RealNameAutoInfo, Unit> {
    override fun invoke(info: RealNameAutoInfo) {
        // Fetched card number and name overwrite any typed input; the reward icon and note are
        // hidden.
        fragment.binding3.apply {
            etIdentifyNumber.setText(info.cardNo)
            etIdentifyRealName.setText(info.realName)
            setVisibilityAnimatedPartial(ivReward, false, 2)
            setVisibilityAnimatedPartial(tvRewardNote, false, 2)
        }
    }
}
