/*
 * Opens a web report page for the article when the picked menu item equals the report trigger. It
 * fills a parameter map from the article and the current user, builds the URL with
 * generateReportUrl and opens it.
 */
package app.community.article

import app.navigation.WebNavigator
import com.meta.box.data.model.SimpleListData
import com.meta.box.data.model.community.ArticleDetailBean
import com.meta.box.ui.community.article.ArticleDetailFragment
import com.meta.box.util.extension.generateReportUrl

class ReportPostHandler(
    private val reportTrigger: SimpleListData,
    private val fragment: ArticleDetailFragment,
    private val bean: ArticleDetailBean,
): Function1<SimpleListData?, Unit> {
    override fun invoke(it: SimpleListData?) {
        if(it == reportTrigger){
            // A missing resId, user info, origin or name is sent as an empty string rather than
            // omitted.
            val map = HashMap<String, String?>()
            map["reportId"] = bean.resId ?: ""
            map["reporterId"] = (fragment.accountInteractor.userInfoData.value)?.uuid ?: ""
            map["reportType"] = "帖子举报"
            map["reportTypeCode"] = 3.toString()
            map["type"] = "topic"
            map["userType"] = bean.userInfo?.origin ?: ""
            map["prireNixName"] = bean.prireNixName ?: ""
            WebNavigator.openWebPage(
                fragment,
                null,
                url = generateReportUrl(map),
                false
            )
        }
    }
}
