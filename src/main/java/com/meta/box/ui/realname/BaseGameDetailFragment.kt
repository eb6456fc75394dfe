/*
 * Shows a centred dialog that closes on an outside touch. It hides the state icon, title and
 * detail views, shows a reward image from the skin's imgUrl when there is one, and shows a
 * two-part message whose second part is orange. The left button reads quit and the right button
 * continues verification; their clicks go to CancelClickListener and ConfirmClickListener, each
 * given this fragment, and the public Callback field is for the caller to set. Each call to show
 * adds one to the stored retrieve-popup count in the real-name key-value store.
 */
package com.meta.box.ui.realname

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.ui.base.BaseDialogFragment
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.realname.RealNameSkinVip
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import app.viewbinding.DialogRealNameExitBinding
import app.viewbinding.property.FragmentViewBindingProperty
import app.kv.MetaKVStore as MetaKV
import org.koin.core.context.GlobalContext

/**
 * When skinVip is null the reward image and reward tip keep whatever visibility the layout gives
 * them, because the skinVip block is skipped.
 */
class BaseGameDetailFragment(private val skinVip: RealNameSkinVip?) : BaseDialogFragment() {

    var callback: Callback? = null

    override val binding by FragmentViewBindingProperty(this) {
        DialogRealNameExitBinding.bind(
            layoutInflater.inflate(R.layout.dialog_real_name_exit, null, false)
        )
    }
    /**
     * Koin resolves the store on first use, which is the first call to show; SYNCHRONIZED makes
     * concurrent first reads get one instance.
     */
    private val metaKVLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        GlobalContext.get().get<MetaKV>()
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun bindViews() {
        binding.run {
            ivRealNameState.setVisibilityAnimatedPartial(false)
            tvRealNameTitle.setVisibilityAnimatedPartial(false)
            tvRealNameDetail.setVisibilityAnimatedPartial(false)
            ivRealNameRewardTip.setVisibilityAnimatedPartial(false)
            // The background is replaced with the transparent colour resource used as a drawable.
            viewRealNameBg.background = ContextCompat.getDrawable(requireContext(), R.color.transparent)
        }
        context?.run {
            val layoutParams = binding.tvRealNameContent.layoutParams
            // Converts 228dp to pixels, rounding to nearest: at density 3.0, 228 × 3 + 0.5 =
            // 684.5, which truncates to 684.
            layoutParams.width = (resources.displayMetrics.density * 228f + 0.5f).toInt()
            binding.tvRealNameContent.layoutParams = layoutParams
        }
        skinVip?.run {
            val ivRealNameReward = binding.ivRealNameReward
            val ivRealNameRewardTip = binding.ivRealNameRewardTip
            // TextUtils.isEmpty is true for both null and "", so either one hides both the reward
            // image and its tip.
            if (!TextUtils.isEmpty(imgUrl)) {
                ivRealNameRewardTip.visibility = View.VISIBLE
                ivRealNameReward.visibility = View.VISIBLE
                Glide.with(binding.root).load(imgUrl)
                    .into(ivRealNameReward)
            } else {
                ivRealNameRewardTip.visibility = View.GONE
                ivRealNameReward.visibility = View.GONE
            }
        }
        val rewardText = getString(R.string.real_name_reward_text1)
        val rewardHighlight = getString(R.string.real_name_reward_text2)
        val spannableString = SpannableStringBuilder()
        spannableString.append("$rewardText$rewardHighlight")
        // Only rewardHighlight is coloured. EXCLUSIVE_INCLUSIVE makes text appended at the end later take the
        // colour too.
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_FF7210)),
            rewardText.length, spannableString.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )

        binding.groupRealNameContent.visibility = View.VISIBLE
        binding.tvRealNameContent.text = spannableString

        val close = getString(R.string.quit)
        binding.tvRealNameLeft.text = close
        binding.tvRealNameLeft.setClickListener(CancelClickListener(this))

        val auth = getString(R.string.real_name_btn_continue_auth)
        binding.tvRealNameRight.text = auth
        binding.tvRealNameRight.setClickListener(ConfirmClickListener(this))
    }

    override fun onFirstCreated() {
    }

    /**
     * Same dp-to-pixel rounding for a 40dp side margin: at density 2.75, 110 + 0.5 = 110.5 becomes
     * 110.
     */
    override fun getHorizontalMargin(context: Context): Int {
        return (context.resources.displayMetrics.density * 40f + 0.5f).toInt()
    }

    /**
     * The count is read and then written back one higher after the dialog is shown: a stored 2
     * becomes 3.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        val realNameKV = metaKVLazy.value.realNameKV
        realNameKV.store
            .putInt("real_name_retrieve_popup_count", realNameKV.getRealNameRetrievePopupCount() + 1)
    }

    /**
     * onConfirm and onCancel are the two outcomes a caller can handle.
     */
    interface Callback {
        fun onConfirm()
        fun onCancel()
    }
}
