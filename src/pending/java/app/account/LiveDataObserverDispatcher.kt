package app.account

import androidx.lifecycle.Observer
import app.appraise.GameAppraiseFragment
import app.archived.ArchivedMyBuildAllFragment
import app.choice.SubscribeTabFragment
import app.community.addgame.BaseAddGameItemFragment
import editor.create.EditorCreateMineFragment
import app.editor.tab.BaseEditorMainFragment
import app.editor.tab.EditorSquareFragment
import app.home.HomeTabFragment
import app.parental.GameCategoryListFragment
import app.parental.GameCategorySearchFragment2
import choice.ChoiceHomeFragment
import com.meta.box.ui.accountsetting.BindPhoneFragment
import com.meta.box.ui.archived.ArchivedHomeTabFragment
import com.meta.box.ui.community.article.ArticleDetailFragment
import com.meta.box.ui.community.homepage.TelleVioFragment
import com.meta.box.ui.community.main.PrireNixMainFragment
import com.meta.box.ui.detail.appraise.detail.AppraiseDetailDialog
import com.meta.box.ui.detail.inout.GameDetailInOutFragment
import com.meta.box.ui.detail.origin.GameDetailFragment
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2
import com.meta.box.ui.editor.create.EditorCreateFragment
import com.meta.box.ui.editor.photo.newphoto.NewPhotoFragment
import com.meta.box.ui.talvolor.label.LabelGameSetFragment
import com.meta.box.ui.feedback.FeedbackFragment
import com.meta.box.ui.im.friendadd.UserInfoDialog
import com.meta.box.ui.parental.ParentalModelPasswordFragment
import conversation.FriendMessageTabFragment
import app.family.match.FamilySyriTorFragment
import subscribe.MyGameFragment2
import subscribe.success.SubscribeSuccessDialogFragment

/**
 * One observer class serves many screens. The selector picks which screen's static member is
 * touched before the value is passed on.
 */
class LiveDataObserverDispatcher(
    val selector: Int,
    val callback: (Any?) -> Unit
) : Observer<Any?> {
    /**
     * Called once per change. Every selector ends in the same callback, so the branches differ
     * only in which static member they access.
     */
    override fun onChanged(value: Any?) {
        // Each selector reads the owning screen's static state before the value is forwarded.
        when (selector) {
            // Each branch's result is discarded. Its only effect is the access itself, which on
            // the JVM initializes that class on first use.
            0 -> {
                BindPhoneFragment.bindingProperties
            }
            1 -> {
                ArchivedHomeTabFragment.delegatedProperties
            }
            2 -> {
                ArchivedMyBuildAllFragment.properties
            }
            3 -> {
                ArticleDetailFragment.delegatedProperties
            }
            4 -> {
                BaseAddGameItemFragment.delegatedProperties
            }
            5 -> {
                TelleVioFragment.delegatedProperties
            }
            6 -> {
                PrireNixMainFragment.delegatedProperties
            }
            7 -> {
                GameAppraiseFragment.Companion
            }
            8 -> {
                AppraiseDetailDialog.Companion
            }
            9 -> {
                GameDetailInOutFragment.properties
            }
            10 -> {
                GameDetailFragment.propertyDelegates
            }
            11 -> {
                UgcDetailFragmentV2.COMPANION
            }
            12 -> {
                EditorCreateFragment.delegatedProperties
            }
            13 -> {
                EditorCreateMineFragment.bindingProperties
            }
            14 -> {
                FamilySyriTorFragment.bindingProperties
            }
            15 -> {
                NewPhotoFragment.properties
            }
            16 -> {
                BaseEditorMainFragment.INITIAL_STATE
            }
            17 -> {
                EditorSquareFragment.bindingProperties
            }
            18 -> {
                ChoiceHomeFragment.bindingProperties
            }
            19 -> {
                LabelGameSetFragment.bindingProperties
            }
            20 -> {
                SubscribeSuccessDialogFragment.launcher
            }
            21 -> {
                FeedbackFragment.bindingProperties
            }
            22 -> {
                HomeTabFragment.propertyDelegates
            }
            23 -> {
                SubscribeTabFragment.Companion
            }
            24 -> {
                FriendMessageTabFragment.properties
            }
            25 -> {
                UserInfoDialog.Companion
            }
            26 -> {
                MyGameFragment2.Companion
            }
            27 -> {
                GameCategoryListFragment.bindingDelegates
            }
            28 -> {
                GameCategorySearchFragment2.delegatedProperties
            }
            else -> {
                // Any selector not in 0 to 28, including negative values, lands here. A new screen
                // needs its own number to avoid sharing this branch.
                ParentalModelPasswordFragment.bindingProperties
            }
        }
        // The value is forwarded unchanged, including null. If the static access above throws,
        // this callback is never reached.
        callback(value)
    }
}
