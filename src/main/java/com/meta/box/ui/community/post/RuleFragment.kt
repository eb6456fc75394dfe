/*
 * Shows the posting rules as an image and records in the key-value store that the rules were read.
 * Its confirm button then opens the publish page with the same navigation args it received,
 * removing the rule page and everything above it from the back stack. The page loads no other
 * data.
 */
package com.meta.box.ui.community.post

import androidx.navigation.fragment.navArgs
import app.ui.base.BaseFragment
import com.bumptech.glide.Glide
import com.meta.box.R
import app.viewbinding.RuleDialogBinding as FragmentRuleBinding
import com.meta.box.util.extension.setClickListener
import app.kv.MetaKVStore
import app.navigation.CommunityNav
import org.koin.android.ext.android.inject
import app.viewbinding.property.FragmentViewBindingProperty

class RuleFragment : BaseFragment() {

    override val binding: FragmentRuleBinding by FragmentViewBindingProperty(this) {
        FragmentRuleBinding.inflate(layoutInflater)
    }

    private val args by navArgs<PublishPostFragmentArgs>()

    private val mmkv: MetaKVStore by inject()

    override fun getPageName(): String {
        return "发帖规则页"
    }

    override fun initView() {
        // The flag is written when the view is set up, before the user confirms, so just opening
        // this page counts as having read the rules.
        mmkv.miscKv.mmkv.putBoolean("is_read_post_rule", true)

        binding.tvRuleSure.setClickListener {
            // Passes the incoming args on unchanged, except that a null prireNixId becomes an
            // empty string; the rule page leaves the back stack.
            CommunityNav.openPublishPost(
                this,
                false,
                null,
                resId = args.resId,
                prireNixId = args.prireNixId ?: "",
                prireNixName = args.prireNixName,
                articleContent = args.articleContent,
                articleTitle = args.articleTitle,
                articleBlockId = args.articleBlockId,
                gameBean = args.gameBean,
                ugcGameBean = args.ugcGameBean,
                imageList = args.images?.toList(),
                extraMap = args.extra,
                popUpTo = R.id.postRule,
                isPopUpToInclusive = true
            )
        }

        // The rule text is a remote image loaded straight into the view, so there is no local copy
        // of the rules.
        Glide.with(requireActivity())
            .load("https://cdn.example/1687770460376_155.png")
            .into(binding.ruleContent)
    }

    /**
     * Left empty, as the only content is the image loaded in initView.
     */
    override fun loadFirstData() {
    }
}
