/*
 * Opens the article's more menu once the detail has loaded. If the article uid matches the
 * signed-in user's uuid, the menu offers edit and delete. Anyone else gets a report entry only. A
 * selection goes to ArticleDeleteClickHandler or ReportPostHandler, which receive the same item
 * instances the dialog lists.
 */
package app.community.article

import android.view.View
import app.dialog2.SimpleListDialog
import app.util4.CommonUtils
import com.meta.box.R
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.data.model.SimpleListData
import com.meta.box.ui.community.article.ArticleDetailFragment

class MoreMenuClickListener(
    private val fragment: ArticleDetailFragment,
) : ArticleAction.ReportClick {

    override fun invoke(view: View) {
        // Does nothing until the article detail live data holds a value.
        val articleDetail = fragment.viewModel.articleDetailLiveData.value ?: return
        val uid = articleDetail.uid
        val userInfo = fragment.accountInteractor.userInfoData.value as MetaUserInfo?

        if (uid == userInfo?.uuid) {
            val editItem = SimpleListData(text = fragment.getString(R.string.article_edit_edit))
            val deleteItem = SimpleListData(text = fragment.getString(R.string.article_edit_del))
            val arrayList = arrayListOf(
                editItem,
                deleteItem,
            )
            val listDialog = SimpleListDialog()
            listDialog.items = arrayList
            listDialog.onItemSelected =
                ArticleDeleteClickHandler(
                    editItem,
                    fragment,
                    deleteItem,
                    articleDetail,
                )
            // Both menus are shown in the child fragment manager under the same tag,
            // "article_report".
            listDialog.show(fragment.childFragmentManager, "article_report")
        } else {
            val reportItem = SimpleListData(text = fragment.getString(R.string.home_page_friend_report))
            val arrayList = arrayListOf(
                reportItem,
            )
            val listDialog = SimpleListDialog()
            listDialog.items = arrayList
            listDialog.onItemSelected =
                ReportPostHandler(reportItem, fragment, articleDetail)
            listDialog.show(fragment.childFragmentManager, "article_report")
        }
    }
}
